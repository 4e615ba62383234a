/*
 * Handles one Twitter lookup per click. The typed address is fetched as text by a Volley GET, and
 * TwitterCallback, registered as both the success and the error listener, handles the result. The
 * ad setup matches the other download screens: a native ad for the placeholder, and an
 * interstitial that takes the click once the shared counter in DownloadNotifications reaches its
 * threshold. startDownloadService appends to the shared download list and starts the service only
 * for the first entry. It runs after a granted storage permission result.
 */
package com.downloader.videodownloader.playron;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;
import app.ui.DownloadProgress;
import app.ui.TwitterAdListener;
import app.ui.TwitterAdPlaceholderListener;
import app.ui.TwitterCallback;
import app.ui.TwitterInterstitialLoadCallback;
import app.ui.TwitterNativeAdListener;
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
 * Twitter download screen. It reads the page behind the pasted link through a request queue;
 * TwitterCallback finds the og:video address and offers the naming dialog, whose download button
 * stores the typed name in pendingName and the address in pendingUrl before the download is queued.
 */
public class TwitterActivity extends AppCompatActivity
{
    public LinearLayout loadingScreen;
    public EditText urlEditText;

    /**
     * Both stay null until assigned and go straight into the queued DownloadProgress.
     */
    public String pendingName;
    public String pendingUrl;
    /**
     * Replaced on every click, whether the interstitial or the request takes it.
     */
    public View pendingView;
    public c.e.b.b.a.y.a_2 interstitialAd;
    public AdConfig adConfig;
    public ConfigStore adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);

        adConfig = new AdConfig();
        adHelper = new ConfigStore(this);
        // loadConfig's result overwrites the new AdConfig created above.
        adConfig = adHelper.loadConfig(this);

        findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

        // Build and load the native ad shown in the placeholder
        String adUnitId = adConfig.nativeId;
        Context context = this;
        c.e.b.b.a.v.a_2.e(context, "context cannot be null");
        hn clientFactory =  jn.a.c;
        q10 adapterCreator = new q10();
        // Each builder call below has its own try, so a RemoteException at one step is only logged
        // and the later steps still run.
        ao loaderBuilder = (ao) new en(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        try
        {
            loaderBuilder.Y2(new t40(new TwitterNativeAdListener(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
        }
        try
        {
            loaderBuilder.e1(new em(new TwitterAdPlaceholderListener(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
        }
        try
        {
            loaderBuilder.h3(new pt(4, false, -1, false, 1, null, false, 0));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to specify native ad options", e);
        }
        try
        {
            loaderBuilder.e1(new em(new TwitterAdListener(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
        }
        // If building throws, a d_2 over gq(hq) is used instead, so adLoader is set on both paths
        // before the load call.
        d_2 adLoader;
        try
        {
            adLoader = new d_2(this, loaderBuilder.b(), lm.a);
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.p3("Failed to build AdLoader.", e);

            hq h = new hq();
            gq g = new gq(h);
            adLoader = new d_2(context, g, lm.a);
        }
        tp requestBuilder = new tp();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        up request = new up(requestBuilder);
        try
        {
            adLoader.c_4.S(adLoader.a.a(adLoader.b, request));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
        }

        urlEditText = (EditText) findViewById(R.id.url_edit_text);

        e_2 adRequest = new e_2(new e_2.a_2());
        // interstitialAd is not assigned in this class. Until something sets it, every click takes
        // the request path.
        c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, adRequest, new TwitterInterstitialLoadCallback(this));

        // Assigned last. toggleLoadingScreen dereferences it, so it depends on onCreate having
        // finished.
        loadingScreen = (LinearLayout) findViewById(R.id.ly_loading_screen);
    }

    /**
     * Example with adClickCheckCount 3: at adClickCount 3 with a loaded interstitial, the ad is
     * shown and the count stays 3. Otherwise the page is requested and the count becomes 4.
     */
    public void startDownloadTwitterVideo(View view)
    {
        // Past the threshold, a loaded interstitial takes the click; its dismissal replays it.
        if(DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && interstitialAd != null)
        {
            pendingView = view;
            interstitialAd.d(this);
            return;
        }
        pendingView = view;
        DownloadNotifications.adClickCount++;
        // The address is only trimmed, not checked, before it becomes the request URL.
        String url = urlEditText.getText().toString().trim();

        // Shown here and hidden again by TwitterCallback.
        toggleLoadingScreen();
        // A new request queue is made on every click, and one TwitterCallback instance serves as
        // both listeners.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        TwitterCallback callback = new TwitterCallback(this);
        requestQueue.add(new StringRequest(Request.Method.GET, url, callback, callback));
    }

    /**
     * Appends to the shared queue. The service is started only when this is the first entry.
     */
    public final void startDownloadService()
    {
        // Example: an empty queue gets the entry and a service start. With entries already queued,
        // this one is only appended. Android O and later use startForegroundService.
        if(DownloadNotifications.downloads.isEmpty())
        {
            DownloadNotifications.downloads.add(new DownloadProgress(pendingName, pendingUrl));
            Intent intent = new Intent(this, ForegroundService.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(intent);
            else startService(intent);
        }
        else
        {
            DownloadNotifications.downloads.add(new DownloadProgress(pendingName, pendingUrl));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result)
    {
        super.onRequestPermissionsResult(requestCode, permissions, result);
        // Starts only once the storage request is granted.
        if(requestCode == DownloadNotifications.permissionRequestCode && result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED)
            startDownloadService();
    }

    public final void toggleLoadingScreen()
    {
        // This flips the visibility rather than setting it, so each show at the start of a request
        // needs exactly one matching hide.
        if(loadingScreen.getVisibility() == View.VISIBLE)
            loadingScreen.setVisibility(View.GONE);
        else loadingScreen.setVisibility(View.VISIBLE);
    }
}
