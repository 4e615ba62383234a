// Stand-in for the Google Mobile Ads SDK: the ad listener of a native ad loader (c: the load failed).
package c.e.b.b.a;

public abstract class c_2 {

    public void c(l error) {
    }
}
