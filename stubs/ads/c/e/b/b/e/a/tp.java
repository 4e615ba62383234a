// Stand-in for the Google Mobile Ads SDK: a native ad request builder (d: test device ids).
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public final class tp {

    public final List<String> d = new ArrayList<>();
}
