/*
 * Lists the video files the app has saved and shows them in a vertical RecyclerView through
 * DownloadedVideosAdapter. On Android Q and later, MediaStoreLoadRunnable gathers the list on a
 * new thread. On older versions, onCreate reads the app folder on external storage itself and
 * either requests a native ad or shows the empty layout. An interstitial is requested after the
 * adapter is set. VideoViewHolder binds the views of one list row.
 */
package com.downloader.videodownloader.playron;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DownloadedAdLoadCallback;
import app.ui.DownloadedNativeAdListener;
import app.ui.DownloadedVideosAdapter;
import app.ui.MediaStoreLoadRunnable;
import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import c.e.b.b.a.c_2;
import c.e.b.b.a.d_2;
import c.e.b.b.a.e_2;
import c.e.b.b.a.l;
import c.e.b.b.e.a.pt;
import c.e.b.b.e.a.tp;
import c.e.b.b.e.a.up;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.downloader.savevideos.videodownloadmanager.R;

public class DownloadedVideosActivity extends AppCompatActivity {


  public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
  public c.e.b.b.a.y.a_2 interstitialAd;

  // downloaded video files
  public final ArrayList<File> videoFiles = new ArrayList<>();
  public View pendingView;

  public AdConfig adConfig;
  public ConfigStore configStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_downloaded_videos);

    adConfig = new AdConfig();
    configStore = new ConfigStore(this);
    adConfig = configStore.loadConfig(this);

    // From Q on, MediaStoreLoadRunnable fills the list on a new thread, so the adapter may be
    // attached before there are any entries; the ad and empty-layout choices below run only on the
    // older path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      new Thread(new MediaStoreLoadRunnable(DownloadedVideosActivity.this)).start();
    } else {
      videoFiles.clear();
      String appName = DownloadNotifications.getAppName(this);
      String room = Environment.getExternalStorageDirectory().toString() + "/" + appName;
      File file = new File(room);
      if (file.exists()) {
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory or an I/O error occurs,
        // so an empty array is used to keep the loop and the length check working.
        if (files == null) {
          files = new File[0];
        }
        for (int i = 0; i < files.length; i++) {
          videoFiles.add(files[i]);
        }

        // listFiles promises no order, so this only reverses the order that came back; it is not a
        // sort by date.
        Collections.reverse(videoFiles);

        // The ad is requested only when at least one file exists; an empty folder, or a missing
        // one in the branch below, shows emtpy_layout instead.
        if (files.length != 0) {
          loadNativeAd();
        } else {
          findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
        }
      } else {
        findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
      }
    }

    final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_downloaded_files);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    // On the older path the adapter is attached after the list is filled, so the full list is
    // there at the first layout.
    adapter = new DownloadedVideosAdapter(this);
    recyclerView.setAdapter(adapter);

    e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
    e_2 interstitialRequest = new e_2(interstitialRequestBuilder);
    // The interstitial request uses a default builder and the ad unit in adConfig.interstitialId,
    // with DownloadedAdLoadCallback receiving this activity.
    c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId,
            interstitialRequest, new DownloadedAdLoadCallback(this));
  }

  public final void loadNativeAd() {
    // The placeholder is shown before loading, and the failure callbacks below hide it again.
    findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);
    d_2.a_2 builder = new d_2.a_2(this, adConfig.nativeId);
    builder.b(new DownloadedNativeAdListener(this));

    // builder.c is called twice with callbacks whose c method hides the placeholder; the second
    // also writes a debug log under the tag mylog, and its chained result is what a() builds into
    // the loader.
    builder.c(new c_2() {
      @Override
      public void c(l errorCode) {
        findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
      }
    });

    try {
      builder.b.h3(new pt(4, false, -1, false, 1, null, false, 0));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
    }

    d_2 adLoader = builder.c(new c_2() {
      @Override
      public void c(l errorCode) {
        findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
      }
    }).a();

    tp nativeAdRequestBuilder = new tp();
    nativeAdRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

    up adRequestParcel = new up(nativeAdRequestBuilder);
    try {
      // A RemoteException when sending is only logged, leaving the placeholder visible.
      adLoader.c_4.S(adLoader.a.a(adLoader.b, adRequestParcel) );
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
    }
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mainLayout;
    public TextView nameView;
    public TextView durationView;
    public ImageView thumbnailView;
    public LinearLayout moreOptionsLayout;

    /**
     * Each row view is looked up once, when the holder is made, so binding needs no further
     * findViewById calls; an id missing from the row layout leaves its field null.
     */
    public VideoViewHolder(View itemView) {
      super(itemView);
      mainLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_main);
      nameView = (TextView) itemView.findViewById(R.id.videoName);
      durationView = (TextView) itemView.findViewById(R.id.duration);
      thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
      moreOptionsLayout = (LinearLayout) itemView.findViewById(R.id.more_options);
    }
  }
}
