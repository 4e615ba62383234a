// Stand-in for the Google Mobile Ads SDK: the ad client factory (jn.a.c).
package c.e.b.b.e.a;

public final class hn {
}
