/*
 * Takes a video page link, either typed or passed in under the download-url extra, and checks it.
 * It then asks a remote info service for the video's title and file address and queues a download.
 * onCreate loads AdConfig, requests an interstitial and a native ad, prepares the shared Retrofit
 * client and prefills the text field. startDailymotionVideoDownload validates the text and calls
 * fetchInfo. A successful reply stores videoTitle and videoUrl, then either calls startDownload at
 * once or waits for onRequestPermissionsResult to grant storage access. startDownload appends to
 * the shared DownloadNotifications.downloads list; the first entry also starts VideoDownloadTask
 * and ForegroundService.
 */
package com.downloader.videodownloader.playron;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DailyMotionAdLoader;
import app.ui.DailyMotionNativeAdListener;
import app.ui.DailyMotionNativeAdLoadListener;
import app.ui.DailyMotionNativeAdRenderer;
import app.ui.DownloadProgress;
import app.ui.VideoDownloadTask;
import app.download.task.InfoResponse;
import app.download.task.InfoService;
import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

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
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.net.URL;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import video.downloader.savevideos.videodownloadmanager.R;

public class DailyMotionActivity extends AppCompatActivity {

  /**
   * Static, so one client is built per process and reused by every instance of this screen;
   * onCreate creates it on first use.
   */
  public static Retrofit retrofit;

  /**
   * Set from the info reply and read by startDownload, which may run later from the permission
   * callback instead of the reply callback, so these values have to live in fields.
   */
  public String videoUrl;
  public String videoTitle;
  public InfoService videoService;
  public LinearLayout loadingLayout;
  public EditText urlEditText;
  /**
   * Holds the View of a press that the ad gate in startDailymotionVideoDownload diverted; nothing
   * in this class reads it back.
   */
  public View pendingView;

  /**
   * While this is null, the gate in startDailymotionVideoDownload never diverts a press, whatever
   * the counter says.
   */
  public c.e.b.b.a.y.a_2 interstitialAd;

