/*
 * Native ad listener for InstagramActivity that fills the small native layout and shows it in
 * place of a placeholder image. ActivityUtils helpers first wire the layout's child views to the
 * ad view by id. Each optional asset is then shown with its text or drawable, or hidden with GONE
 * when the ad has none. The ad is registered last.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.InstagramActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.util.ActivityUtils;
import c.e.b.b.a.a0.b_2;

import video.downloader.savevideos.videodownloadmanager.R;

public final class InstagramNativeAdListener implements b_2.c_2 {

    public final InstagramActivity activity;

    public InstagramNativeAdListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b_2 nativeAd) {

        InstagramActivity instagramActivity = activity;

        // The frame is made visible and the placeholder hidden before any asset is checked.
        FrameLayout frameLayout = instagramActivity.findViewById(R.id.frameLayout_native_ad);
        frameLayout.setVisibility(View.VISIBLE);
        View imgPlaceHolder = instagramActivity.findViewById(R.id.iv_place_holder_native_ad);
        imgPlaceHolder.setVisibility(View.GONE);

        NativeAdView nativeAdView = (NativeAdView) instagramActivity.getLayoutInflater()
                .inflate(R.layout.native_ad_layout_small, null);

        // Set the media view.
        ActivityUtils.bindNativeAdViews(nativeAdView,

                (MediaView) nativeAdView.findViewById(R.id.smallNativeMedia),
                R.id.smallNativeHeadline,
                R.id.smallNativeAdvertiser,
                R.id.smallNativeIcon);

        // bindDetailViews returns a view that is cast to TextView and passed to bindAdvertiser. A
        // null result from bindAdvertiser hides the advertiser view.
        TextView headlineView = (TextView) ActivityUtils.bindDetailViews(nativeAdView,

                R.id.nativeBody,
                R.id.nativePrice,
                R.id.nativeStore,
                R.id.nativeAction);

        if (ActivityUtils.bindAdvertiser(nativeAd, headlineView) == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {

            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.a());
        }

        // Set other ad assets.

        if (((s40) nativeAd).c_4 == null) {
            // The icon is read from the s40 field c_4. It is hidden when that field is null;
            // otherwise its b drawable is shown.
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((s40) nativeAd).c_4.b);
        }

        // Body, price, store and call to action follow one rule: a null from b, e, g or c hides
        // the matching view.
        if (nativeAd.b() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.e() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.c());
        }

        // Registration comes after every asset view is filled or hidden, with the frame and the ad
        // view passed together.
        ActivityUtils.registerNativeAd(nativeAdView, nativeAd, frameLayout, nativeAdView);
    }
}
