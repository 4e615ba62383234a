/*
 * Handles one Snack Video lookup per click. The share link's last path segment becomes the
 * shortKey form field, which Retrofit posts with fixed os, sig and client key values to the
 * address in snack_api_url. The JSON answer then feeds the naming dialog. Responses pass through
 * SnackVideoInterceptor before Gson parses them. The loading screen is toggled once when a request
 * starts and once when it ends. startDownloadService reads pendingName and pendingUrl, which this
 * class never assigns, and it runs after a granted storage permission result.
 */
package com.downloader.videodownloader.playron;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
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

import com.google.gson.JsonObject;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.SnackVideoApi;
import app.download.DownloadNotifications;
import app.ui.DownloadProgress;
import app.ui.SnackVideoAdFailListener;
import app.ui.SnackVideoAdLoadCallback;
import app.ui.SnackVideoDialogCancelListener;
import app.ui.SnackVideoInterceptor;
import app.ui.SnackVideoNativeAdListener;
import app.ui.SnackVideoNativeFailListener;
import app.ui.SnackVideoRenameClickListener;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Snack Video download screen. It asks the Snack Video API for the video of the pasted
 * share link, whose last path segment is the key, and offers the naming dialog for its address.
 */
public class SnackVideoActivity extends AppCompatActivity
{
    public LinearLayout loadingScreen;
    public EditText urlEditText;

    /**
     * Both start as null and go straight into the queued DownloadProgress, so they must be
     * assigned before startDownloadService runs.
     */
    public String pendingName;
    public String pendingUrl;
    /**
     * This is set on every click, on both the interstitial path and the direct path, so it holds
     * the view behind the latest attempt.
     */
    public View clickedView;
    public c.e.b.b.a.y.a_2 interstitialAd;
    public AdConfig adUnitIds;
    public ConfigStore adHelper;

    /**
     * The API answers 200 with a gzip-compressed JSON body and no Content-Encoding header, so
     * OkHttp leaves it compressed; SnackVideoInterceptor hands such answers here.
     */
    public static class ApiClient
    {
        /**
         * Reads the whole body through a GZIPInputStream into memory, then builds a copy of the
         * response with the inflated bytes and the original content type. Reading consumes the
         * original body stream, which is why a new body has to replace it. If the body is not in
         * gzip form, the GZIPInputStream constructor throws a ZipException, which is an
         * IOException and propagates out of this method.
         */
        public Response decodeResponse(Response response) throws IOException
        {
            ResponseBody body = response.body();
            byte[] json;
            // try-with-resources closes the gzip stream, and the body stream under it, even when
            // reading fails.
            try (GZIPInputStream in = new GZIPInputStream(body.byteStream()))
            {
                json = IOUtils.toByteArray(in);
            }
            // newBuilder keeps the status and headers and only the body changes. For example, a
            // 300-byte compressed answer could become 1200 bytes of JSON here.
            return response.newBuilder().body(ResponseBody.create(json, body.contentType())).build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snack_video);

        adUnitIds = new AdConfig();
        adHelper = new ConfigStore(this);
        // loadConfig's result overwrites the fresh AdConfig created above, so adUnitIds holds
        // whatever loadConfig returns.
        adUnitIds = adHelper.loadConfig(this);

        findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

