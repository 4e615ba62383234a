/*
 * Checks DownloadNotifications' static helpers and the size text of its progress notification.
 * sanitizeFileName must turn unsafe characters into underscores and pass null through.
 * indexOfOccurrence must find the n-th match, counting from zero, including overlapping matches.
 * getAppName must use the non-localized label when labelRes is 0. The second test starts
 * ForegroundService, posts two updates for one item and reads the label back by applying the
 * posted notification's RemoteViews.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import app.ui.DownloadProgress;

import com.downloader.videodownloader.playron.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.downloader.savevideos.videodownloadmanager.R;

/** DownloadNotifications' helpers and the progress notification's size label. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationsRulesTest {

    @Test
    public void namesAndOccurrences() {
        assertNull(DownloadNotifications.sanitizeFileName(null));
        assertEquals("My clip", DownloadNotifications.sanitizeFileName("My clip"));
        // Slash, colon and question mark each become an underscore while letters and spaces stay:
        // "AC/DC: live?" gives "AC_DC_ live_".
        assertEquals("AC_DC_ live_", DownloadNotifications.sanitizeFileName("AC/DC: live?"));

        // Occurrence 0 is the first dot at index 1 and occurrence 1 is the next at 3; occurrence 5
        // does not exist among two dots, so -1 is returned.
        assertEquals(1, DownloadNotifications.indexOfOccurrence("a.b.c", ".", 0));
        assertEquals(3, DownloadNotifications.indexOfOccurrence("a.b.c", ".", 1));
        assertEquals(-1, DownloadNotifications.indexOfOccurrence("a.b.c", ".", 5));
        // In "aaa", "aa" starts at 0 and again at 1, so the search must step one character past a
        // match start rather than skip the whole match.
        assertEquals(1, DownloadNotifications.indexOfOccurrence("aaa", "aa", 1));

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_name), DownloadNotifications.getAppName(app));
        // A copy of the real ApplicationInfo with labelRes cleared, returned through a
        // ContextWrapper, makes getAppName fall back to nonLocalizedLabel instead of the string
        // resource.
        ApplicationInfo literal = new ApplicationInfo(app.getApplicationInfo());
        literal.labelRes = 0;
        literal.nonLocalizedLabel = "Literal label";
        assertEquals("Literal label", DownloadNotifications.getAppName(new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return literal;
            }
        }));
    }

    @Test
    public void unknownSizeShowsProgressOtherwiseTheMegabytes() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)
                .putExtra("downloading", "rules")).create().startCommand(0, 1);
        DownloadProgress item = new DownloadProgress("clip.mp4", "http://127.0.0.1:8787/clip.mp4");
        // With a negative downloadedBytes, the label must read "Progress" instead of showing
        // sizes.
        item.downloadedBytes = -100;
        DownloadNotifications.updateNotification(item, app);
        assertEquals("Progress", sizeLabel(app));

        // 1310720 / 1048576 = 1.25 and 5242880 / 1048576 = 5.00, each formatted to two decimals as
        // "1.25Mb /5.00Mb".
        item.downloadedBytes = 1310720;
        item.totalBytes = 5242880;
        DownloadNotifications.updateNotification(item, app);
        assertEquals("1.25Mb /5.00Mb", sizeLabel(app));
    }

    /** The size label of the posted progress notification, read by applying its views. */
    private static String sizeLabel(Application app) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Applying the content RemoteViews inflates the notification layout so the label TextView
        // can be read; 77 is the id the progress update is posted under.
        TextView label = shadowOf(manager).getNotification(77).contentView.apply(app, null)
                .findViewById(R.id.notification_file_downloaded);
        return label.getText().toString();
    }
}
