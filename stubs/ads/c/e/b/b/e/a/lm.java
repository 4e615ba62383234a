// Stand-in for the Google Mobile Ads SDK: turns a native ad request into the one a loader takes.
package c.e.b.b.e.a;

import android.content.Context;

public final class lm {

    public static final lm a = new lm();

    public up a(Context context, up request) {
        return request;
    }
}
