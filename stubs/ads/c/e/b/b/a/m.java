// Stand-in for the Google Mobile Ads SDK: the media content of a native ad, shown by MediaView.
package c.e.b.b.a;

import android.graphics.drawable.Drawable;

public interface m {

    Drawable a();
}
