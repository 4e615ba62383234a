/*
 * Native ad listener for Home that swaps in each newly loaded ad. It releases the previously
 * stored ad and saves the new one on home.nativeAd. It then binds the ad into a freshly inflated
 * native_big layout and shows that layout as the only child of the ad frame. Nothing happens when
 * home is null.
 */
package app.ui;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.Home;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.download.DownloadNotifications;

import c.e.b.b.a.a0.b_2;

import video.downloader.savevideos.videodownloadmanager.R;

public class HomeNativeAdListener implements b_2.c_2 {

    public final Home home;

    public HomeNativeAdListener(final Home home) {

        this.home = home;
    }

    @Override
    public void a(b_2 nativeAd) {

        if (home != null) {

            // The previous ad is cast to s40 and its a.o() is called. A RemoteException is logged
            // through a_2.p3, and the swap still goes on.
            if (home.nativeAd != null) {
                s40 previousAd = (s40) home.nativeAd;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    previousAd.a.o();
                } catch (RemoteException e) {
                    c.e.b.b.a.v.a_2.p3("", e);
                }
            }

            // The native ad is stored in home.nativeAd, which is the field the next load checks.
            home.nativeAd = nativeAd;

            NativeAdView unifiedNativeAdView = (NativeAdView) home.getLayoutInflater().inflate(R.layout.native_big, null);
            DownloadNotifications.bindNativeAd(nativeAd, unifiedNativeAdView);

            FrameLayout frameLayout = home.findViewById(R.id.frameLayout_native_ad);
            // Clearing the frame first leaves the new ad view as its only child.
            frameLayout.removeAllViews();
            frameLayout.addView(unifiedNativeAdView);
            frameLayout.setVisibility(View.VISIBLE);

        }
    }

}
