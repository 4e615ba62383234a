/*
 * Registers MediaStoreProvider under the "media" authority and inserts two videos through the
 * content resolver, then launches AllVideos and lays out its list by hand. The second row's title
 * and duration are checked, and tapping it must start Activity_Video_Player with that row's id as
 * videoId; building the player from that same intent must give its VideoView the inserted URI and
 * start it.
 */
package com.downloader.videodownloader.playron.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import standin.MediaStoreProvider;
import video.downloader.savevideos.videodownloadmanager.R;

/** Job 13: AllVideos lists the media store's videos; a tap plays one in Activity_Video_Player. */
@RunWith(RobolectricTestRunner.class)
public class AllVideosTest {

  @Test
  public void listsTheMediaStoreVideosAndPlaysTheTappedOne() {
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    Uri[] uris = new Uri[2];
    String[] titles = {"holiday", "concert"};
    for (int i = 0; i < 2; i++) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Video.Media.DISPLAY_NAME, titles[i] + ".mp4");
      values.put(MediaStore.Video.Media.TITLE, titles[i]);
      // Durations are in milliseconds: concert gets 83,000 + 600,000 = 683,000 ms, which is 11 min
      // 23 s, the "11:23" checked below.
      values.put(MediaStore.Video.Media.DURATION, 83_000L + i * 600_000L);
      uris[i] = RuntimeEnvironment.getApplication().getContentResolver()
          .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    AllVideos activity = Robolectric.buildActivity(AllVideos.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.recyclerView_videos);
    // RecyclerView adds rows only when measured and laid out; 480 by 800 pixels must leave room
    // for both.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    assertEquals(2, list.getChildCount());
    // Index 1 holds concert, the second insert, so the list must keep insertion order here.
    View row = list.getChildAt(1);
    assertEquals("concert", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("11:23", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());

    row.performClick();
    Intent play = shadowOf(activity).getNextStartedActivity();
    assertEquals(Activity_Video_Player.class.getName(), play.getComponent().getClassName());
    // videoId must equal the id at the end of the inserted row's URI.
    assertEquals(ContentUris.parseId(uris[1]), play.getLongExtra("videoId", -1));
    Activity_Video_Player player = Robolectric.buildActivity(Activity_Video_Player.class, play).setup().get();
    ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
    // The player must rebuild, from videoId, the same content URI that insert returned.
    assertEquals(uris[1].toString(), video.getVideoURIString());
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
  }
}
