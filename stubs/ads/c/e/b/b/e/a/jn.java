// Stand-in for the Google Mobile Ads SDK: the SDK's shared parts (a: the instance, c: the client factory).
package c.e.b.b.e.a;

public final class jn {

    public static final jn a = new jn();

    public final hn c = new hn();
}
