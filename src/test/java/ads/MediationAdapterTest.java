/*
 * Drives the mediation adapter with the test acting as host. Interstitial events pass through an
 * AdLoadCallback into a listener whose two anonymous callbacks append a label to heard, and the
 * recorded order is then compared as a whole. A native ad is then loaded through the builder and
 * wrapped into a NativeAdMapping, whose fields must equal the values read from that same ad. Each
 * idle of the main looper lets posted callbacks run before the next step depends on them.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.mediation.adapter.AdLoadCallback;
import ads.mediation.adapter.NativeAdMapping;

import c.e.b.b.a.d_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.l;
import c.e.b.b.a.y.b_2;
import c.e.b.b.e.a.pv;
import c.e.b.b.e.a.s20;
import c.e.b.b.e.a.s40;
import c.e.b.b.e.a.tp;
import c.e.b.b.e.a.up;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the mediation adapter, with this test as the mediation host. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {

  @Test
  public void interstitialEventsReachTheHostAndNativeAssetsAreCopied() throws Exception {
    // Labels are appended in arrival order, and the final comparison covers the whole list, so a
    // missing, extra or reordered callback fails the test.
    List<String> heard = new ArrayList<>();
    s20 listener = new s20(new b_2() {
      @Override public void a(l error) { heard.add("failed"); }
      @Override public void b(Object ad) { heard.add("loaded"); }
    }, new k() {
      @Override public void c() { heard.add("shown"); }
      @Override public void a() { heard.add("dismissed"); }
    });
    // An empty anonymous subclass is enough here; after the load, the ad is expected in the
    // adapter's mInterstitialAd field, which is read below to show it.
    AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    c.e.b.b.a.y.a_2.a(activity, "mediated-interstitial", new e_2(new e_2.a_2()),
        new AdLoadCallback(adapter, listener));
    shadowOf(Looper.getMainLooper()).idle();
    // Showing the stored ad and idling must produce the shown and then the dismissed event.
    adapter.mInterstitialAd.d(activity);
    shadowOf(Looper.getMainLooper()).idle();
    // A second load on the same listener must reach the host as a failure, the fourth recorded
    // event.
    c.e.b.b.a.y.a_2.a(activity, "", new e_2(new e_2.a_2()), new AdLoadCallback(adapter, listener));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("loaded", "shown", "dismissed", "failed"), heard);

    s40[] loaded = new s40[1];
    d_2 loader = new d_2.a_2(activity, "mediated-native").b(nativeAd -> loaded[0] = (s40) nativeAd).a();
    // The request goes through the built loader; the callback given to the builder stores the
    // native ad in loaded[0] once the looper idles.
    loader.c_4.S(loader.a.a(loader.b, new up(new tp())));
    shadowOf(Looper.getMainLooper()).idle();
    s40 ad = loaded[0];
    // Each text field of the mapping must equal the matching value read from the same ad; the
    // icon's inner object and the media view are compared by identity, and exactly one image is
    // expected, so the mapping must pass these objects on unchanged.
    NativeAdMapping mapping = new NativeAdMapping(new pv(ad.a));
    assertEquals(ad.d(), mapping.headline);
    assertEquals(ad.b(), mapping.body);
    assertEquals(ad.c(), mapping.callToAction);
    assertEquals(ad.a(), mapping.advertiser);
    assertEquals(ad.g(), mapping.store);
    assertEquals(ad.e(), mapping.price);
    assertEquals(ad.f(), mapping.starRating);
    assertSame(ad.c_4.b, mapping.icon.b);
    assertEquals(1, mapping.images.size());
    assertSame(ad.a.w(), mapping.mediaView);
  }
}
