// Stand-in for the Google Mobile Ads SDK: a native ad listener as a native ad loader holds it.
package c.e.b.b.e.a;

import c.e.b.b.a.a0.b_2;

public final class t40 {

    public final b_2.c_2 a;

    public t40(b_2.c_2 listener) {
        this.a = listener;
    }
}
