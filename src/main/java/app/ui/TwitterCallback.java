package app.ui;

import com.downloader.videodownloader.playron.TwitterActivity;

/**
 * Holds TwitterActivity for b_2. It declares no methods of its own.
 */
public class TwitterCallback implements c.b.f.b_2 {
    public final TwitterActivity activity;

    public TwitterCallback(TwitterActivity activity) {
        this.activity = activity;
    }


}
