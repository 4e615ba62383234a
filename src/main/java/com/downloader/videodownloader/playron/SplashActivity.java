/*
 * Starts the app with two things at once: a Volley GET for the configuration at config_url
 * followed by the package name, and a dialog offering two destinations. ConfigResponseListener and
 * ConfigErrorListener handle the request around one shared AppConfigHolder, and both feed
 * SplashAdListener. The dialog does not wait for the request, so a choice can be made before the
 * configuration arrives.
 */
package com.downloader.videodownloader.playron;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfigHolder;
import app.config.ConfigErrorListener;
import app.config.ConfigRequest;
import app.config.ConfigResponseListener;
import app.config.ConfigStore;
import app.ui.SplashAdListener;
import app.ui.SplashToMainClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Launcher. It asks the config service for the ad-unit ids, which ConfigResponseListener saves
 * through configStore, and offers the downloader hub or the home screen.
 */
public class SplashActivity extends AppCompatActivity {

  public ConfigStore configStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    configStore = new ConfigStore(this);

    AppConfigHolder appConfigHolder = new AppConfigHolder(this);
    SplashAdListener configListener = new SplashAdListener(this);
    // When config_url ends in a slash, the package name becomes the last path segment, for example
    // a base ending in /apps/ followed by the application id.
    String url = getString(R.string.config_url) + getPackageName();
    RequestQueue queue = Volley.newRequestQueue(this);
    queue.add(new ConfigRequest(appConfigHolder, Request.Method.GET, url,
            new ConfigResponseListener(appConfigHolder, configListener),
            new ConfigErrorListener(appConfigHolder, configListener)));

    // The dialog is cancelable by default, so a back press can dismiss it and leave this screen
    // showing with no navigation.
    new AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setPositiveButton(R.string.splash_downloader, new SplashToMainClickListener(this))
            .setNegativeButton(R.string.splash_home, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(SplashActivity.this, Home.class));
              }
            })
            .show();
  }
}
