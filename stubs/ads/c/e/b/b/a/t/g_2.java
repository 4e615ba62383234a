// Stand-in for the Google Mobile Ads SDK: a native ad as mediation maps it.
package c.e.b.b.a.t;

public abstract class g_2 {
}
