/*
 * Plays one video from the external media store. The id from the videoId extra is appended to the
 * video collection URI and handed to the VideoView, and VideoView applies start once the video is
 * prepared.
 */
package com.downloader.videodownloader.playron.VideoPlayer;

import android.content.ContentUris;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Plays the media store video whose id comes in the "videoId" extra.
 */
public class Activity_Video_Player extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_player);

    // Without the extra the id is 0, which gives a URI ending in /0.
    long videoId = getIntent().getLongExtra("videoId", 0);
    VideoView videoView = findViewById(R.id.videoView);
    videoView.setVideoURI(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId));
    videoView.start();
  }
}
