// Stand-in for the Google Mobile Ads SDK: wraps an object; L1 unwraps it.
package c.e.b.b.c;

public final class b_2 implements a_2 {

    private final Object a;

    public b_2(Object object) {
        this.a = object;
    }

    public static Object L1(a_2 wrapper) {
        return ((b_2) wrapper).a;
    }
}
