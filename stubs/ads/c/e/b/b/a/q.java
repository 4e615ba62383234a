// Stand-in for the Google Mobile Ads SDK: the video controller of a native ad.
package c.e.b.b.a;

public final class q {

    private c.e.b.b.c.a_2 a;

    /** Binds the ad's video player. */
    public void b(c.e.b.b.c.a_2 player) {
        this.a = player;
    }
}
