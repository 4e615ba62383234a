// Stand-in for the Google Mobile Ads SDK: the video options of a native ad and their builder
// (a: start muted).
package c.e.b.b.a;

public final class r {

    public final boolean a;

    public r(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
