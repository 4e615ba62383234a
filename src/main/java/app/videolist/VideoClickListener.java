/*
 * On tap, starts Activity_Video_Player with the captured item's videoId as a long extra named
 * "videoId"; the adapter argument is not kept.
 */
package app.videolist;

import android.content.Intent;
import android.view.View;

import com.downloader.videodownloader.playron.VideoPlayer.Activity_Video_Player;

public class VideoClickListener implements View.OnClickListener {

    public final VideoItem video;

    @Override
    public void onClick(View v) {
        Intent i=new Intent(v.getContext(), Activity_Video_Player.class);
        i.putExtra("videoId",video.videoId);
        v.getContext().startActivity(i);
    }

    public VideoClickListener(VideoAdapter videoAdapter, VideoItem video) {
        this.video = video;
    }
}