  public AdConfig adConfig;
  public ConfigStore configStore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_daily_motion);

    adConfig = new AdConfig();
    configStore = new ConfigStore(this);
    adConfig = configStore.loadConfig(this);

    e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
    e_2 interstitialRequest = new e_2(interstitialRequestBuilder);
    // The interstitial request is made from a default builder and the ad unit in
    // adConfig.interstitialId.
    c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId,
            interstitialRequest, new DailyMotionAdLoader(this));

    findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

    // build the native ad loader for the placeholder
    String nativeAdUnitId = adConfig.nativeId;
    c.e.b.b.a.v.a_2.e(this, "context cannot be null");
    hn loaderFactory = jn.a.c;
    q10 adapterCreator = new q10();
    Objects.requireNonNull(loaderFactory);
    ao loaderBuilder = (ao) new en(loaderFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
    DailyMotionNativeAdRenderer nativeAdRenderer = new DailyMotionNativeAdRenderer(this);
    // Each builder call has its own try, so a RemoteException in one is logged and the remaining
    // setup still runs.
    try {
      loaderBuilder.Y2(new t40(nativeAdRenderer));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
    }
    DailyMotionNativeAdListener adListener = new DailyMotionNativeAdListener(this);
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
    DailyMotionNativeAdLoadListener loadListener = new DailyMotionNativeAdLoadListener(this);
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
      adLoader.c_4.S(adLoader.a.a(adLoader.b, nativeAdRequest));
    } catch (RemoteException e) {
      c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
    }

    loadingLayout = findViewById(R.id.ly_loading_screen);
    urlEditText = findViewById(R.id.url_edit_text);

    // lazily create the shared Retrofit client
    if (retrofit == null) {
      // The base URL comes from the info_base_url resource, and replies are turned into
      // InfoResponse objects by Gson.
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl(getString(R.string.info_base_url));
      Gson gson = new Gson();
      GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
      retrofitBuilder.addConverterFactory(converterFactory);
      retrofit = retrofitBuilder.build();
    }
    // A new service proxy is made for each activity, but all of them share the one client.
    videoService = retrofit.create(InfoService.class);

    // With a download-url extra the field is only prefilled; nothing is fetched until
    // startDailymotionVideoDownload runs.
    String intentUrl = getIntent().getStringExtra("download-url");
    if (intentUrl != null) {
      urlEditText.setText(intentUrl);
    }

  }

  public void startDailymotionVideoDownload(View view) {

    // Once adClickCount reaches adClickCheckCount and an interstitial is loaded, the press shows the ad and
    // keeps the view in pendingView; the counter does not move then. With adClickCount 0 and
    // adClickCheckCount 2, presses one and two handle links, press three shows the ad.
    if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && interstitialAd != null) {
      pendingView = view;
      interstitialAd.d(this);
    } else {
      // Counted before the link is checked, so invalid links and failed fetches also move the
      // counter toward the next ad.
      DownloadNotifications.adClickCount++;

      // check if the URL isn't empty or invalid
      String url = urlEditText.getText().toString().trim();

      // A plain substring test: any text containing dailymotion goes on, even if it is not a link;
      // anything else gets the Invalid URL toast.
      if (url.contains("dailymotion")) {

        // Playlist links lose their query, so text ending in /playlist/abc?page=2 becomes text
        // ending in /playlist/abc; other links keep any query.
        if (url.contains("playlist") && url.contains("?")) {
          url = url.substring(0, url.indexOf("?"));
        }

        String r = extractFirstGroup(url, "(http(s)?:\\/\\/[^\\s\"\']+)");
        if (r.isEmpty()) {
          r = extractFirstGroup(url, "([^\\s]+\\.[a-zA-Z]{2,9}/[^\\s]+)");
          if (r.isEmpty()) {
            r = "";
          } else {
            r = "http://" + r;
          }
        }
        // Valid when r is non-empty and either matches Patterns.WEB_URL or, failing that, is an
        // http or https URL that java.net.URL accepts without throwing.
        boolean isValid = true;
        if (TextUtils.isEmpty(r)) {
          isValid = false;
        } else if (!Patterns.WEB_URL.matcher(r).matches()) {
          String candidate = "" + r;
          if (URLUtil.isNetworkUrl(candidate)) {
            try {
              new URL(candidate);
            } catch (Exception e) {
              isValid = false;
            }
          } else {
            isValid = false;
          }
        }

        // fetchInfo is sent url itself, not r, so r only decides whether to go on; enqueue returns
        // at once, and Retrofit runs the callbacks on the main thread, so they can touch views
        // directly.
        if (isValid) {

          // show loading screen
          toggleLoading();

          // fetch the video info for the url
          videoService.fetchInfo(url).enqueue(new Callback<InfoResponse>() {
            @Override
            public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {

              // close the loading screen
              toggleLoading();

              // Retrofit gives a null body for a non-success status, so that case falls through to
              // the same error toast as an empty reply.
              InfoResponse video = response.body();
              if (video != null) {
                videoTitle = video.title;
                videoUrl = video.url;
                // When permission is missing, onRequestPermissionsResult calls startDownload once
                // access is granted; the return skips the error toast in both cases.
                if (ContextCompat.checkSelfPermission(DailyMotionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                  ActivityCompat.requestPermissions(DailyMotionActivity.this,
                          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DownloadNotifications.permissionRequestCode);
                } else {
                  startDownload();
                }
                return;
              }
              Toast.makeText(DailyMotionActivity.this, "Opps something went wrong", Toast.LENGTH_SHORT).show();
            }

            // Both callbacks call toggleLoading once, matching the call made before enqueue, so
            // the loading screen ends hidden however the request ends.
            @Override
            public void onFailure(Call<InfoResponse> call, Throwable t) {
              // close the loading screen
              toggleLoading();
              Toast.makeText(DailyMotionActivity.this, "Opps something went wrong", Toast.LENGTH_SHORT).show();
            }
          });
        } else {
          Toast.makeText(DailyMotionActivity.this, "Invalid Url", Toast.LENGTH_SHORT).show();
        }

      } else {
        Toast.makeText(DailyMotionActivity.this, "Invalid URL", Toast.LENGTH_SHORT).show();
      }
    }
  }

  // queues the download; the first one also starts its task and the foreground service
  public final void startDownload() {
    // An empty list means this entry is the first, so this call also starts VideoDownloadTask and
    // the service; otherwise it only appends.
    if (DownloadNotifications.downloads.isEmpty()) {
      String appName = DownloadNotifications.getAppName(this);
      // Files go to a folder named after the app at the root of external storage; the File is
      // handed to the task without the folder being created here.
      String room = Environment.getExternalStorageDirectory().toString() + "/" + appName;
      final DownloadProgress taskArg = new DownloadProgress(videoTitle, videoUrl);
      DownloadNotifications.downloads.add(taskArg);
      new VideoDownloadTask(this, taskArg, new File(room)).execute();

      Intent intent = new Intent(DailyMotionActivity.this, ForegroundService.class);
      intent.putExtra("downloading", "Dailymotion");
      // From Android O, a service started from the background must be started with
      // startForegroundService; older versions use startService.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent);
      } else {
        startService(intent);
      }
    } else {
      // add the download to a queue list -- DownloadNotifications.downloads
      final DownloadProgress taskArg = new DownloadProgress(videoTitle, videoUrl);
      DownloadNotifications.downloads.add(taskArg);
    }

  }

  /**
   * Returns group 1 of the first match found anywhere in html, or an empty string when nothing
   * matches; the regex therefore needs at least one capture group, or group(1) throws.
   */
  static public String extractFirstGroup(String html, String regex) {
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(html);
    if (!m.find()) {
      return "";
    }
    String res = m.group(1);
    return res;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Starts only once the storage request is granted.
    if (requestCode == DownloadNotifications.permissionRequestCode && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // Uses the videoTitle and videoUrl left by the reply that asked for permission.
      startDownload();
    }
  }

  /**
   * Flips between VISIBLE and GONE; INVISIBLE also counts as not visible and becomes VISIBLE, so
   * callers pair their calls to end where they started.
   */
  public final void toggleLoading() {

    // a tiny helper method to toggle visibility of the loading screen
    loadingLayout.setVisibility(loadingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

  }
}
