/*
 * Runnable that resolves url against task.url and downloads the result as segment 0. On any
 * exception it prints the trace and cancels task.future, interrupting it if it is running.
 */
package app.ui;

import java.net.URI;

public final class UrlResolveTask implements Runnable {


    public final String url;
    public final VideoDownloadTask task;

    public UrlResolveTask(VideoDownloadTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public final void run() {

        VideoDownloadTask task = this.task;
        String url = this.url;
        try {
            URI mediaUrl1 = new URI(task.url);
            // Relative forms resolve against the base: base "/a/list" with "seg.ts" gives
            // "/a/seg.ts".
            URI mediaUrl2 = mediaUrl1.resolve(url);
            task.downloadSegment(0, mediaUrl2.toString());

        } catch (Exception e) {

            e.printStackTrace();
            task.future.cancel(true);
        }
    }
}
