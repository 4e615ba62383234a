/*
 * Screen that takes a Likee link, downloads its page with Jsoup on a background task, pulls a
 * video URL out of the page's inline window.data script and offers it in a download dialog.
 * onCreate loads the ad config, runs the native ad builder chain and the interstitial request,
 * then binds the views and fills the link field from a "download-url" intent extra. Clicks follow
 * the shared counter rule: the interstitial path stores the view, and otherwise the counter grows
 * and FetchVideoTask runs. FetchVideoTask hides the loading screen, parses the page and builds the
 * file name in the videoName field, which showDownloadDialog then puts into its name field.
 */
package com.downloader.videodownloader.playron;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DialogCancelListener2;
import app.ui.DownloadClickListener;
import app.ui.DownloadProgress;
import app.ui.LikeeAdLoader;
import app.ui.LikeeNativeAdListener;
import app.ui.LikeeNativeAdLoadListener;
import app.ui.LikeeNativeAdPopulator;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import video.downloader.savevideos.videodownloadmanager.R;

public class LikeeActivity extends AppCompatActivity {
    public EditText urlEditText;
    public LinearLayout loadingScreen;
    public AdConfig adConfig;
    public ConfigStore adManager;
    /**
     * The click handler reads this. This class never assigns it, so while it is null every click
     * takes the fetch path.
     */
    public c.e.b.b.a.y.a_2 interstitialAd;
    /**
     * pendingName and pendingUrl are wrapped as they stand by addToDownloadQueue, and this class
     * never writes them, so they must be set before it runs.
     */
    public String pendingName;
    public String pendingUrl;
    /**
     * Null by default. onPostExecute sanitizes it, falls back to a timestamp name when the result
     * is null or empty, appends ".mp4", and then showDownloadDialog copies it into the dialog's
     * name field.
     */
    public String videoName;
    /**
     * Holds the clicked view when a click goes to the interstitial. This class does not read it.
     */
    public View pendingView;

    /**
     * Builds a non-cancelable dialog, so Back presses and outside taps do not dismiss it. Closing
     * depends on the listeners on tv_cancel and the download text, and each of them receives the
     * dialog. The download listener gets the EditText itself, not its text, along with
     * download_url.
     */
    public static void showDownloadDialog(LikeeActivity activity, final String download_url) {
        final Dialog dialog_download_video = new Dialog(activity);
        dialog_download_video.setCancelable(false);
        // It must be requested before setContentView, or Android throws.
        dialog_download_video.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_download_video.setContentView(R.layout.dialog_box_download_video);
        dialog_download_video.getWindow().setBackgroundDrawableResource(R.drawable.bg_blue_round);
        TextView tv_cancel = (TextView) dialog_download_video.findViewById(R.id.tv_cancel);
        TextView textView = (TextView) dialog_download_video.findViewById(R.id.download_text_view);
        final EditText et_video_name = (EditText) dialog_download_video.findViewById(R.id.et_video_name);
        // When called from onPostExecute, videoName already carries its ".mp4" suffix here.
        et_video_name.setText(activity.videoName);
        tv_cancel.setOnClickListener(new DialogCancelListener2(dialog_download_video));
        textView.setOnClickListener(new DownloadClickListener(activity, dialog_download_video, et_video_name, download_url));
        dialog_download_video.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likee);
        this.adConfig = new AdConfig();
        this.adManager = new ConfigStore(this);
        // The loaded config supplies nativeId and interstitialId, so it must be read before the ad
        // setup below.
        this.adConfig = this.adManager.loadConfig(this);

        findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

        // native ad loader
        String nativeId = adConfig.nativeId;
        c.e.b.b.a.v.a_2.e(this, "context cannot be null");
        hn clientFactory = jn.a.c;
        q10 adapterCreator = new q10();
        ao adLoaderBuilder = (ao) new en(clientFactory, this, nativeId, adapterCreator).d(this, false);
        LikeeNativeAdPopulator nativeAdPopulator = new LikeeNativeAdPopulator(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.Y2(new t40(nativeAdPopulator));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
        }
        LikeeNativeAdLoadListener adLoadListener = new LikeeNativeAdLoadListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.e1(new em(adLoadListener));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The sixth argument is null, as on the Instagram screen, so no video options object
            // is passed.
            adLoaderBuilder.h3(new pt(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
        }
        LikeeNativeAdListener nativeAdListener = new LikeeNativeAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // e1 is called a second time on the same builder, now with LikeeNativeAdListener, in
            // its own try/catch.
            adLoaderBuilder.e1(new em(nativeAdListener));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
        }
        // Declared outside the try so that the fallback in the catch, a new hq wrapped in gq, can
        // assign it when b throws. The load step below then always has a loader.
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


