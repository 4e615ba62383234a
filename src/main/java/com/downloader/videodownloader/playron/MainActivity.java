/*
 * Builds the downloader hub. It loads the saved ad configuration, requests a native ad with its
 * native unit id and an interstitial with its interstitial unit id, then connects each site's icon
 * and label and the two list entries to click listeners. Every listener and ad callback receives
 * this activity, so they work through its public fields. The configuration has to be loaded before
 * either ad request, because both read their unit ids from it.
 */
package com.downloader.videodownloader.playron;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.ui.DailyMotionNavClickListener;
import app.ui.DailyMotionNavClickListener2;
import app.ui.DownloadsNavClickListener;
import app.ui.FaceBookNavClickListener;
import app.ui.FaceBookNavClickListener2;
import app.ui.InstagramAdClickListener;
import app.ui.InstagramNavClickListener;
import app.ui.LikeeNavClickListener;
import app.ui.MainAdLoadFailListener;
import app.ui.MainAdLoader;
import app.ui.MainNativeAdListener;
import app.ui.MainSnackClickListener;
import app.ui.MainToDownloadinClickListener;
import app.ui.MainToLikeeClickListener;
import app.ui.MainToTwitterClickListener;
import app.ui.SnackVideoNavClickListener;
import app.ui.TwitterNavClickListener;
import c.e.b.b.a.d_2;
import c.e.b.b.a.e_2;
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
import c.e.b.b.e.a.up;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Downloader hub: an icon and a label for each site's screen, the downloading and downloaded
 * lists, a big native ad and an interstitial behind the shared click counter.
 */
public class MainActivity extends AppCompatActivity {

  /**
   * onCreate reads nativeId and interstitialId from this. It is public, so the listeners built
   * with this activity can read it too.
   */
  public AdConfig adSettings;
  /**
   * Nothing in this class assigns this or the native ad below. Both are public, so the callbacks
   * created in onCreate, which receive this activity, can reach them.
   */
  public c.e.b.b.a.y.a_2 interstitialAd;
  public c.e.b.b.a.a0.b_2 nativeAd;
  public View view;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    adSettings = new ConfigStore(this).loadConfig(this);

    // native ad loader
    String nativeId = adSettings.nativeId;
    c.e.b.b.a.v.a_2.e(this, "context cannot be null");
    hn clientFactory = jn.a.c;
    q10 adapterCreator = new q10();
    // The builder comes from d(this, false) cast to ao. Each setup call below sits in its own try,
    // so a RemoteException at one step is only logged and the next step still runs.
    ao adLoaderBuilder = (ao) new en(clientFactory, this, nativeId, adapterCreator).d(this, false);
    try {
      adLoaderBuilder.Y2(new t40(new MainNativeAdListener(this)));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
    }
    try {
      adLoaderBuilder.h3(new pt(4, false, -1, false, 1, null, false, 0));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
    }
    try {
      adLoaderBuilder.e1(new em(new MainAdLoadFailListener(this)));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
    }
    // If building throws, a d_2 is made over gq(hq) instead. adLoader is therefore set on both
    // paths, and the load call below always has an object to use.
    d_2 adLoader;
    try {
      adLoader = new d_2(this, adLoaderBuilder.b(), lm.a);
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to build AdLoader.", e);
      adLoader = new d_2(this, new gq(new hq()), lm.a);
    }
    tp requestBuilder = new tp();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    up adRequest = new up(requestBuilder);
    try {
      // A failure to start the load is only logged, so onCreate still goes on to the interstitial
      // and the click wiring.
      adLoader.c_4.S(adLoader.a.a(adLoader.b, adRequest));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
    }

    // The interstitial load starts whatever happened in the native ad steps. It uses a fresh
    // default request, and MainAdLoader holds this activity.
    c.e.b.b.a.y.a_2.a(this, adSettings.interstitialId, new e_2(new e_2.a_2()), new MainAdLoader(this));

    // Each site has two entries, its icon and its label, each with one of its two listeners.
    findViewById(R.id.iv_instagram).setOnClickListener(new InstagramAdClickListener(this));
    // Each listener is its own instance holding this activity. Every id must exist in
    // activity_main, or findViewById returns null and setOnClickListener throws.
    findViewById(R.id.tv_instagram).setOnClickListener(new InstagramNavClickListener(this));
    findViewById(R.id.iv_facebook).setOnClickListener(new FaceBookNavClickListener(this));
    findViewById(R.id.tv_facebook).setOnClickListener(new FaceBookNavClickListener2(this));
    findViewById(R.id.iv_twitter).setOnClickListener(new TwitterNavClickListener(this));
    findViewById(R.id.tv_twitter).setOnClickListener(new MainToTwitterClickListener(this));
    findViewById(R.id.iv_likee).setOnClickListener(new LikeeNavClickListener(this));
    findViewById(R.id.tv_likee).setOnClickListener(new MainToLikeeClickListener(this));
    findViewById(R.id.iv_dailymotion).setOnClickListener(new DailyMotionNavClickListener(this));
    findViewById(R.id.tv_dailymotion).setOnClickListener(new DailyMotionNavClickListener2(this));
    findViewById(R.id.iv_snack_video).setOnClickListener(new SnackVideoNavClickListener(this));
    findViewById(R.id.tv_snack_video).setOnClickListener(new MainSnackClickListener(this));
    findViewById(R.id.tv_downloading).setOnClickListener(new MainToDownloadinClickListener(this));
    findViewById(R.id.tv_downloaded).setOnClickListener(new DownloadsNavClickListener(this));
  }
}
