// Stand-in for the Google Mobile Ads SDK: makes the native ad loader builder (an ao) for an ad-unit id.
package c.e.b.b.e.a;

import android.content.Context;

public final class en {

    private final String adUnitId;

    public en(hn clientFactory, Context context, String adUnitId, q10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean unused) {
        return new ao(adUnitId);
    }
}
