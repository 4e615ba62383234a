/*
 * Places each native ad loaded for MainActivity into frameLayout_native_ad using the native_big
 * layout. Any ad still held in activity.nativeAd is released before the new one replaces it. The
 * new ad is bound through DownloadNotifications.bindNativeAd and becomes the frame's only child.
 */
package app.ui;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import app.download.DownloadNotifications;
import c.e.b.b.a.a0.b_2;
import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.MainActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.savevideos.videodownloadmanager.R;

    /**
     * Shows each loaded native ad in frameLayout_native_ad. The ad is kept in activity.nativeAd
     * so that the next load can release the previous one first.
     */
    public class MainNativeAdListener implements b_2.c_2 {
        public final MainActivity activity;

        public MainNativeAdListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(b_2 unifiedNativeAd) {
            if (activity != null) {
                // Destroy the previously shown ad before replacing it.
                if (activity.nativeAd != null) {
                    s40 previousAd = (s40) activity.nativeAd;
                    try {
                        // A RemoteException here goes to c.e.b.b.a.v.a_2.p3 and does not stop the
                        // new ad from being shown.
                        previousAd.a.o();
                    } catch (RemoteException e) {
                        c.e.b.b.a.v.a_2.p3("", e);
                    }
                }
                // The ad is stored before inflating, so the next load finds it to release.
                activity.nativeAd = unifiedNativeAd;
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_big, null);
                DownloadNotifications.bindNativeAd(unifiedNativeAd, adView);
                FrameLayout frameLayout = activity.findViewById(R.id.frameLayout_native_ad);
                // Clearing first keeps at most one ad view in the frame across repeated loads.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }
