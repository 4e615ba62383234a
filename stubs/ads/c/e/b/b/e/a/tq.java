// Stand-in for the Google Mobile Ads SDK: video options as native ad options carry them.
package c.e.b.b.e.a;

import c.e.b.b.a.r;

public final class tq {

    public final boolean a;

    public tq(r videoOptions) {
        this.a = videoOptions.a;
    }
}
