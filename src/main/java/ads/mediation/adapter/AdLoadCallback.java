/*
 * Handles a load outcome. On failure, the error is forwarded to the listener's d. On success, the
 * ad is stored in the adapter's mInterstitialAd and an AdEventCallback is attached before the
 * listener's f is called.
 */
package ads.mediation.adapter;

import c.e.b.b.e.a.s20;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdLoadCallback extends c.e.b.b.a.y.b_2 {

  public final AbstractAdViewAdapter adapter;

  public final c.e.b.b.a.z.k listener;

  public AdLoadCallback(
          AbstractAdViewAdapter adapter, c.e.b.b.a.z.k listener) {

    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void a(c.e.b.b.a.l adError) {
    ((s20) listener).d(adapter, adError);
  }

  @Override
  public final void b(Object interstitialAd) {
    c.e.b.b.a.y.a_2 ad = (c.e.b.b.a.y.a_2) interstitialAd;
    adapter.mInterstitialAd = ad;
    // The event callback is attached before f runs, so it is already in place when the listener
    // reacts to the load.
    ad.b(new AdEventCallback(adapter,  listener));
    ((s20) listener).f(adapter);
  }
}
