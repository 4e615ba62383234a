/*
 * Shows the shared download queue in DownloadNotifications.downloads as a list, and also requests
 * an interstitial each time it is created. When the queue is not empty, it also requests a native
 * ad for a placeholder. onCreate builds the adapter and stores it in the static
 * DownloadNotifications.adapter, which the nested UpdateNotificationReciever uses to refresh rows
 * from the same list. The receiver is registered for the "update" action in onResume and
 * unregistered in onPause. On each broadcast it redraws only the row at DownloadTask.currentIndex.
 * Rows read the shared list directly on every bind, so the adapter keeps no copy of the data.
 */
package com.downloader.videodownloader.playron;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.ui.DownloadinAdFailListener;
import app.ui.DownloadinNativeListener;
import app.ui.DownloadinDeleteDialogClickListener;
import app.ui.DownloadinAdLoadCallback;
import app.download.DownloadNotifications;
import app.ui.DownloadTask;
import app.config.AdConfig;
import app.config.ConfigStore;
import app.ui.DownloadinNativeAdListener;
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

import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class DownloadinActivity extends AppCompatActivity
{
    public View pendingView;
    /**
     * Registered in onResume and unregistered in onPause; the same instance must be used for both
     * calls, since unregisterReceiver throws for a receiver that is not registered.
     */
    public UpdateNotificationReciever receiver;
    public c.e.b.b.a.y.a_2 interstitialAd;
    public AdConfig adConfig;
    public ConfigStore adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadin);

        adConfig = new AdConfig();
        adHelper = new ConfigStore(this);
        // The stored config replaces the default instance, and its nativeId and interstitialId
        // choose the ad units requested below.
        adConfig = adHelper.loadConfig(this);
        e_2 adRequest = new e_2(new e_2.a_2());
        c.e.b.b.a.y.a_2.a(this, adConfig.interstitialId, adRequest, new DownloadinAdLoadCallback(this));

        // The empty view and the ad placeholder exclude each other, and this check runs once per
        // onCreate: a queue that fills later does not request the native ad until the activity is
        // created again.
        if(DownloadNotifications.downloads.isEmpty())
            findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
        else
        {
            findViewById(R.id.rl_add_placeHolder).setVisibility(View.VISIBLE);

            // Build and load the native ad shown in the placeholder
            String adUnitId = adConfig.nativeId;
            Context context = this;
            c.e.b.b.a.v.a_2.e(context, "context cannot be null");
            hn clientFactory =  jn.a.c;
            q10 adapterCreator = new q10();
            ao loaderBuilder = (ao) new en(clientFactory, context, adUnitId, adapterCreator).d(context, false);
            // Each builder call has its own try, so a RemoteException from one step is only logged
            // and the remaining listeners and options are still applied.
            try
            {
                loaderBuilder.Y2(new t40(new DownloadinNativeAdListener(this)));
            }
            catch (RemoteException e)
            {
                c.e.b.b.a.v.a_2.E3("Failed to add google native ad listener", e);
            }
            try
            {
                loaderBuilder.e1(new em(new DownloadinNativeListener(this)));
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
                loaderBuilder.e1(new em(new DownloadinAdFailListener(this)));
            }
            catch (RemoteException e)
            {
                c.e.b.b.a.v.a_2.E3("Failed to set AdListener.", e);
            }
            // adLoader is assigned on both paths, so the load call below has a loader even when
            // building from loaderBuilder fails.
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
                // A failure to start the load is only logged; the placeholder made visible above
                // stays visible.
                adLoader.c_4.S(adLoader.a.a(adLoader.b, request));
            }
            catch (RemoteException e)
            {
                c.e.b.b.a.v.a_2.p3("Failed to load ad.", e);

            }
        }

        // Created here, before the first onResume registers it, so registration never gets null.
        receiver = new DownloadinActivity.UpdateNotificationReciever();

        RecyclerView recyclerViewDownloadedFiles = (RecyclerView) findViewById(R.id.recycler_view_downloaded_files);
        recyclerViewDownloadedFiles.setLayoutManager(new LinearLayoutManager(DownloadinActivity.this, LinearLayoutManager.VERTICAL, false));
        // The assignment inside setAdapter publishes the adapter to the static field that
        // UpdateNotificationReciever checks; the receiver skips updates while that field is null.
        recyclerViewDownloadedFiles.setAdapter(DownloadNotifications.adapter = new DownloadinItemHolder()
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
            {
                // The row is inflated without attaching it to the parent, because RecyclerView
                // attaches it itself.
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.downloading_file_blueprint, viewGroup, false));
            }

            @SuppressLint({"DefaultLocale", "SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder alfa, int i)
            {
                // getItemCount returns the list size, so with no entries RecyclerView normally
                // requests no rows; if a bind still arrives, the row is left as it was.
                if(DownloadNotifications.downloads.size() > 0)
                {
                    // Load the thumbnail with a placeholder drawable
                    DownloadinActivity activity = DownloadinActivity.this;
                    Objects.requireNonNull(activity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManager requestManager = Glide.with(activity);
                    // The download's url is also the thumbnail source; the placeholder drawable
                    // shows while Glide loads it.
                    String thumbnailUrl = DownloadNotifications.downloads.get(i).url;
                    RequestBuilder thumbnailRequest = (RequestBuilder) requestManager.load(thumbnailUrl)
                    .placeholder(getDrawable(R.drawable.bg_secondary_top_round_filled));
                    thumbnailRequest.into(((ViewHolder) alfa).thumbnail);

                    ((ViewHolder) alfa).nameText.setText(DownloadNotifications.downloads.get(i).name);

                    // Only the exact value -100.0 selects the plain "Downloading" label, and a
                    // positive byte count shows getProgressText; for zero or any other negative
                    // value, statusText is not set in this bind.
                    if(DownloadNotifications.downloads.get(i).downloadedBytes == -100.0d)
                        ((ViewHolder) alfa).statusText.setText("Downloading");
                    else if(DownloadNotifications.downloads.get(i).downloadedBytes > 0.0d)
                        ((ViewHolder) alfa).statusText.setText(DownloadNotifications.downloads.get(i).getProgressText());
                    // Any status containing "Not Downloading" makes the bar indeterminate.
                    // Otherwise the bar is determinate and set to progress: with progress 42 and
                    // the default max of 100, it fills 42 of 100, and percentageText reads "42%"
                    // in both cases.
                    if(DownloadNotifications.downloads.get(i).status.contains("Not Downloading") == true)
                    {
                        // isIndeterminate is checked first, so setIndeterminate is called only
                        // when the mode actually changes.
                        if(((ViewHolder) alfa).progressBar.isIndeterminate() == false)
                            ((ViewHolder) alfa).progressBar.setIndeterminate(true);
                    }
                    else
                    {
                        if(((ViewHolder) alfa).progressBar.isIndeterminate() == true)
                            ((ViewHolder) alfa).progressBar.setIndeterminate(false);
                        ((ViewHolder) alfa).progressBar.setProgress(DownloadNotifications.downloads.get(i).progress);
                    }
                    ((ViewHolder) alfa).percentageText.setText(DownloadNotifications.downloads.get(i).progress + "%");
                    ((ViewHolder) alfa).moreOptions.setOnClickListener(new DownloadinDeleteDialogClickListener(this, i));
                }
            }

            @Override
            public int getItemCount()
            {
                // The size is read live from the shared list, so new entries appear once a notify
                // call reaches the adapter.
                return DownloadNotifications.downloads.size();
            }
        });
    }

    @Override
    public void onPause()
    {
        // While paused, "update" broadcasts are not received; rows still show current values when
        // they are next bound, since binds read the list directly.
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        IntentFilter updateDatasetFilter = new IntentFilter();
        updateDatasetFilter.addAction("update");
        // Only the "update" action is matched; other broadcasts never reach onReceive.
        registerReceiver(receiver, updateDatasetFilter);
        super.onResume();
    }

    /**
     * Base type for the anonymous adapter built in onCreate; it only adds a reference to the outer
     * activity.
     */
    public abstract class DownloadinItemHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public final DownloadinActivity activity = DownloadinActivity.this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public TextView statusText;
        public TextView percentageText;
        public ProgressBar progressBar;
        public ImageView thumbnail;
        public LinearLayout moreOptions;

        /**
         * Each child view is looked up once per inflated row, so binds do not repeat findViewById;
         * R.id.downloaded backs statusText.
         */
        public ViewHolder(View alfa)
        {
            super(alfa);
            nameText = (TextView) alfa.findViewById(R.id.name);
            statusText = (TextView) alfa.findViewById(R.id.downloaded);
            percentageText = (TextView) alfa.findViewById(R.id.percentage);
            progressBar = (ProgressBar) alfa.findViewById(R.id.progress_bar);
            thumbnail = (ImageView) alfa.findViewById(R.id.thumbnail);
            moreOptions = (LinearLayout) alfa.findViewById(R.id.more_options);
        }
    }

    /**
     * Being static, the receiver holds no activity reference and reaches the list and adapter only
     * through DownloadNotifications.
     */
    public static class UpdateNotificationReciever extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Both checks keep notifyItemChanged off a missing adapter and an empty list; only the
            // row at DownloadTask.currentIndex is redrawn for each broadcast.
            if((DownloadNotifications.adapter != null) && (DownloadNotifications.downloads.isEmpty() == false))
                DownloadNotifications.adapter.notifyItemChanged(DownloadTask.currentIndex);
        }
    }
}
