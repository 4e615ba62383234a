// Stand-in for the Google Mobile Ads SDK: the media content of a native ad (its media drawable).
package c.e.b.b.e.a;

import android.graphics.drawable.Drawable;

import c.e.b.b.a.m;

public final class dq implements m {

    private final Drawable a;

    public dq(Drawable media) {
        this.a = media;
    }

    @Override
    public Drawable a() {
        return a;
    }
}
