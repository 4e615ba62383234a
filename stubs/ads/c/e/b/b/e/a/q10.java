// Stand-in for the Google Mobile Ads SDK: the mediation adapter creator.
package c.e.b.b.e.a;

public final class q10 {
}
