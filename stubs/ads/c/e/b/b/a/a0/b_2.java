// Stand-in for the Google Mobile Ads SDK: a native ad and the listener that receives a loaded one.
package c.e.b.b.a.a0;

public abstract class b_2 {

    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating, null when the ad has none. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
