/*
 * Fills a small native ad view for DownloadedVideosActivity once an ad arrives. It shows the ad
 * frame, hides its placeholder, inflates a fresh layout and binds its asset views. Each asset is
 * then written into its view, or the view is hidden when the ad has no value for it. Last,
 * everything is handed to ActivityUtils.registerNativeAd.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ActivityUtils;
import c.e.b.b.a.a0.b_2;
import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.savevideos.videodownloadmanager.R;

    public final class DownloadedNativeAdListener implements b_2.c_2 {
        public final DownloadedVideosActivity activity;

        public DownloadedNativeAdListener(DownloadedVideosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void a(b_2 unifiedNativeAd) {
            final FrameLayout frameLayout = activity.findViewById(R.id.frameLayout_native_ad);
            // The frame is made visible before any asset is bound, even though its content is
            // added only at the end.
            frameLayout.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.iv_place_holder_native_ad).setVisibility(View.GONE);
            // Inflate the small native ad layout.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);

            // Passes the media view and the headline, advertiser and icon ids to ActivityUtils
            // before any asset text is set.
            ActivityUtils.bindNativeAdViews(adView, adView.findViewById(R.id.smallNativeMedia), R.id.smallNativeHeadline, R.id.smallNativeAdvertiser, R.id.smallNativeIcon);

            //set advertiser
            if (ActivityUtils.bindAdvertiser(unifiedNativeAd,
                    (TextView) ActivityUtils.bindDetailViews(adView, R.id.nativeBody, R.id.nativePrice, R.id.nativeStore, R.id.nativeAction))
                    == null) {
                // Hidden when bindAdvertiser returns null. Otherwise its text comes from
                // unifiedNativeAd.a().
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
            }

            // The icon is read through the concrete s40 type, so this cast throws
            // ClassCastException for any other implementation of b_2.
            s40 nativeAdImpl = (s40) unifiedNativeAd;
            if (nativeAdImpl.c_4 == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
            }
            // Body, price, store and call-to-action follow one rule: a null value hides the view,
            // otherwise its text is set. For example, an ad with no price leaves the price view
            // GONE while the others still show.
            if (unifiedNativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
            }
            if (unifiedNativeAd.e() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.e());
            }
            if (unifiedNativeAd.g() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.g());
            }
            if (unifiedNativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());
            }

            // This call runs last, after every view has its content or has been hidden.
            ActivityUtils.registerNativeAd(adView, unifiedNativeAd, frameLayout, adView);
        }
    }
