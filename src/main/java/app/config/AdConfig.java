/*
 * Holds the interstitial and native strings that ConfigStore saves and loads.
 */
package app.config;

public class AdConfig {
    public String nativeId,interstitialId;
}
