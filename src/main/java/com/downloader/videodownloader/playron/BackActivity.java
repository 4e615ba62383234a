/*
 * Shows an exit screen: onCreate loads the saved AdConfig, sends one native ad request for the
 * placeholder view, then binds six image buttons. The buttons go back, open the privacy screen,
 * quit, rate the app, open more apps and share. The ad setup runs in a fixed order: the loader
 * builder gets its renderer, listeners and options before it is built, and the request is sent
 * last. Each step that throws RemoteException is logged and skipped, so the screen still comes up.
 * The button handlers keep no state; each one makes a single navigation or Intent call.
 */
package com.downloader.videodownloader.playron;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BackNativeAdListener;
import app.ui.BackNativeAdLoadListener;
import app.ui.BackNativeAdRenderer;
import app.config.AdConfig;
import app.config.ConfigStore;

import c.e.b.b.a.d_2;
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

import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class BackActivity extends AppCompatActivity {

  /**
   * Replaced in onCreate by whatever ConfigStore.loadConfig returns; its nativeId picks the ad
   * unit used below.
   */
  public AdConfig adConfig;
  public ConfigStore configStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_back);

    adConfig = new AdConfig();
    configStore = new ConfigStore(this);
    // nativeAdUnitId below is read from the config loaded here, so the ad unit follows the stored
    // settings.
    adConfig = configStore.loadConfig(this);

    // The placeholder is made visible before any ad arrives, and nothing in this class hides it
    // again.
    findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

    // build the native ad loader for the placeholder
    String nativeAdUnitId = adConfig.nativeId;
    c.e.b.b.a.v.a_2.e(this, "context cannot be null");
    hn loaderFactory = jn.a.c;
    q10 adapterCreator = new q10();
    // If loaderFactory is null this throws NullPointerException before any loader is constructed.
    Objects.requireNonNull(loaderFactory);
    ao loaderBuilder = (ao) new en(loaderFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
    BackNativeAdRenderer nativeAdRenderer = new BackNativeAdRenderer(this);
    // Each builder call has its own try, so a RemoteException in one is logged and the later steps
    // still run.
    try {
      loaderBuilder.Y2(new t40(nativeAdRenderer));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
    }
    BackNativeAdListener adListener = new BackNativeAdListener(this);
    try {
      loaderBuilder.e1(new em(adListener));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
    }
    try {
      loaderBuilder.h3(new pt(4, false, -1, false, 1, null, false, 0));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
    }
    BackNativeAdLoadListener loadListener = new BackNativeAdLoadListener(this);
    try {
      loaderBuilder.e1(new em(loadListener));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
    }
    d_2 adLoader;
    try {
      // If building throws, the catch builds the loader from a fresh hq instance instead, so
      // adLoader is never null when the request is sent.
      adLoader = new d_2(this, loaderBuilder.b(), lm.a);
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to build AdLoader.", e);
      hq emptyBuilder = new hq();
      adLoader = new d_2(this, new gq(emptyBuilder), lm.a);
    }

    tp nativeRequestBuilder = new tp();
    nativeRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    up nativeAdRequest = new up(nativeRequestBuilder);
    try {
      // A RemoteException when sending is only logged; the placeholder stays visible and the
      // screen carries on.
      adLoader.c_4.S(adLoader.a.a(adLoader.b, nativeAdRequest));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
    }

    findViewById(R.id.image_view_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    findViewById(R.id.image_view_privacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(BackActivity.this, PrivacyPolicyActivity.class));
      }
    });

    findViewById(R.id.image_view_quit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity, so the app closes instead of returning to the previous screen.
        finishAffinity();
      }
    });

    findViewById(R.id.image_view_rate).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The store link uses this app's package name; the market: scheme is tried first, and
        // ActivityNotFoundException, thrown when no installed app handles it, switches to the web
        // address.
        final String appPackageName = getPackageName().toString();
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
      }
    });

    findViewById(R.id.image_view_more).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = getResources().getString(R.string.more_apps);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      }
    });

    findViewById(R.id.image_view_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        // The shared text joins a fixed recommendation line, the app_name resource and a store
        // link built from the application context's package name, separated by blank lines.
        i.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n\n" + getResources().getString(R.string.app_name) +
                "\n\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        // createChooser makes the system show the app picker each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(i, "Share using"));
      }
    });
  }
}
