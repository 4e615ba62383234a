/*
 * RecyclerView adapter over DownloadedVideosActivity.videoFiles: each row gets a Glide thumbnail,
 * the file name, and a duration read with MediaMetadataRetriever. Rows wire a menu listener and a
 * play listener that both receive the row position. Any failure while binding is rethrown
 * unchecked.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class DownloadedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final DownloadedVideosActivity activity;

    public DownloadedVideosAdapter(DownloadedVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VideoViewHolder is an inner class of the activity, so it is created with activity.new.
        // inflate with attachToRoot false applies the parent's layout params and leaves attaching
        // to the RecyclerView.
        return activity.new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.downloaded_file_blueprint, parent, false));
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int i) {
        try {
            DownloadedVideosActivity.VideoViewHolder holder = (DownloadedVideosActivity.VideoViewHolder) holder1;
            DownloadedVideosActivity context = activity;
            Objects.requireNonNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(context);
            // i ranges from 0 to getItemCount() - 1, so videoFiles must not change size without
            // the adapter being told.
            Uri uri = Uri.fromFile(activity.videoFiles.get(i));
            Objects.requireNonNull(requestManager);
            requestManager.load(uri).into(holder.thumbnailView);
            holder.nameView.setText(activity.videoFiles.get(i).getName());
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String time;
            try {
                retriever.setDataSource(context, Uri.fromFile(activity.videoFiles.get(i)));
                time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (Exception e) {
                e.printStackTrace();
                time = null;
            }
            // Duration is in milliseconds as text. A missing value, or a failed setDataSource,
            // gives 0 and shows "00:00".
            Long timeInMillis = time != null ? Long.parseLong(time) : 0L;
            retriever.release();

            // Example: 125000 ms gives 125 s, then minute 2 and second 5, shown as "02:05". Hours
            // are not split out, so 3725 s shows "62:05".
            long totalSeconds = timeInMillis / 1000;
            long minute = totalSeconds / 60;
            long second = totalSeconds % 60;

            holder.durationView.setText(String.format("%02d:%02d", minute, second));
            // Both listeners capture i at bind time. The menu and the play action therefore
            // address the file at that index when the row is clicked.
            holder.moreOptionsLayout.setOnClickListener(new VideoItemMenuClickListener(this, i));
            holder.mainLayout.setOnClickListener(new VideoItemClickListener(this, i));
        } catch (Throwable th) {
            // sneakyThrow never returns. The leading throw only lets the compiler accept this as
            // the end of the catch block.
            throw sneakyThrow(th);
        }
    }

    @Override
    public int getItemCount() {
        return activity.videoFiles.size();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
