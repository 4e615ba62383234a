/*
 * Screen that takes an Instagram link, fetches it over HTTP with Volley and adds downloads to the
 * shared DownloadNotifications.downloads list. onCreate loads the ad config, requests an
 * interstitial, shows the ad placeholder and runs the native ad builder chain, with each step
 * guarded by its own try/catch. A download click either goes to the interstitial under the shared
 * click counter, or checks the link, shows the loading screen and sends a request whose response
 * and error go to InstagramFetchCallback and InstagramErrorListener. addToDownloadQueue starts
 * ForegroundService only when the list was empty, and it also runs once the storage permission is
 * granted.
 */
package com.downloader.videodownloader.playron;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.ui.DownloadProgress;
import app.ui.InstagramErrorListener;
import app.ui.InstagramFetchCallback;
import app.ui.InstagramInterstitialLoadListener;
import app.ui.InstagramNativeAdListener;
import app.ui.InstagramNativeAdListener2;
import app.ui.InstagramNativeAdLoadListener;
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

import video.downloader.savevideos.videodownloadmanager.R;

public class InstagramActivity extends AppCompatActivity {
    public ConfigStore adManager;
    /**
     * startDownloadInstagramVideo reads this. This class never assigns it, so while it is null
     * every click takes the fetch path.
     */
    public c.e.b.b.a.y.a_2 interstitialAd;
    public AdConfig adConfig;
    /**
     * pendingName and pendingUrl are wrapped as they stand into a DownloadProgress by
     * addToDownloadQueue. This class never writes them, so they must be set before that method
     * runs.
     */
    public String pendingName;
    public String pendingUrl;
    /**
     * Holds the clicked view when a click goes to the interstitial. This class does not read it.
     */
    public View pendingView;
    public EditText urlEditText;
    /**
     * Flipped by toggleLoadingScreen rather than set directly, so each show needs a matching hide.
     */
    public LinearLayout loadingScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);

        //init ui vars
        urlEditText = findViewById(R.id.url_edit_text);
        loadingScreen = findViewById(R.id.ly_loading_screen);
        adConfig = new AdConfig();
        adManager = new ConfigStore(this);
        // The loaded config supplies interstitialId and nativeId, so it has to be read before
        // either ad request below.
        adConfig = adManager.loadConfig(this);

        e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
        e_2 interstitialRequest = new e_2(interstitialRequestBuilder);
        c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, interstitialRequest,
                new InstagramInterstitialLoadListener(this));

        findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

        // native ad loader
        String nativeId = adConfig.nativeId;
        c.e.b.b.a.v.a_2.e(this, "context cannot be null");
        hn clientFactory = jn.a.c;
        q10 adapterCreator = new q10();
        ao adLoaderBuilder = (ao) new en(clientFactory, this, nativeId, adapterCreator).d(this, false);
        InstagramNativeAdListener nativeAdListener = new InstagramNativeAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.Y2(new t40(nativeAdListener));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
        }
        InstagramNativeAdLoadListener adLoadListener = new InstagramNativeAdLoadListener(this);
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
            // The sixth argument is null here, unlike on the home screen, so no video options
            // object is passed.
            adLoaderBuilder.h3(new pt(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
        }
        // e1 is called a second time on the same builder, this time with
        // InstagramNativeAdListener2, again in its own try/catch.
        InstagramNativeAdListener2 secondAdListener = new InstagramNativeAdListener2(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.e1(new em(secondAdListener));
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

    }

    public void startDownloadInstagramVideo(View view) {
        // If the counter has reached adClickCheckCount and an interstitial is stored, the click goes to
        // the interstitial and no fetch starts. The clicked view is kept in pendingView, and the
        // counter is not incremented.
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
                && interstitialAd != null) {
            pendingView = view;
            interstitialAd.d(this);
        } else {
            DownloadNotifications.adClickCount++;
            // The counter grows before the link check, so a click with a wrong link still counts
            // toward adClickCheckCount. The check is case-sensitive on the trimmed text, so a link
            // typed as Instagram.com fails it and shows the toast.
            if (urlEditText.getText().toString().trim().contains("instagram")) {
                String instagramUrl = urlEditText.getText().toString().trim();
                // show loading screen
                toggleLoadingScreen();
                //create a request queue
                RequestQueue mRequestQueue = Volley.newRequestQueue(this);
                String requestUrl = DailyMotionActivity.extractFirstGroup(instagramUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
                // build a GET request
                StringRequest request = new StringRequest(0, requestUrl,
                        new InstagramFetchCallback(this), new InstagramErrorListener(this));
                //invoke request
                mRequestQueue.add(request);
            } else {
                // Only a rejected link reaches this point, after the click counter has already
                // been incremented.
                Toast.makeText(this, "Enter instagram link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void addToDownloadQueue() {
        // The service is started only when the list is empty before the add; while items are
        // queued, later calls only append. With two quick calls, the first adds item one and
        // starts ForegroundService, and the second only adds item two.
        if (DownloadNotifications.downloads.isEmpty()) {
            //add our download item to list
            DownloadNotifications.downloads.add(new DownloadProgress(pendingName, pendingUrl));
            // get foreground service ready
            Intent intent = new Intent(InstagramActivity.this, ForegroundService.class);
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
        // A VISIBLE view becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE. Calls
        // therefore alternate between show and hide only when they come in pairs.
        this.loadingScreen.setVisibility(this.loadingScreen.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }
}
