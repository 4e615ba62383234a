// Stand-in for the Google Mobile Ads SDK: the base of a mediation adapter (mInterstitialAd: its
// loaded interstitial).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {

    public c.e.b.b.a.y.a_2 mInterstitialAd;
}
