/*
 * RecyclerView adapter that shows a list of VideoItem rows. Each row is inflated from
 * my_row_video, gets its title and duration text, loads its thumbnail Uri through Glide, and opens
 * the player on tap via VideoClickListener. The adapter keeps the caller's list itself, so changes
 * to that list show once the caller notifies the adapter.
 */
package app.videolist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class VideoAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoItem> videos = new ArrayList<>();
    public Context context;

    public VideoAdapter(ArrayList<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_row_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes VideoViewHolder, so this cast holds.
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        VideoItem video = videos.get(position);
        videoHolder.title.setText(video.title);
        videoHolder.duration.setText(video.duration);
        RequestManager requestManager = Glide.with(context);
        Uri thumbnailUri = video.thumbnailUri;
        Objects.requireNonNull(requestManager);
        // Glide clears any earlier load on the recycled ImageView before starting this one.
        requestManager.load(thumbnailUri).into(videoHolder.thumbnail);
        // A new listener per bind captures this row's item, so a recycled view opens the video it
        // now shows.
        videoHolder.itemView.setOnClickListener(new VideoClickListener(this, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{

        public TextView title, duration;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.tv_title);
            duration = view.findViewById(R.id.tv_duration);
            thumbnail = view.findViewById(R.id.imageView_thumbnail);
        }
    }
}
