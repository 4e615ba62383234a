// Stand-in for the Google Mobile Ads SDK: native ad options, kept as given (f: the video options).
package c.e.b.b.e.a;

public final class pt {

    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final tq f;
    public final boolean g;
    public final int h;

    public pt(int a, boolean b, int c, boolean d, int e, tq f, boolean g, int h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
