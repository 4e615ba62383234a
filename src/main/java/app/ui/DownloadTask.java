/*
 * Runs the shared list DownloadNotifications.downloads as a queue on an AsyncTask background
 * thread. doInBackground starts at item 0 and picks a path by SDK level. On Android Q and later
 * the item is streamed through a URLConnection into a new MediaStore entry. Below Q a
 * DownloadManager request is polled until it ends. Both paths copy byte counts and progress into
 * the item and its notification, then call finishAndAdvance, which moves the static index on and
 * starts the next item, either nested on this thread or handed to a VideoDownloadTask;
 * onPostExecute stops ForegroundService once the list is empty.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;
import com.downloader.videodownloader.playron.ForegroundService;

import app.download.DownloadNotifications;

import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

import video.downloader.savevideos.videodownloadmanager.R;

public class DownloadTask extends AsyncTask<String, String, String> {

    /**
     * Position of currentItem in the downloads list. It is static, so every DownloadTask shares
     * it, and showCompletionNotification reads it for its n/total text.
     */
    public static int currentIndex = 0;
    /**
     * Item now downloading. It is null before the first start and after the queue is cleared,
     * which is why the failure paths check it before naming it.
     */
    public static DownloadProgress currentItem = null;
    /**
     * Used for system services, the content resolver and notifications.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public DownloadTask(Context context) {

        this.context = context;
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Download path used below Android Q. It enqueues dn with the system DownloadManager and polls
     * its row until the status is successful or failed.
     */
    public final void downloadWithDownloadManager(final DownloadProgress dn) {

        Context context = this.context;

        try {
            // Registers dn as current and stores it back at its index. If dn is not in the list,
            // indexOf gives -1, set throws, and the catch reports the failure.
            currentItem = dn;
            currentIndex = DownloadNotifications.downloads.indexOf(currentItem);
            currentItem.status = "Downloading";
            DownloadNotifications.downloads.set(currentIndex, currentItem);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(currentItem.url));
            request.allowScanningByMediaScanner();
            // The system notification is hidden because progress is shown through
            // DownloadNotifications.updateNotification.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_MOVIES, dn.name);
            request.setDestinationInExternalPublicDir(DownloadNotifications.getAppName(context) + "/", dn.name);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);

            // Polls with no pause between queries. It ends when a status branch below clears
            // pending, or when an exception jumps to the catch.
            while (currentItem.pending) {

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                cursor.moveToFirst();

                int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int dl_progress = 0;

                // A total of 0 leaves progress at 0 instead of dividing by zero. The 100L makes
                // the product a long: 30,000,000 of 40,000,000 bytes gives 3,000,000,000 /
                // 40,000,000 = 75, a product that int arithmetic could not hold.
                if (bytes_total != 0) {
                    dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                }

                currentItem.totalBytes = bytes_total;
                currentItem.downloadedBytes = bytes_downloaded;
                currentItem.progress = dl_progress;

                DownloadNotifications.downloads.set(currentIndex, currentItem);
                DownloadNotifications.updateNotification(currentItem, context);

                // Both end states clear pending and call finishAndAdvance. That call runs before
                // cursor.close below and can carry out the next item's whole download first.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    currentItem.pending = false;
                    showCompletionNotification();
                    finishAndAdvance();
                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    currentItem.pending = false;
                    DownloadNotifications.showDownloadFailedNotification(context, currentItem.name);
                    finishAndAdvance();
                }
                cursor.close();

            }
        } catch (Exception ignore) {
            // Any exception, including a query with no row or a failed enqueue, shows the failure
            // notice when an item is set and still advances the queue.
            if (currentItem != null)
                DownloadNotifications.showDownloadFailedNotification(context, currentItem.name);
            finishAndAdvance();
        }
    }

    /**
     * Download path used from Android Q on. It streams the URL into a new MediaStore video entry
     * in 1024-byte chunks and calls finishAndAdvance after success or failure.
     */
    public final void downloadWithUrlConnection(final DownloadProgress dn) {
        // These steps run before the try. An item absent from the list (index -1) makes set throw
        // out of this method rather than reach the failure notice.
        currentItem = dn;
        currentIndex = DownloadNotifications.downloads.indexOf(currentItem);
        currentItem.status = "Downloading";
        DownloadNotifications.downloads.set(currentIndex, currentItem);
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(currentItem.url);
            // connect() here only supplies the content length. The bytes are read from a separate
            // url.openStream() call below.
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();
            // getContentLength returns -1 when no length is sent. That value is stored as
            // totalBytes and keeps progress at 0 below.
            currentItem.totalBytes = fileLength;
            DownloadNotifications.downloads.set(currentIndex, currentItem);

            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);
            // The entry takes the item's name as display name and title, with type video/mp4. On Q
            // and later it goes under Movies/<app name> in a bucket named after the item.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, currentItem.name);
            values.put(MediaStore.Video.Media.TITLE, currentItem.name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, currentItem.name);
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + DownloadNotifications.getAppName(context));
            }

            // insert returns the new entry's Uri, and the stream opened on it receives the file
            // bytes.
            Uri u = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            output = context.getContentResolver().openOutputStream(u);

            byte[] data = new byte[1024];
            long total = 0;
            int count;
            // Each chunk updates progress as a long percentage: 5,000,000 of 20,000,000 bytes
            // gives 500,000,000 / 20,000,000 = 25.
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                int progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                currentItem.downloadedBytes = (int) total;
                currentItem.progress = progress;
                DownloadNotifications.downloads.set(currentIndex, currentItem);
                DownloadNotifications.updateNotification(currentItem, context);
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();
            // Streams are closed before the notice and the advance, so the file is fully written
            // before the next item starts.
            showCompletionNotification();
            finishAndAdvance();

        } catch (Exception ignore) {
            // Any exception closes the streams, shows the failed notification for the item and
            // advances the queue.
            IOUtils.closeQuietly(input);
            IOUtils.closeQuietly(output);
            if (currentItem != null)
                DownloadNotifications.showDownloadFailedNotification(context, currentItem.name);
            finishAndAdvance();

        }
    }

    /**
     * Posts the completion notice on channel DownloadNotifications.downloadCompletedAction and
     * creates that channel on Android O and later when it is missing. Tapping the notice opens
     * DownloadedVideosActivity.
     */
    public final void showCompletionNotification() {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(DownloadNotifications.downloadCompletedAction) == null) {
                NotificationChannel channel = new NotificationChannel(DownloadNotifications.downloadCompletedAction, "Download Completed", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Intent finalIntent = new Intent(context, DownloadedVideosActivity.class);

        PendingIntent pendingStartIntent = PendingIntent.getActivity(context, 0, finalIntent, 0);
        NotificationCompat.Builder notification;

        // With more than one queued item the text counts positions: currentIndex 1 of 3 items
        // reads "downloaded 2/3". A single item shows its name instead.
        if (DownloadNotifications.downloads.size() > 1) {
            notification = new NotificationCompat.Builder(context, DownloadNotifications.downloadCompletedAction);
            notification.setSmallIcon(R.drawable.ic_round_download_24);
            notification.setContentTitle("Download Completed");
            notification.setContentText("downloaded " + (currentIndex + 1) + "/" + DownloadNotifications.downloads.size());
        } else {
            notification = new NotificationCompat.Builder(context, DownloadNotifications.downloadCompletedAction);
            notification.setSmallIcon(R.drawable.ic_round_download_24);
            notification.setContentTitle("Download Completed");
            notification.setContentText("Video " + currentItem.name);
        }

        notification.setContentIntent(pendingStartIntent);
        notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The fixed id 56 makes each completion notice replace the one before it.
        notificationManager.notify(56, notification.build());
    }

    /**
     * Closes out the current item and starts the next. Both download paths call it after success
     * and after failure.
     */
    public final void finishAndAdvance() {

        // The item is set to Completed on every call. The size check keeps set from using an index
        // past the end of the list.
        if (currentItem != null) {
            currentItem.status = "Completed";
            if (DownloadNotifications.downloads.size() > currentIndex) {
                DownloadNotifications.downloads.set(currentIndex, currentItem);
            }
        }

        // The index moves one step per call, even when currentItem is null.
        currentIndex++;

        if (DownloadNotifications.downloads.size() > currentIndex) {

            // Items whose URL contains that substring go to a separate VideoDownloadTask that
            // saves under <external storage>/<app name>. execute returns at once, so this call
            // does not nest further.
            if (DownloadNotifications.downloads.get(currentIndex).url.contains("dailymotion")) {
                String path = Environment.getExternalStorageDirectory().toString() + "/" + DownloadNotifications.getAppName(context);
                VideoDownloadTask downloadTask = new VideoDownloadTask(context, DownloadNotifications.downloads.get(currentIndex), new File(path));
                downloadTask.execute();
            } else {
                // Other items take the same SDK-dependent path as doInBackground. They run on this
                // thread, nested inside the current call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadWithUrlConnection(DownloadNotifications.downloads.get(currentIndex));
                } else {
                    downloadWithDownloadManager(DownloadNotifications.downloads.get(currentIndex));
                }
            }
        } else {

            // With nothing left, the list is cleared and currentItem reset. That is the state
            // onPostExecute checks before stopping the service.
            DownloadNotifications.downloads.clear();
            currentItem = null;
        }
    }

    /**
     * Ignores its arguments and always starts with item 0, so the list must hold at least one
     * item. Later items run inside this call through finishAndAdvance unless they are handed to a
     * VideoDownloadTask.
     */
    @Override
    public String doInBackground(String... f_url) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadWithUrlConnection(DownloadNotifications.downloads.get(0));
        } else {
            downloadWithDownloadManager(DownloadNotifications.downloads.get(0));
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground. The service is stopped only when the shared
     * list is empty.
     */
    @Override
    public void onPostExecute(String result) {

        if (DownloadNotifications.downloads.size() == 0) {
            Intent i = new Intent(context, ForegroundService.class);
            context.stopService(i);
        }

    }
}
