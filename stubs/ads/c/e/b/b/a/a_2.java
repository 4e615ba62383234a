// Stand-in for the Google Mobile Ads SDK: an ad error (the one a full-screen callback gets in b).
package c.e.b.b.a;

public class a_2 {

    private final String a;

    public a_2(String message) {
        this.a = message;
    }

    @Override
    public String toString() {
        return a;
    }
}
