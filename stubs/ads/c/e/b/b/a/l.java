// Stand-in for the Google Mobile Ads SDK: the error of an ad load that failed.
package c.e.b.b.a;

public class l extends a_2 {

    public l(String message) {
        super(message);
    }
}
