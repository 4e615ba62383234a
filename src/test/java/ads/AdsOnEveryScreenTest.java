/*
 * Checks that each listed screen shows the native ad when ad ids are saved and hides its
 * placeholder when they are saved blank, and that Home's downloader button sends every third click
 * through an interstitial. saveIds writes an AdConfig through ConfigStore and zeroes the static
 * DownloadNotifications.adClickCount before a screen is built. resetCounter zeroes the counter
 * again after each test, because the static value would otherwise carry into the next test. start
 * builds a screen and idles the main looper, so posted ad callbacks have run before any assertion.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.BackActivity;
import com.downloader.videodownloader.playron.DailyMotionActivity;
import com.downloader.videodownloader.playron.FaceBookActivity;
import com.downloader.videodownloader.playron.Home;
import com.downloader.videodownloader.playron.InstagramActivity;
import com.downloader.videodownloader.playron.LikeeActivity;
import com.downloader.videodownloader.playron.MainActivity;
import com.downloader.videodownloader.playron.SnackVideoActivity;
import com.downloader.videodownloader.playron.TwitterActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 15: ads on every screen, and the shared click counter's interstitial gate. */
@RunWith(RobolectricTestRunner.class)
public class AdsOnEveryScreenTest {

  /**
   * The nine screens that must carry the frameLayout_native_ad slot; the first test casts that
   * slot's first child to NativeAdView on each of them.
   */
  private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(Home.class,
      MainActivity.class, BackActivity.class, DailyMotionActivity.class, FaceBookActivity.class,
      InstagramActivity.class, LikeeActivity.class, SnackVideoActivity.class, TwitterActivity.class);

  /**
   * Ids are saved before any screen is built so that the screen starts with this config already
   * stored; the click counter is zeroed so the interstitial gate counts from a known value.
   */
  private static void saveIds(String nativeId, String interstitialId) {
    Application app = RuntimeEnvironment.getApplication();
    AdConfig config = new AdConfig();
    config.nativeId = nativeId;
    config.interstitialId = interstitialId;
    new ConfigStore(app).saveConfig(app, config);
    DownloadNotifications.adClickCount = 0;
  }

  @After
  public void resetCounter() {
    DownloadNotifications.adClickCount = 0;
  }

  /**
   * setup() takes the activity through create, start, resume and visible; idling the main looper
   * afterwards runs posted work such as ad load callbacks, so the frame already holds the loaded
   * ad view when the caller reads it.
   */
  private static <T extends Activity> T start(Class<T> screen) {
    T activity = Robolectric.buildActivity(screen).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * The button is found as child 0 of the native ad frame's parent, so this depends on Home's
   * layout keeping the downloader button first in that container.
   */
  private static View downloaderButton(Home home) {
    return ((ViewGroup) home.findViewById(R.id.frameLayout_native_ad).getParent()).getChildAt(0);
  }

  /**
   * Each call consumes one started-activity intent from the shadow, so two calls read two separate
   * launches; if nothing was started, getComponent is called on null and the test fails.
   */
  private static String nextScreen(ShadowActivity shadow) {
    return shadow.getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void configuredAdsShowAndTheThirdClickGoesThroughTheInterstitial() {
    saveIds("unit-native", "unit-interstitial");
    for (Class<? extends Activity> screen : SCREENS) {
      FrameLayout frame = start(screen).findViewById(R.id.frameLayout_native_ad);
      assertEquals(screen.getName(), View.VISIBLE, frame.getVisibility());
      NativeAdView adView = (NativeAdView) frame.getChildAt(0);
      // The headline carries the native unit id, which shows each screen loaded its ad with the
      // saved nativeId.
      assertEquals("Ad unit-native", ((TextView) adView.getHeadlineView()).getText().toString());
    }

    Home home = start(Home.class);
    ShadowActivity shadow = shadowOf(home);
    View downloader = downloaderButton(home);
    // Clicks one and two go straight to MainActivity; the current interstitial is kept so it can
    // be compared with the one loaded after dismissal.
    downloader.performClick();
    downloader.performClick();
    assertEquals(MainActivity.class.getName(), nextScreen(shadow));
    assertEquals(MainActivity.class.getName(), nextScreen(shadow));
    Object shownAd = home.interstitialAd;
    // The third click reaches the gate, so no activity starts yet; the click is held until the
    // interstitial closes.
    downloader.performClick();
    assertNull(shadow.getNextStartedActivity());
    // The ad is shown, then dismissed: the stored click is replayed and a new ad is loaded.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MainActivity.class.getName(), nextScreen(shadow));
    // After the held click is replayed, the counter is back at 0 and a different interstitial
    // object has replaced the shown one, ready for the next round of three clicks.
    assertEquals(0, DownloadNotifications.adClickCount);
    assertNotNull(home.interstitialAd);
    assertNotSame(shownAd, home.interstitialAd);
  }

  @Test
  public void unconfiguredAdsHideTheirPlaceholders() {
    saveIds("", "");
    for (Class<? extends Activity> screen : SCREENS) {
      Activity activity = start(screen);
      View placeholder = activity.findViewById(R.id.rl_add_placeHolder);
      // Some screens have no rl_add_placeHolder; for those, the native frame itself must be GONE.
      if (placeholder == null) {
        placeholder = activity.findViewById(R.id.frameLayout_native_ad);
      }
      assertEquals(screen.getName(), View.GONE, placeholder.getVisibility());
    }

    Home home = start(Home.class);
    assertNull(home.interstitialAd);
    // Setting the counter to adClickCheckCount puts the next click at the gate; with no
    // interstitial loaded (asserted just above), the click must still open MainActivity instead of
    // being held.
    DownloadNotifications.adClickCount = DownloadNotifications.adClickCheckCount;
    downloaderButton(home).performClick();
    assertEquals(MainActivity.class.getName(), nextScreen(shadowOf(home)));
  }
}
