/*
 * Native ad listener for TwitterActivity. It reveals the ad frame, hides the placeholder image and
 * inflates the small native layout. ActivityUtils then attaches the headline, advertiser, icon,
 * media and detail views by id. Each asset the ad lacks is hidden with GONE, present ones are
 * copied into their views, and registerNativeAd runs once at the end.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.TwitterActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.util.ActivityUtils;
import c.e.b.b.a.a0.b_2;

import video.downloader.savevideos.videodownloadmanager.R;

public final class TwitterNativeAdListener implements b_2.c_2 {

    public final TwitterActivity activity;

    public TwitterNativeAdListener(TwitterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void a(b_2 nativeAd) {

        TwitterActivity twitterActivity = activity;

        FrameLayout container = twitterActivity.findViewById(R.id.frameLayout_native_ad);
        container.setVisibility(View.VISIBLE);

        View imgPlaceHolder = twitterActivity.findViewById(R.id.iv_place_holder_native_ad);
        imgPlaceHolder.setVisibility(View.GONE);

        NativeAdView adView = (NativeAdView) twitterActivity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);

        ActivityUtils.bindNativeAdViews(

                adView,

                (MediaView) adView.findViewById(R.id.smallNativeMedia),
                R.id.smallNativeHeadline,
                R.id.smallNativeAdvertiser,
                R.id.smallNativeIcon);

        // The view returned by bindDetailViews is cast to TextView and handed to bindAdvertiser. A
        // null result from bindAdvertiser hides the advertiser view.
        TextView headlineView = (TextView) ActivityUtils.bindDetailViews(

                adView,

                R.id.nativeBody,
                R.id.nativePrice,
                R.id.nativeStore,
                R.id.nativeAction);


        if (ActivityUtils.bindAdvertiser(nativeAd, headlineView) == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
        }


        if (((s40) nativeAd).c_4 == null) {
            // Icon presence is tested on the s40 field c_4, and its b drawable is what gets shown.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((s40) nativeAd).c_4.b);
        }


        // b, e, g and c supply the body, price, store and call-to-action text. A null from any of
        // them hides its view.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }


        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }


        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }


        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }



        // Called after all assets are set, with container and adView.
        ActivityUtils.registerNativeAd(adView, nativeAd, container, adView);
    }

}
