// Stand-in for the phone that starts the app (README's start command): serves stubs/example with
// the stand-in server, registers the stand-in media store, starts SplashActivity, waits for the
// saved config, presses the dialog's MainActivity button and prints the screen that opened.
// Not a test (its name escapes surefire's patterns); run with
// mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package standin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.AdConfig;

import com.downloader.videodownloader.playron.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
        try {
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AdConfig config = null;
            // Volley answers on its own threads: idle the main looper until the config is saved
            for (long end = System.currentTimeMillis() + 10000; config == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                config = splash.configStore.loadConfig(splash);
            }
            assertNotNull("no config saved", config);

            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            System.out.println("Saved ad ids: native " + config.nativeId + ", interstitial " + config.interstitialId);
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
