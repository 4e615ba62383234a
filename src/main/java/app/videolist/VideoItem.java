/*
 * One video row's data: the title and duration display text, the numeric id passed to the player,
 * and the thumbnail Uri.
 */
package app.videolist;

import android.net.Uri;

public class VideoItem {
    public String title, duration;
    public long videoId;
    public Uri thumbnailUri;

    public VideoItem(String title, String duration, long videoId, Uri thumbnailUri) {
        this.title = title;
        this.duration = duration;
        this.videoId = videoId;
        this.thumbnailUri = thumbnailUri;
    }
}
