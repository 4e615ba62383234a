/*
 * Runs the download queue as a foreground service: a start without the "downloading" extra
 * launches a DownloadTask, and every start posts the same foreground notification built on a
 * custom RemoteViews layout. The builder, its RemoteViews and the NotificationManager are kept in
 * public static fields that outlive each onStartCommand call.
 */
package com.downloader.videodownloader.playron;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ui.DownloadTask;

import video.downloader.savevideos.videodownloadmanager.R;

public class ForegroundService extends Service
{
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder foregroundNotification;
    public static RemoteViews remoteViews;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A start that carries any "downloading" value creates no new DownloadTask but still
        // rebuilds and reposts the notification.
        String flag = intent.getStringExtra("downloading");

        if(flag == null)
        {
            DownloadTask downloadTask = new DownloadTask(this);
            downloadTask.execute(new String[0]);
        }

        Intent intent2 = null;
        PendingIntent pendingIntent = null;

        remoteViews = new RemoteViews(getPackageName(), R.layout.download_notification);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel id must match the one given to the builder below; creating a channel
            // that already exists on later starts leaves it in place.
            NotificationChannel notificationChannel = new NotificationChannel("DownloadService_channel_id", "notification_downloader", NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }


        intent2 = new Intent(this, DownloadinActivity.class);
        // Tapping the notification opens the download list screen.
        pendingIntent = PendingIntent.getActivity(this, 0, intent2, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DownloadService_channel_id");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContent(remoteViews);
        String extendedText = getString(R.string.app_name);
        builder.setTicker(extendedText);
        // Scale the large icon down to the allowed size on older releases
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        if(largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
        {
            Resources resources = builder.mContext.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if(largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight)
            {
                // Math.max(1, ...) prevents division by zero for an empty bitmap. With maximums of
                // 64 by 64 and an icon of 256 by 128, the factor is min(0.25, 0.5) = 0.25, so the
                // result is 64 by 32 and keeps the aspect ratio.
                double scaleFactor = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()), (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scaleFactor), (int) Math.ceil(largeIcon.getHeight() * scaleFactor), true);
            }
        }
        builder.setLargeIcon(largeIcon);
        builder.setOnlyAlertOnce(true);
        foregroundNotification = builder;
        // The fixed id 77 means a later start replaces the same notification instead of adding
        // another.
        startForeground(77, foregroundNotification.build());

        // After the system kills the service it is not recreated unless a new start request
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate()
    {
        // Runs before the first onStartCommand, so the static manager is set before any
        // notification is posted.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