        // Build and load the native ad shown in the placeholder
        String adUnitId = adUnitIds.nativeId;
        Context context = this;
        c.e.b.b.a.v.a_2.e(context, "context cannot be null");
        hn clientFactory =  jn.a.c;
        q10 adapterCreator = new q10();
        // Each builder call below has its own try, so a RemoteException at one step is only logged
        // and the later steps still run before the loader is built.
        ao loaderBuilder = (ao) new en(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        try
        {
            loaderBuilder.Y2(new t40(new SnackVideoNativeAdListener(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
        }
        try
        {
            loaderBuilder.e1(new em(new SnackVideoNativeFailListener(this)));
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
            loaderBuilder.e1(new em(new SnackVideoAdFailListener(this)));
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
            // A failed load start is only logged, and onCreate goes on to the url field, the
            // interstitial and the loading screen.
            adLoader.c_4.S(adLoader.a.a(adLoader.b, request));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);
        }

        urlEditText = (EditText) findViewById(R.id.url_edit_text);

        e_2 adRequest = new e_2(new e_2.a_2());
        // interstitialAd is null until something assigns it. Until then, the threshold check in
        // startDownloadSnackVideo falls through to the direct request path.
        c.e.b.b.a.y.a_2.a(this, adUnitIds.interstitialId, adRequest, new SnackVideoAdLoadCallback(this));

        // loadingScreen is assigned last. toggleLoadingScreen dereferences it, so it depends on
        // onCreate having finished, which is already true for click handlers.
        loadingScreen = (LinearLayout) findViewById(R.id.ly_loading_screen);
    }

    /**
     * Runs from a click with the pressed view. Example with adClickCheckCount 3: at adClickCount 3
     * with a loaded interstitial, the ad is shown and the count stays 3. With no interstitial, the
     * request goes ahead and the count becomes 4. The counter lives in DownloadNotifications, so
     * the Twitter screen shares it.
     */
    public void startDownloadSnackVideo(View view)
    {
        // Past the threshold, a loaded interstitial takes the click; its dismissal replays it.
        if(DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && interstitialAd != null)
        {
            clickedView = view;
            interstitialAd.d(this);
            return;
        }
        clickedView = view;
        DownloadNotifications.adClickCount++;
        String shortKey = Uri.parse(urlEditText.getText().toString().trim()).getLastPathSegment();

        // Shown here and hidden again when the answer, or the failure, arrives.
        toggleLoadingScreen();
        String apiUrl = getString(R.string.snack_api_url);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SnackVideoInterceptor(new ApiClient()))
                .build();
        // The call names the API's full address (@Url), so the base is only the host's root.
        SnackVideoApi api = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(apiUrl).resolve("/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SnackVideoApi.class);
        // The call runs on an io thread and delivers its result on the main thread, where the UI
        // can be changed. Network failures, a non-2xx status and a body that is not JSON all
        // arrive in onError.
        api.fetchVideo(apiUrl, shortKey, "android", getString(R.string.snack_sig), getString(R.string.snack_client_key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<JsonObject>()
                {
                    @Override
                    public void onNext(JsonObject answer)
                    {
                        // showDownloadDialog hides the loading screen itself, so onNext does not
                        // toggle it again.
                        showDownloadDialog(answer);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Hides the loading screen shown when the request began, then reports the
                        // failure.
                        toggleLoadingScreen();
                        Toast.makeText(SnackVideoActivity.this, "Video not found", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });
    }

    /**
     * The answer is {"title": ..., "url": ...}; without a url the loading screen goes with a toast.
     */
    public final void showDownloadDialog(JsonObject answer)
    {
        // This comes first so both outcomes below hide the screen. It matches the toggle made when
        // the request started.
        toggleLoadingScreen();
        if(answer == null || !answer.has("url"))
        {
            Toast.makeText(this, "Video not found", Toast.LENGTH_SHORT).show();
            return;
        }
        String videoAddress = answer.get("url").getAsString();
        // Without a title the name is built from Snack_Video. Whatever sanitizeFileName returns
        // gets .mp4 appended, for example Snack_Video.mp4 if the text passes through unchanged.
        String title = answer.has("title") ? answer.get("title").getAsString() : "Snack_Video";
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches don't close it. The cancel and download text views
        // carry its listeners.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_download_video);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_blue_round);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView download = dialog.findViewById(R.id.download_text_view);
        EditText nameField = dialog.findViewById(R.id.et_video_name);
        nameField.setText(DownloadNotifications.sanitizeFileName(title) + ".mp4");
        cancel.setOnClickListener(new SnackVideoDialogCancelListener(dialog));
        // The listener gets the name field itself rather than its current text, so edits made
        // before download is pressed are visible to it.
        download.setOnClickListener(new SnackVideoRenameClickListener(this, dialog, nameField, videoAddress));
        dialog.show();
    }

    /**
     * Appends to the shared queue. The service is started only when this is the first entry.
     */
    public final void startDownloadService()
    {
        // Example: with an empty queue, the entry is added and the service is started. With one
        // entry already queued, this one becomes the second and no start call is made. Android O
        // and later use startForegroundService, older versions use startService.
        if(DownloadNotifications.downloads.isEmpty())
        {
            // The entry is added before the start call, so it is already in the queue when the
            // service is created.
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
        // Only the first result is checked. An empty result array, which a cancelled request can
        // produce, starts nothing.
        super.onRequestPermissionsResult(requestCode, permissions, result);
        // Starts only once the storage request is granted.
        if(requestCode == DownloadNotifications.permissionRequestCode && result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED)
            startDownloadService();
    }

    /**
     * This flips the visibility instead of setting it, so each show must be matched by exactly one
     * hide. Each request here toggles once at its start, then once in showDownloadDialog or in
     * onError.
     */
    public final void toggleLoadingScreen()
    {
        if(loadingScreen.getVisibility() == View.VISIBLE)
            loadingScreen.setVisibility(View.GONE);
        else loadingScreen.setVisibility(View.VISIBLE);
    }
}
