/*
 * Home screen that loads the ad configuration, starts a native ad load, requests an interstitial,
 * and then sends two button clicks to either MainActivity or AllVideos. The native ad setup is a
 * chain of builder calls. Each call sits in its own try/catch, so a RemoteException at one step is
 * logged and the later steps still run. Both click handlers follow one rule: once the static
 * DownloadNotifications.adClickCount reaches adClickCheckCount and interstitialAd is set, the
 * click calls d on interstitialAd instead of navigating. A Back press opens BackActivity.
 */
package com.downloader.videodownloader.playron;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.HomeAdLoaderCallback;
import app.ui.HomeInterstitialLoadCallback;
import app.ui.HomeNativeAdListener;
import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;
import c.e.b.b.a.d_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.r;
import c.e.b.b.e.a.ao;
import c.e.b.b.e.a.em;
import c.e.b.b.e.a.en;
import c.e.b.b.e.a.gq;
import c.e.b.b.e.a.hn;
import c.e.b.b.e.a.hq;
import c.e.b.b.e.a.jn;
import c.e.b.b.e.a.lm;
import c.e.b.b.e.a.pt;
import c.e.b.b.e.a.q10;
import c.e.b.b.e.a.t40;
import c.e.b.b.e.a.tp;
import c.e.b.b.e.a.tq;
import c.e.b.b.e.a.up;

import com.downloader.videodownloader.playron.VideoPlayer.AllVideos;

import video.downloader.savevideos.videodownloadmanager.R;

public class Home extends AppCompatActivity {

  public AdConfig adConfig;
  public ConfigStore adManager;
  /**
   * Both click handlers read this to choose their path. Nothing in this class assigns it, so while
   * it stays null every click navigates and increments the counter.
   */
  public c.e.b.b.a.y.a_2 interstitialAd;
  public c.e.b.b.a.a0.b_2 nativeAd;

  /**
   * Set to the clicked view on the interstitial path of Downloader and VideoPlayer. This class
   * does not read it.
   */
  public View view;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);


    adConfig = new AdConfig();
    adManager = new ConfigStore(this);
    // The loaded config replaces the fresh AdConfig and supplies nativeId and interstitialId
    // below, so it must be loaded before any ad setup.
    adConfig = adManager.loadConfig(this);

    // native ad loader
    String nativeId = adConfig.nativeId;
    c.e.b.b.a.v.a_2.e(this, "context cannot be null");
    hn clientFactory = jn.a.c;
    q10 adapterCreator = new q10();
    ao adLoaderBuilder = (ao) new en(clientFactory, this, nativeId, adapterCreator).d(this, false);
    // This listener and the other listeners and callbacks below are each built with this activity
    // as their argument.
    HomeNativeAdListener nativeAdListener = new HomeNativeAdListener(this);
    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoaderBuilder.Y2(new t40(nativeAdListener));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
    }
    // video starts muted
    r.a_2 videoOptionsBuilder = new r.a_2();
    videoOptionsBuilder.a = true;
    r videoOptions = new r(videoOptionsBuilder);
    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoaderBuilder.h3(new pt(4, false, -1, false, 1, new tq(videoOptions), false, 0));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
    }
    HomeAdLoaderCallback adListener = new HomeAdLoaderCallback(this);
    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoaderBuilder.e1(new em(adListener));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
    }
    // Declared outside the try so that both the normal build and the fallback in the catch can
    // assign it. If b throws, the catch wraps a new hq in gq, so the load step below still has a
    // loader.
    d_2 adLoader;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoader = new d_2(this, adLoaderBuilder.b(), lm.a);
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to build AdLoader.", e);
      hq emptyLoader = new hq();
      adLoader = new d_2(this, new gq(emptyLoader), lm.a);
    }
    tp requestBuilder = new tp();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    up adRequest = new up(requestBuilder);
    try {
      if (false) {
        throw (RemoteException) null;
      }
      adLoader.c_4.S(adLoader.a.a(adLoader.b, adRequest));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
    }

    // The interstitial request is built from an empty builder and uses interstitialId from the
    // loaded config.
    e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
    e_2 interstitialRequest = new e_2(interstitialRequestBuilder);
    c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, interstitialRequest,
            new HomeInterstitialLoadCallback(this));
  }

  public void Downloader(View view)
  {
    // The interstitial path runs only when the static counter has reached adClickCheckCount and an
    // interstitial has been stored. That path does not increment the counter and does not start
    // MainActivity. It keeps the clicked view in this.view instead.
    if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
            && interstitialAd != null){
      this.view = view;
      interstitialAd.d(this);
    }else {
      // The counter only grows on the navigation path. It lives on DownloadNotifications, so
      // clicks on other screens also move it toward adClickCheckCount.
      DownloadNotifications.adClickCount++;
      startActivity(new Intent(Home.this, MainActivity.class));
    }
  }

  /**
   * Follows the same counter rule as Downloader, but the navigation path opens AllVideos. When the
   * threshold is met and interstitialAd is set, the click stores the view and calls d instead.
   */
  public void VideoPlayer( View view)
  {

    if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
            && interstitialAd != null){
      this.view = view;
      interstitialAd.d(this);
    }else {
      DownloadNotifications.adClickCount++;
      startActivity(new Intent(Home.this, AllVideos.class));
    }


  }
  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called, so Back does not finish Home here; it only opens
    // BackActivity.
    startActivity(new Intent(this, BackActivity.class));
  }
}
