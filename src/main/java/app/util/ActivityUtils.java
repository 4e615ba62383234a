package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Native ad binding and navigation helpers shared by the screens.
 */
public final class ActivityUtils {

    /**
     * Sets the media view and the headline, advertiser and icon views of the ad view.
     */
    public static void bindNativeAdViews(NativeAdView adView, MediaView mediaView, int headlineId, int advertiserId, int iconId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        adView.setIconView(adView.findViewById(iconId));
    }

    /**
     * Sets the body, price, store and call-to-action views and returns the headline view.
     */
    public static View bindDetailViews(NativeAdView adView, int bodyId, int priceId, int storeId, int actionId) {
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStoreView(adView.findViewById(storeId));
        adView.setCallToActionView(adView.findViewById(actionId));
        return adView.getHeadlineView();
    }

    /**
     * Puts the ad's headline into the view and returns the ad's advertiser.
     */
    public static String bindAdvertiser(c.e.b.b.a.a0.b_2 nativeAd, TextView headlineView) {
        headlineView.setText(nativeAd.d());
        return nativeAd.a();
    }

    /**
     * Gives the ad to the ad view and shows the view alone in the frame.
     */
    public static void registerNativeAd(NativeAdView adView, c.e.b.b.a.a0.b_2 nativeAd, FrameLayout frame, View view) {
        adView.setNativeAd(nativeAd);
        frame.removeAllViews();
        frame.addView(view);
    }

    public static void startActivity(Activity activity, Class<?> screenClass) {
        activity.startActivity(new Intent(activity, screenClass));
    }
}
