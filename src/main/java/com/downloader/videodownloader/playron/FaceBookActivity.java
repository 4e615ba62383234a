/*
 * Takes a page URL typed by the user and pulls the video address and title out of the page's
 * og:video:url and og:title meta tags. It then offers the result in a rename dialog. When the
 * shared click counter reaches its threshold and an interstitial is loaded,
 * startDownloadFacebookVideo shows the interstitial; otherwise it turns the loading screen on and
 * starts FetchVideoUrlTask, whose onPostExecute turns it off and opens the dialog. The fileName
 * field is written on the task's background thread and read later in onPostExecute.
 * addToDownloadQueue appends pendingName and pendingUrl to DownloadNotifications.downloads and
 * starts ForegroundService only when that list was empty.
 */
package com.downloader.videodownloader.playron;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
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

import app.ui.DownloadProgress;
import app.ui.FaceBookAdListener;
import app.ui.DialogCancelClickListener;
import app.ui.FaceBookAdPlaceholderListener;
import app.ui.FaceBookRenameClickListener;
import app.ui.FaceBookNativeAdPopulator;
import app.ui.FaceBookAdLoadCallback;
import app.download.DownloadNotifications;
import app.config.AdConfig;
import app.config.ConfigStore;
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import video.downloader.savevideos.videodownloadmanager.R;

public class FaceBookActivity extends AppCompatActivity
{
    public LinearLayout loadingScreen;
    public EditText urlEditText;

