/*
 * Relays two callbacks from the superclass to the listener cast to s20, passing the owning adapter
 * to each call; a listener that is not an s20 throws ClassCastException.
 */
package ads.mediation.adapter;

import c.e.b.b.e.a.s20;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventCallback extends c.e.b.b.a.k {

  public final AbstractAdViewAdapter adapter;

  public final c.e.b.b.a.z.k listener;

  public AdEventCallback(
      AbstractAdViewAdapter adapter, c.e.b.b.a.z.k listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void a() {
    ((s20) listener).a(adapter);
  }

  @Override
  public final void c() {
    ((s20) listener).g(adapter);
  }
}
