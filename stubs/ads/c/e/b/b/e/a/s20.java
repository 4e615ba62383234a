// Stand-in for the Google Mobile Ads SDK: the mediation host's interstitial listener. It passes
// what an adapter reports on to the host's callbacks: f (loaded) and d (failed to load) to its
// load callback, g (shown) and a (dismissed) to its full-screen callback.
package c.e.b.b.e.a;

import com.google.ads.mediation.AbstractAdViewAdapter;

import c.e.b.b.a.k;
import c.e.b.b.a.l;
import c.e.b.b.a.y.b_2;

public final class s20 implements c.e.b.b.a.z.k {

    private final b_2 loadCallback;
    private final k fullScreenCallback;

    public s20(b_2 loadCallback, k fullScreenCallback) {
        this.loadCallback = loadCallback;
        this.fullScreenCallback = fullScreenCallback;
    }

    public void f(AbstractAdViewAdapter adapter) {
        loadCallback.b(adapter.mInterstitialAd);
    }

    public void d(AbstractAdViewAdapter adapter, l error) {
        loadCallback.a(error);
    }

    public void g(AbstractAdViewAdapter adapter) {
        fullScreenCallback.c();
    }

    public void a(AbstractAdViewAdapter adapter) {
        fullScreenCallback.a();
    }
}
