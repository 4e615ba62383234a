// Stand-in for the Google Mobile Ads SDK: an image of a native ad (b: its drawable).
package c.e.b.b.a.t;

import android.graphics.drawable.Drawable;

public final class c_2 {

    public final Drawable b;

    public c_2(Drawable drawable) {
        this.b = drawable;
    }
}
