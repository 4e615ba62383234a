/*
 * Checks the config rules. ConfigStore returns null when nothing is stored and refuses stored JSON
 * that has text after the object. ConfigResponseListener saves only "india2" entries from a
 * response array. entry builds one array element, optionally without its banner field, so the
 * listener's loop can be tested on a missing field. The listener saves through the
 * SplashActivity's configStore, which is read back after each response.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.ui.SplashAdListener;

import com.android.volley.Request;
import com.downloader.videodownloader.playron.SplashActivity;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the ad-unit config: the store, the "india2" pick and the request's params. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @Test
    public void emptyStoreGivesNullAndTrailingTextIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore(app);
        assertNull(store.loadConfig(app));
        // Writes straight to the preference file and key that ConfigStore reads, so the parse sees
        // raw text; content after the closing brace must raise JsonParseException rather than be
        // ignored.
        app.getSharedPreferences("admobesharepref", Context.MODE_PRIVATE).edit()
                .putString("admobedata", "{\"nativeId\":\"n\"} trailing").commit();
        assertThrows(JsonParseException.class, () -> store.loadConfig(app));
    }

    /**
     * The interstitial id is built from the native id, so "kept" gives "i-kept"; withBanner false
     * leaves out the banner field to test the missing-field case.
     */
    private static String entry(String name, String nativeId, boolean withBanner) {
        return "{\"app_name\":\"" + name + "\",\"app_id\":\"a\"," + (withBanner ? "\"banner\":\"b\"," : "")
                + "\"interstitial\":\"i-" + nativeId + "\",\"native\":\"" + nativeId + "\"}";
    }

    @Test
    public void onlyIndia2IsSavedTheLastWinsAndAMissingFieldStopsTheLoop() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        AppConfigHolder holder = new AppConfigHolder(activity);
        ConfigResponseListener listener = new ConfigResponseListener(holder, new SplashAdListener(activity));

        // No entry is named "india2", so nothing is saved and the store still returns null.
        listener.onResponse("[" + entry("india", "x", true) + "]");
        assertNull(activity.configStore.loadConfig(activity));

        // Two "india2" entries: each save overwrites the previous one, so the later entry, "last",
        // is what remains.
        listener.onResponse("[" + entry("india2", "first", true) + "," + entry("other", "x", true) + ","
                + entry("india2", "last", true) + "]");
        assertEquals("last", activity.configStore.loadConfig(activity).nativeId);

        // The second "india2" entry has no banner field, so the loop stops there: the first entry
        // stays saved and the third is never reached.
        listener.onResponse("[" + entry("india2", "kept", true) + "," + entry("india2", "nobanner", false) + ","
                + entry("india2", "unreached", true) + "]");
        AdConfig config = activity.configStore.loadConfig(activity);
        assertEquals("kept", config.nativeId);
        assertEquals("i-kept", config.interstitialId);

        // getParams must return an empty map, so the request adds no parameters of its own.
        assertTrue(new ConfigRequest(holder, Request.Method.GET, "http://127.0.0.1:8787/config", listener,
                new ConfigErrorListener(holder, new SplashAdListener(activity))).getParams().isEmpty());
    }
}
