// Stand-in for the Google Mobile Ads SDK: the full-screen callback of an interstitial
// (a: dismissed, b: failed to show, c: shown).
package c.e.b.b.a;

public abstract class k {

    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
