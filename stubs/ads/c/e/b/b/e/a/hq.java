// Stand-in for the Google Mobile Ads SDK: what a native ad loader is built from: its ad-unit id
// (none in an empty one), its native ad listeners, its ad listeners and its options.
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class hq {

    public final String a;
    public final List<t40> b = new ArrayList<>();
    public final List<em> d = new ArrayList<>();
    public pt e;

    public hq() {
        this(null);
    }

    public hq(String adUnitId) {
        this.a = adUnitId;
    }
}
