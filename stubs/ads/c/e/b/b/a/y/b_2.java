// Stand-in for the Google Mobile Ads SDK: the load callback of an interstitial
// (a: the load failed, b: the loaded interstitial).
package c.e.b.b.a.y;

import c.e.b.b.a.l;

public abstract class b_2 {

    public void a(l error) {
    }

    public void b(Object interstitialAd) {
    }
}
