// Stand-in for the Google Mobile Ads SDK: a wrapped object handed across the SDK.
package c.e.b.b.c;

public interface a_2 {
}
