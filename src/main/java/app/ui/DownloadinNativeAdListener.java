/*
 * Fills the small native ad layout for a DownloadinActivity when an ad arrives. It reveals the ad
 * frame, hides the placeholder image and inflates the layout, then binds its views through
 * ActivityUtils. It sets or hides each optional field before registering the view. The FaceBook
 * and SnackVideo listeners repeat the same steps.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.DownloadinActivity;
import com.google.android.gms.ads.nativead.MediaView;
import c.e.b.b.a.a0.b_2;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.savevideos.videodownloadmanager.R;
import app.util.ActivityUtils;

public final class DownloadinNativeAdListener implements b_2.c_2 {
    public final DownloadinActivity activity;

    @Override
    public final void a(b_2 nativeAd) {
        DownloadinActivity activity = this.activity;
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.frameLayout_native_ad);
        frameLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.iv_place_holder_native_ad).setVisibility(View.GONE);
        // Inflated with a null parent, so at this point the view is not attached to any parent.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);

        MediaView smallNativeMedia = (MediaView) adView.findViewById(R.id.smallNativeMedia);
        ActivityUtils.bindNativeAdViews(adView, smallNativeMedia, R.id.smallNativeHeadline, R.id.smallNativeAdvertiser, R.id.smallNativeIcon);

        // The advertiser view's visibility follows the value returned by bindAdvertiser, while the
        // text it shows comes from nativeAd.a(), so the two are obtained separately.
        Object advertiser = ActivityUtils.bindAdvertiser(nativeAd, (TextView) ActivityUtils.bindDetailViews(adView, R.id.nativeBody, R.id.nativePrice, R.id.nativeStore, R.id.nativeAction));
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(8);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
        }

        // The icon is read from field c_4 after a cast to s40; an ad of any other class would
        // throw ClassCastException here.
        if (((s40) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((s40) nativeAd).c_4.b);
        }

        // Each remaining field follows one rule: a null value hides its view, and anything else is
        // set as its text.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(8);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(8);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(8);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(8);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        // Runs only after every field has been set or hidden.
        ActivityUtils.registerNativeAd(adView, nativeAd, frameLayout, adView);
    }

    public DownloadinNativeAdListener(DownloadinActivity downloadinActivity) {
        this.activity = downloadinActivity;
    }
}
