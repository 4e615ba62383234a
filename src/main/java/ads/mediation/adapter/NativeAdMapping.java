/*
 * Builds a flat snapshot of a native ad. The constructor casts the given ad to pv. It reads the
 * text assets, star rating and media view through remote calls on pv's field a, and takes the
 * images, icon and video controller from pv's other fields. Each remote call sits in its own try
 * block, so a failing lookup does not stop the later ones from being read. The snapshot always
 * sets both override flags to true.
 */
package ads.mediation.adapter;

import android.os.Bundle;
import android.os.RemoteException;

import c.e.b.b.a.q;
import c.e.b.b.a.t.c_2;
import c.e.b.b.a.t.g_2;
import c.e.b.b.e.a.pv;

import java.util.List;

/**
 * Copies the assets of a loaded native ad. A value whose remote lookup fails is logged and left null.
 */
public final class NativeAdMapping {

  public String headline;
  public List<c_2> images;
  public String body;
  public c_2 icon;
  public String callToAction;
  public String advertiser;
  public String store;
  public String price;
  public Double starRating;
  public Object mediaView;
  public q videoController;
  /**
   * Starts empty; the constructor never adds anything to it.
   */
  public Bundle extras = new Bundle();
  public boolean overrideImpressionRecording;
  public boolean overrideClickHandling;

  public NativeAdMapping(g_2 nativeAd) {
    pv ad = (pv) nativeAd;
    // Stays null unless the media lookup below returns a non-null wrapper that L1 unwraps.
    Object view = null;

    String headlineText;
    try {
      headlineText = ad.a.b();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      headlineText = null;
    }
    headline = headlineText;
    // images and icon are taken straight from pv fields without a remote call, so they need no
    // catch.
    images = ad.b;

    String bodyText;
    try {
      bodyText = ad.a.e();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      bodyText = null;
    }
    body = bodyText;
    icon = ad.c_4;

    String callToActionText;
    try {
      callToActionText = ad.a.k();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      callToActionText = null;
    }
    callToAction = callToActionText;

    String storeText;
    try {
      storeText = ad.a.h();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      storeText = null;
    }
    store = storeText;

    Double rating;
    try {
      double value = ad.a.i();
      // -1 means the ad has no rating
      if (value != -1.0) {
        rating = value;
      } else {
        rating = null;
      }
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      rating = null;
    }
    starRating = rating;

    String priceText;
    try {
      priceText = ad.a.j();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      priceText = null;
    }
    price = priceText;

    String advertiserText;
    try {
      advertiserText = ad.a.l();
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
      advertiserText = null;
    }
    advertiser = advertiserText;

    try {
      c.e.b.b.c.a_2 wrapper = ad.a.G();
      if (wrapper != null) {
        view = c.e.b.b.c.b_2.L1(wrapper);
      }
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("", e);
    }
    mediaView = view;

    overrideImpressionRecording = true;
    overrideClickHandling = true;

    try {
      // n() is called twice here, and b receives its value only when that value is non-null.
      if (ad.a.n() != null) {
        ad.d.b(ad.a.n());
      }
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Exception occurred while getting video controller", e);
    }
    // ad.d is assigned even when n() returned null or threw; only the call to b is skipped in
    // those cases.
    videoController = ad.d;
  }
}
