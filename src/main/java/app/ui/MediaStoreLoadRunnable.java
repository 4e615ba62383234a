/*
 * Rebuilds DownloadedVideosActivity.videoFiles from MediaStore. It queries external video entries
 * whose DATA path contains the app name, turns each path into a File, reverses the order and posts
 * EmptyLayoutRunnable to the UI thread. If anything throws on the way, the catch branch shows the
 * empty layout or loads the native ad directly. Any files added before the failure are kept.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.download.DownloadNotifications;
import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.io.File;
import java.util.Collections;

import video.downloader.savevideos.videodownloadmanager.R;

    public final class MediaStoreLoadRunnable implements Runnable {
        public final DownloadedVideosActivity activity;

        public MediaStoreLoadRunnable(DownloadedVideosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            DownloadedVideosActivity downloadedVideosActivity =
                    activity;
            try {
                // The list is cleared first so a reload never duplicates entries; it stays empty
                // until rows are read.
                downloadedVideosActivity.videoFiles.clear();
                Uri collection;
                String[] projection;
                String selection;
                String[] selectionArgs;
                Cursor cursor;

                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                projection = new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.RELATIVE_PATH,
                };

                selection = MediaStore.Video.Media.DATA + " like?";

                // The % on both sides lets LIKE match the app name anywhere in the path. For
                // example, the name Saver matches /storage/emulated/0/Saver/clip.mp4.
                selectionArgs = new String[]{
                        "%" + DownloadNotifications.getAppName(downloadedVideosActivity) + "%"
                };

                ContentResolver resolver = downloadedVideosActivity.getApplicationContext().getContentResolver();
                // Rows come newest first by datetaken. A null cursor throws at the next line and
                // lands in the catch.
                cursor = resolver.query(collection, projection, selection, selectionArgs, "datetaken DESC");

                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                while (cursor.moveToNext()) {
                    String file = cursor.getString(pathIndex);
                    downloadedVideosActivity.videoFiles.add(new File(file));
                }
                cursor.close();
                // Reversing the newest-first rows leaves the oldest video at index 0.
                Collections.reverse(downloadedVideosActivity.videoFiles);
                // The list refresh and the empty check run on the UI thread because views can only
                // be touched there.
                downloadedVideosActivity.runOnUiThread(new EmptyLayoutRunnable(downloadedVideosActivity));
            } catch (Exception e) {
                // This mirrors EmptyLayoutRunnable without the adapter refresh; files read before
                // the failure stay in videoFiles.
                if (downloadedVideosActivity.videoFiles.isEmpty()) {
                    downloadedVideosActivity.findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
                } else {
                    downloadedVideosActivity.loadNativeAd();
                }
                Log.d("mylog", "getDownloadedVideoFilesMediaStore: " + e.getMessage());
            }
        }
    }
