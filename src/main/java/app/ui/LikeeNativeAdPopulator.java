/*
 * Fills and shows a native ad view on a LikeeActivity when callback a delivers a b_2. It makes the
 * frameLayout_native_ad container visible, hides the iv_place_holder_native_ad view and inflates
 * native_ad_layout_small into a NativeAdView. ActivityUtils helpers then bind the layout's view
 * ids onto that view. Each optional slot is filled from the b_2, or hidden when its value is null.
 * Finally the finished view is passed with the container to ActivityUtils.registerNativeAd.
 */
package app.ui;

import app.util.ActivityUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.b.b.e.a.s40;

import com.downloader.videodownloader.playron.LikeeActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import video.downloader.savevideos.videodownloadmanager.R;

public final class LikeeNativeAdPopulator implements c.e.b.b.a.a0.b_2.c_2 {
    public final LikeeActivity activity;

    public LikeeNativeAdPopulator(final LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final c.e.b.b.a.a0.b_2 nativeAd) {
        final LikeeActivity activity = this.activity;
        final FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.frameLayout_native_ad);
        // The integer values 0 and 8 are those of View.VISIBLE and View.GONE.
        frameLayout.setVisibility(0);
        activity.findViewById(R.id.iv_place_holder_native_ad).setVisibility(8);
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied until the view is attached elsewhere.
        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);
        final MediaView mediaView = (MediaView) adView.findViewById(R.id.smallNativeMedia);
        ActivityUtils.bindNativeAdViews(adView, mediaView, R.id.smallNativeHeadline, R.id.smallNativeAdvertiser, R.id.smallNativeIcon);
        final TextView textView = (TextView) ActivityUtils.bindDetailViews(adView, R.id.nativeBody, R.id.nativePrice, R.id.nativeStore, R.id.nativeAction);

        // Visibility here depends on what bindAdvertiser returns, while the text shown comes from
        // nativeAd.a().
        if (ActivityUtils.bindAdvertiser(nativeAd, textView)== null) {
            adView.getAdvertiserView().setVisibility(8);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
        }
        // The cast assumes each b_2 delivered here is an s40; any other implementation throws
        // ClassCastException. The icon drawable is read from its field c_4.
        final s40 ad = (s40) nativeAd;
        if (ad.c_4== null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.c_4.b);
        }

        // Each remaining slot follows one rule: a null value hides its view with GONE, otherwise
        // the text is set. For example, a null from e() hides only the price view while body,
        // store and action still show.
        if (nativeAd.b()== null) {
            adView.getBodyView().setVisibility(8);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.e()== null) {
            adView.getPriceView().setVisibility(8);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g()== null) {
            adView.getStoreView().setVisibility(8);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.c()== null) {
            adView.getCallToActionView().setVisibility(8);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        // Runs only after every slot has been filled or hidden, so the helper receives the
        // finished view.
        ActivityUtils.registerNativeAd(adView, nativeAd, frameLayout, adView);
    }
}
