// Stand-in for the Google Mobile Ads SDK: an interstitial ad. A load with an ad-unit id gives an
// interstitial, one without gives a load error; showing it reports shown, then dismissed. Every
// answer arrives on the main thread after the call has returned.
package c.e.b.b.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.l;

public final class a_2 {

    private k callback;

    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.a(new l("No ad unit id"));
            } else {
                loadCallback.b(new a_2());
            }
        });
    }

    public void b(k fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