    /**
     * pendingName and pendingUrl must be set before addToDownloadQueue runs, since it copies both
     * into a new DownloadProgress.
     */
    public String pendingName;
    public String pendingUrl;
    /**
     * Set from og:title by FetchVideoUrlTask and rewritten in onPostExecute into the .mp4 name
     * shown in the dialog.
     */
    public String fileName;
    public View clickedView;
    public c.e.b.b.a.y.a_2 interstitialAd;
    public AdConfig adConfig;
    public ConfigStore adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);

        adConfig = new AdConfig();
        adHelper = new ConfigStore(this);
        adConfig = adHelper.loadConfig(this);

        // Unlike the download list screen, this screen shows the placeholder and requests the
        // native ad on every create, whatever the queue holds.
        findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

        // Build and load the native ad shown in the placeholder
        String adUnitId = adConfig.nativeId;
        Context context = this;
        c.e.b.b.a.v.a_2.e(context, "context cannot be null");
        hn clientFactory =  jn.a.c;
        q10 adapterCreator = new q10();
        ao loaderBuilder = (ao) new en(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        // Each step is wrapped separately, so one RemoteException is logged and the later
        // listeners and options are still set.
        try
        {
            loaderBuilder.Y2(new t40(new FaceBookNativeAdPopulator(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
        }
        try
        {
            loaderBuilder.e1(new em(new FaceBookAdPlaceholderListener(this)));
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
            loaderBuilder.e1(new em(new FaceBookAdListener(this)));
        }
        catch (RemoteException e)
        {
            c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
        }
        // Both the normal path and the catch path assign adLoader, so the load call always has a
        // loader to use.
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
            // A failed load is only logged; the placeholder stays visible without an ad.
            c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);

        }

        urlEditText = (EditText) findViewById(R.id.url_edit_text);

        e_2 adRequest = new e_2(new e_2.a_2());
        // The interstitial is requested after the native ad. startDownloadFacebookVideo uses
        // interstitialAd only when it is non-null.
        c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, adRequest, new FaceBookAdLoadCallback(this));

        loadingScreen = (LinearLayout) findViewById(R.id.ly_loading_screen);
    }

    public final void addToDownloadQueue()
    {
        // Only the first entry starts the service. On Android O and later this uses
        // startForegroundService, which obliges ForegroundService to call startForeground soon
        // after starting, as its onStartCommand does. Later entries are only appended to the same
        // list.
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
        // Queues the download only once the storage request is granted.
        if(requestCode == DownloadNotifications.permissionRequestCode && result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED)
            addToDownloadQueue();
    }

    public void startDownloadFacebookVideo(View someView)
    {
        // Show the interstitial once the click counter reaches the threshold
        if(DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && interstitialAd != null)
        {
            clickedView = someView;
            interstitialAd.d(this);
            return;
        }
        clickedView = someView;
        DownloadNotifications.adClickCount++;
        // The text is passed as typed; a value with no scheme fails in new URL, and the user sees
        // "Wrong URL".
        String url = urlEditText.getText().toString();

        // The loading screen is turned on here and off in onPostExecute, so each fetch must finish
        // before the next toggle or the visible state ends up inverted.
        toggleLoadingScreen();
        new FetchVideoUrlTask().execute(new String[] {url});
    }

    public final void toggleLoadingScreen()
    {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        if(loadingScreen.getVisibility() == View.VISIBLE)
            loadingScreen.setVisibility(View.GONE);
        else loadingScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Non-static, so it reads and writes the activity's fileName and loadingScreen directly and
     * holds the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak") public class FetchVideoUrlTask extends AsyncTask<String, Void, String>
    {
        @Override
        public String doInBackground(String... alfa)
        {
            try
            {
                // Only the first parameter is used. A malformed URL or any I/O error returns null,
                // which onPostExecute reports as "Wrong URL". A name from an earlier page is dropped.
                fileName = null;
                URL url = new URL(alfa[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;

                // Scan the page for the og:video:url meta tag
                while((line = reader.readLine()) != null)
                {
                    // The first line containing the tag ends the scan; later matches on the page
                    // are ignored.
                    if(line.contains("og:video:url") == true)
                    {
                        // The page is read line by line, so the tag and its quoted value must be
                        // on the same line. fileName is set only when og:title follows
                        // og:video:url on that line; otherwise it stays null.
                        String videoUrl = line.substring(line.indexOf("og:video:url"));
                        // Both values are the text between the positions indexOfOccurrence returns
                        // for the first and second double quote. Those positions are counted
                        // within each cut, which starts at its tag name, not from the line start.
                        // The title is cut first, because it is searched in the longer videoUrl
                        // before videoUrl is shortened.
                        if(videoUrl.contains("og:title") == true)
                        {
                            fileName = videoUrl.substring(videoUrl.indexOf("og:title"));
                            fileName = fileName.substring(DownloadNotifications.indexOfOccurrence(fileName, "\"", 1) + 1, DownloadNotifications.indexOfOccurrence(fileName, "\"", 2));
                        }
                        videoUrl = videoUrl.substring(DownloadNotifications.indexOfOccurrence(videoUrl, "\"", 1) + 1, DownloadNotifications.indexOfOccurrence(videoUrl, "\"", 2));
                        // Removing "amp;" turns the HTML-encoded "&amp;" back into "&".
                        if(videoUrl.contains("amp;") == true)
                            videoUrl = videoUrl.replace("amp;", "");
                        if(videoUrl.contains("https") == false)
                            videoUrl = videoUrl.replace("http", "https");
                        reader.close();
                        return videoUrl;
                    }
                }
                reader.close();
                return null;
            }
            catch(Exception like)
            {
                return null;
            }
        }

        @Override
        public void onPostExecute(String result)
        {
            // When loadingScreen is null, all UI work is skipped, including turning the loading
            // screen off.
            if(loadingScreen != null)
            {
                toggleLoadingScreen();
                if(result != null)
                {
                    // fileName is still null here when the page had no og:title on the matched
                    // line, and it is passed to sanitizeFileName as it is.
                    fileName = DownloadNotifications.sanitizeFileName(fileName);
                    // A null or empty name after sanitizing falls back to a sanitized yyyy_MM_dd
                    // HH:mm timestamp plus "_Video.mp4". Any other name only gets ".mp4" added.
                    if((fileName == null) || fileName.equals(""))
                    {
                        SimpleDateFormat calendar = new SimpleDateFormat("yyyy_MM_dd HH:mm");
                        fileName = DownloadNotifications.sanitizeFileName(calendar.format(new Date())) + "_Video.mp4";
                    }
                    else fileName = fileName + ".mp4";
                    Dialog dialog = new Dialog(FaceBookActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_box_download_video);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_blue_round);
                    // Not cancelable, so the back button and taps outside the dialog do not
                    // dismiss it; only the two buttons handle it.
                    dialog.setCancelable(false);
                    TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    TextView renameButton = (TextView) dialog.findViewById(R.id.download_text_view);

                    final EditText editText = (EditText) dialog.findViewById(R.id.et_video_name);
                    // The proposed name is placed in the field for editing; the rename listener
                    // gets editText together with result, the video URL, and reads the text only
                    // when clicked.
                    editText.setText(fileName);

                    cancel.setOnClickListener( new DialogCancelClickListener(dialog));
                    renameButton.setOnClickListener( new FaceBookRenameClickListener(FaceBookActivity.this, dialog, editText, result));
                    dialog.show();
                }
                else
                {
                    Toast.makeText(FaceBookActivity.this, "Wrong URL", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
