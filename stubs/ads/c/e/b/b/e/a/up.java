// Stand-in for the Google Mobile Ads SDK: a native ad request.
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public final class up {

    public final List<String> a;

    public up(tp builder) {
        this.a = new ArrayList<>(builder.d);
    }
}
