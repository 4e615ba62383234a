/*
 * Static helpers and shared state for the download flow: a failure notification, progress updates
 * to the foreground service's notification, binding a native ad into a NativeAdView, and small
 * string utilities. updateNotification needs ForegroundService to have set up its static
 * remoteViews, notificationManager and foregroundNotification first. After reposting, it
 * broadcasts an "update" action so receivers can refresh. The static fields hold state used across
 * the app, such as the downloads list and a RecyclerView adapter.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DownloadProgress;

import androidx.core.app.NotificationCompat;

import c.e.b.b.a.a0.b_2;
import c.e.b.b.a.m;
import c.e.b.b.a.v.a_2;
import c.e.b.b.e.a.dq;
import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.ForegroundService;
import com.downloader.videodownloader.playron.MainActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class DownloadNotifications {
    public static int adClickCount = 0;
    public static ArrayList<DownloadProgress> downloads=new ArrayList<>();
    public static String downloadCompletedAction= "DownloadCompleted";
    /**
     * The failure notification uses this value as its channel ID.
     */
    public static String downloadFailedAction = "DownloadFailed";
    public static int permissionRequestCode = 23;
    public static int adClickCheckCount = 2;
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static void showDownloadFailedNotification(Context context, String reason){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when absent; on API 26 and later a notification posted
            // to a missing channel is not shown.
            if(notificationManager.getNotificationChannel(downloadFailedAction)==null){
                NotificationChannel downloadChannel = new NotificationChannel(downloadFailedAction, "Download Failed", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(downloadChannel);
            }
        }
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, downloadFailedAction);
        builder.setSmallIcon(R.drawable.ic_round_download_24);
        builder.setContentTitle("Download Failed");
        builder.setContentText(reason);
        builder.setContentIntent(pendingIntent);
        // On API 26 and later the channel's low importance applies instead of this priority.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // The fixed ID makes each new failure replace the earlier failure notification instead of
        // adding another.
        notificationManager.notify(56, builder.build());
    }

    /**
     * Assets are registered on the ad view first, each one is then filled or hidden depending on
     * whether its accessor returns null, and the ad is attached last with setNativeAd.
     */
    public static void bindNativeAd(b_2 nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.d());

        // Media content is taken from the ad's internal handle; a failed lookup is logged and leaves it null
        MediaView adMediaView = (MediaView) adView.getMediaView();
        // getMediaView returns the view registered above, so this throws if the layout has no
        // ad_media view.
        Objects.requireNonNull(adMediaView);
        // The ad must be the concrete s40 type, or this cast throws ClassCastException.
        s40 internalAd = (s40) nativeAd;
        dq mediaContent;
        try {
            if (internalAd.a.w() != null) {
                mediaContent = new dq(internalAd.a.w());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            a_2.p3("", e);
            mediaContent = null;
        }
        // If the lookup left mediaContent null, this throws NullPointerException and the rest of
        // the ad is not bound.
        Objects.requireNonNull(mediaContent);
        adMediaView.setMediaContent((m) mediaContent);

        // Body, call to action, stars and advertiser use INVISIBLE and keep their space, while
        // icon, price and store use GONE and collapse.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((s40) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((s40) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating((nativeAd.f()).floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a()== null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Rewrites the shared RemoteViews and reposts the foreground notification so the changes
     * appear; for example, progress 45 shows "45%" and fills 45 of the bar's 100 steps.
     */
    public static void updateNotification(DownloadProgress downloadProgress, Context context){

        ForegroundService.remoteViews.setTextViewText(R.id.notification_title, "Downloading");
        ForegroundService.remoteViews.setTextViewText(R.id.notification_file_name, downloadProgress.name);
        ForegroundService.remoteViews.setTextViewText(R.id.notification_percentage, downloadProgress.progress+"%");
        ForegroundService.remoteViews.setProgressBar(R.id.notification_progress_bar, 100, downloadProgress.progress,false);
        // A downloadedBytes of -100 marks an unknown size, so a generic label replaces the byte text.
        if(downloadProgress.downloadedBytes==-100)
            ForegroundService.remoteViews.setTextViewText(R.id.notification_file_downloaded, "Progress");
        else
            ForegroundService.remoteViews.setTextViewText(R.id.notification_file_downloaded, downloadProgress.getProgressText());

        // RemoteViews edits reach the screen only when the notification is posted again, and
        // reusing ID 77 replaces the notification under that ID rather than adding one.
        ForegroundService.notificationManager.notify(77, ForegroundService.foregroundNotification.build());

        Intent intent=new Intent();
        intent.setAction("update");
        // The broadcast carries only the "update" action and no extras, so receivers get no
        // progress values from it.
        context.sendBroadcast(intent);

        Log.d("mylog", "updateNotification: called");
    }

    /**
     * Replaces each of ! . / : * ? | < > with an underscore, so "a.b/c?.mp4" becomes "a_b_c__mp4";
     * the extension dot is replaced too, and null is returned unchanged.
     */
    public static String sanitizeFileName(String name){
        if(name==null)
            return name;
        return name.replaceAll("[!./:\\*\\?\\|<>]", "_");
    }

    public static String getAppName(Context context){
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is the literal nonLocalizedLabel; otherwise it is a
        // string resource resolved for the current locale.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    // Returns the index of the occurrence after skipping n earlier ones (n = 0 gives the first)
    public static int indexOfOccurrence(String str, String substr, int n) {
        // Each search starts one past the last match, so overlapping matches count: "aaa" with
        // "aa" and n = 1 gives 1, and "a-b-c" with "-" and n = 1 gives 3; running out of matches
        // gives -1.
        int pos = str.indexOf(substr);
        while (n-- > 0 && pos != -1)
            pos = str.indexOf(substr, pos+1);
        return pos;
    }
}
