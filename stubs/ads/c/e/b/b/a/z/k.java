// Stand-in for the Google Mobile Ads SDK: the mediation host's interstitial listener.
package c.e.b.b.a.z;

public interface k {
}
