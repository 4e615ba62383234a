/*
 * Queries the external video collection for id, title and duration. Each row becomes a VideoItem
 * with an mm:ss duration and its content URI, and the list is shown in a vertical RecyclerView
 * through VideoAdapter.
 */
package com.downloader.videodownloader.playron.VideoPlayer;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videolist.VideoAdapter;
import app.videolist.VideoItem;

import java.util.ArrayList;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Lists the device's videos from the media store; a tap opens Activity_Video_Player.
 */
public class AllVideos extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_videos);

    ArrayList<VideoItem> videos = new ArrayList<>();
    Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    String[] projection = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
    };
    // There is no selection and no sort order, so every row comes back in the provider's default
    // order.
    Cursor cursor = getContentResolver().query(collection, projection, null, null, null);
    while (cursor.moveToNext()) {
      long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
      String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
      // Duration comes in milliseconds. For example, 125000 gives 125 seconds and 02:05. Minutes
      // are not capped, so 3725 seconds shows as 62:05.
      long seconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
      String duration = String.format("%02d:%02d", seconds / 60, seconds % 60);
      videos.add(new VideoItem(title, duration, id, ContentUris.withAppendedId(collection, id)));
    }
    // The cursor is closed once every row has been copied, before the adapter is built.
    cursor.close();

    RecyclerView recyclerView = findViewById(R.id.recyclerView_videos);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new VideoAdapter(videos, this));
  }
}
