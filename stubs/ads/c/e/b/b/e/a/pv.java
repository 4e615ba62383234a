// Stand-in for the Google Mobile Ads SDK: a native ad as mediation maps it (a: its content,
// b: its images, c_4: its icon, d: its video controller).
package c.e.b.b.e.a;

import java.util.Collections;
import java.util.List;

import c.e.b.b.a.q;
import c.e.b.b.a.t.c_2;
import c.e.b.b.a.t.g_2;

public final class pv extends g_2 {

    public final s40.a_2 a;
    public final List<c_2> b;
    public final c_2 c_4;
    public final q d = new q();

    public pv(s40.a_2 content) {
        this.a = content;
        this.b = Collections.singletonList(new c_2(content.media));
        this.c_4 = new c_2(content.icon);
    }
}