        e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
        e_2 interstitialRequest = new e_2(interstitialRequestBuilder);
        c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, interstitialRequest,
                new LikeeAdLoader(this));


        //init ui vars
        loadingScreen = findViewById(R.id.ly_loading_screen);
        urlEditText = findViewById(R.id.url_edit_text);

        // Another screen can pass a link under "download-url". Without that extra, getStringExtra
        // returns null and the field keeps its layout text.
        String url = getIntent().getStringExtra("download-url");
        if (url != null) {
            urlEditText.setText(url);
        }
    }

    public void startLikeeVideoDownload(View view) {
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
                && interstitialAd != null) {
            pendingView = view;
            interstitialAd.d(this);
        } else {
            DownloadNotifications.adClickCount++;
            // The text is not trimmed, unlike on the Instagram screen. If the case-sensitive check
            // for "likee" fails, nothing happens at all: no toast and no fetch, even though the
            // counter has already grown.
            String like_link = this.urlEditText.getText().toString();
            try {
                if (like_link.contains("likee")) {
                    toggleLoadingScreen();
                    // The whole field text is used as the URL. If Jsoup fails with an IOException,
                    // doInBackground returns null, and onPostExecute then lands in its catch and
                    // shows the error toast.
                    new FetchVideoTask().execute(like_link);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addToDownloadQueue() {
        // The service starts only when this add is the first item in the list. Later calls only
        // append while items are still queued.
        if (DownloadNotifications.downloads.isEmpty()) {
            //add our download item to list
            DownloadNotifications.downloads.add(new DownloadProgress(pendingName, pendingUrl));
            // get foreground service ready
            Intent intent = new Intent(LikeeActivity.this, ForegroundService.class);
            // start our service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } else {
            //add our download item to list
            DownloadNotifications.downloads.add(new DownloadProgress(pendingName, pendingUrl));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending download is queued only once the storage request is granted.
        if (requestCode == DownloadNotifications.permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            addToDownloadQueue();
    }

    public final void toggleLoadingScreen() {
        // VISIBLE turns to GONE, and any other state turns to VISIBLE. The show before execute and
        // the hide in onPostExecute keep these calls paired.
        this.loadingScreen.setVisibility(this.loadingScreen.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }

    /**
     * Inner, non-static task, so it calls toggleLoadingScreen and reads and writes videoName on
     * the enclosing activity. The annotation silences the lint warning about that reference.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class FetchVideoTask extends AsyncTask<String, Void, Document> {
        public FetchVideoTask() {
        }

        @Override
        public Document doInBackground(String... strings) {
            Document document = null;
            try {
                document = Jsoup.connect(strings[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document document) {
            String windowData = "";
            // The pattern needs a literal space after "window.data", then optional spaces, "=",
            // and a body in braces. The lazy .+? stops at the first "};", and without DOTALL the
            // body must sit on one line. From window.data = {"video_url":"v_4.mp4"}; group 1 is
            // {"video_url":"v_4.mp4"}.
            Pattern compile = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?});");
            // The loading screen is hidden before parsing, so it goes away on every outcome,
            // including a null document and the parse failures caught below.
            toggleLoadingScreen();
            try {
                Matcher m = compile.matcher(document.html());
                // If there are several matches, only the last one is kept. If there are none,
                // windowData stays "", and new JSONObject("") throws into the catch below.
                while (m.find()) {
                    // Group 1 is the object alone, without the prefix and the trailing ";".
                    windowData = m.group(1);
                }
                // getString throws if video_url is missing, which lands in the catch. replace
                // removes every "_4", so "v_4.mp4" becomes "v.mp4".
                String url = new JSONObject(windowData).getString("video_url").replace("_4", "");
                // An empty video_url gives the "Wrong URL" toast instead of the dialog.
                if (!url.equals("")) {
                    //get file name
                    videoName = DownloadNotifications.sanitizeFileName(videoName);
                    if (videoName == null || videoName.equals("")) {
                        // A null or empty name falls back to the current time in the "yyyy_MM_dd
                        // HH:mm" pattern, sanitized so the colon becomes "_", plus "_Video.mp4".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm");
                        videoName = DownloadNotifications.sanitizeFileName(simpleDateFormat.format(new Date())) + "_Video.mp4";
                    } else {
                        // A sanitized name such as "clip" becomes "clip.mp4".
                        videoName = videoName + ".mp4";
                    }
                    // onPostExecute runs on the main thread, so the dialog and toasts can be shown
                    // directly from here.
                    LikeeActivity.showDownloadDialog(LikeeActivity.this, url);
                } else {
                    Toast.makeText(LikeeActivity.this, "Wrong URL", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LikeeActivity.this, "Opps something went wrong", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
