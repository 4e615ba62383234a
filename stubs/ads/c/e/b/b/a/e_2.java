// Stand-in for the Google Mobile Ads SDK: an interstitial ad request and its builder.
package c.e.b.b.a;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
