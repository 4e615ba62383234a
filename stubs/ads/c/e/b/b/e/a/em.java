// Stand-in for the Google Mobile Ads SDK: an ad listener as a native ad loader holds it.
package c.e.b.b.e.a;

import c.e.b.b.a.c_2;

public final class em {

    public final c_2 a;

    public em(c_2 listener) {
        this.a = listener;
    }
}
