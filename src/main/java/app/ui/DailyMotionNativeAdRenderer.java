/*
 * Fills a small native ad layout for DailyMotionActivity when callback a hands over an ad, and
 * shows it in frameLayout_native_ad. Each call makes the container visible and hides the
 * placeholder image, then inflates a new NativeAdView. It binds the asset views through
 * ActivityUtils, then writes each ad value into its view or hides that view when the value is
 * null. ActivityUtils.registerNativeAd is the final step, after all views are settled.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ActivityUtils;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.DailyMotionActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.savevideos.videodownloadmanager.R;

public final class DailyMotionNativeAdRenderer implements c.e.b.b.a.a0.b_2.c_2 {
    public final DailyMotionActivity activity;

    public DailyMotionNativeAdRenderer(DailyMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.e.b.b.a.a0.b_2 unifiedNativeAd) {
        DailyMotionActivity context = activity;

        FrameLayout frameLayout = context.findViewById(R.id.frameLayout_native_ad);
        frameLayout.setVisibility(View.VISIBLE);
        context.findViewById(R.id.iv_place_holder_native_ad).setVisibility(View.GONE);

        // Inflated with no parent, so nothing is attached here; frameLayout is passed to
        // registerNativeAd at the end.
        NativeAdView adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);

        // A new adView is inflated per call, so visibility set to GONE here never leaks from one
        // ad to the next.
        MediaView mediaView = adView.findViewById(R.id.smallNativeMedia);
        ActivityUtils.bindNativeAdViews(adView, mediaView, R.id.smallNativeHeadline, R.id.smallNativeAdvertiser, R.id.smallNativeIcon);
        TextView headlineView = (TextView) ActivityUtils.bindDetailViews(adView, R.id.nativeBody, R.id.nativePrice, R.id.nativeStore, R.id.nativeAction);
        // A null from bindAdvertiser hides the advertiser view; otherwise it gets
        // unifiedNativeAd.a().
        if (ActivityUtils.bindAdvertiser(unifiedNativeAd, headlineView) == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
        }

        // The cast requires an s40. Another implementation of the parameter type throws
        // ClassCastException before the icon, body, price, store and call-to-action are set.
        final s40 currentUnifiedNativeAd = (s40) unifiedNativeAd;

        // Null hides the view and a value fills it; this rule repeats for each asset below. For
        // example, an ad with no body still shows its price, store and button.
        if (currentUnifiedNativeAd.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(currentUnifiedNativeAd.c_4.b);
        }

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
        // Last on purpose: adView and frameLayout are passed only after every asset view has been
        // filled or hidden.
        ActivityUtils.registerNativeAd(adView, unifiedNativeAd, frameLayout, adView);
    }
}
