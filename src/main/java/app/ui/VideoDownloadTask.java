/*
 * Downloads one queued item whose URL points to a playlist of segment lines, appending every
 * segment into one output file whose name always contains mp4. The constructor builds the file and
 * records the item in the static DownloadTask.currentItem and DownloadTask.currentIndex.
 * loadPlaylist reads the non-comment lines and submits one UrlResolveTask per line to executor,
 * which must be set before it runs. downloadSegment fetches a segment into a pooled buffer,
 * appends it with writeChunk and reports progress through updateProgress. moveToNext marks the
 * item Completed, then either starts the next item's task or clears the list and stops
 * ForegroundService.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;

import app.download.DownloadNotifications;
import app.download.task.BackgroundTask;

import com.downloader.videodownloader.playron.ForegroundService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public class VideoDownloadTask extends BackgroundTask<Object, Integer, Object> {
    public final String url;
    public final Context context;
    public final File outputFile;
    /**
     * Number of segment lines found by loadPlaylist; it is the divisor in updateProgress, so it
     * must be set before any segment reports progress.
     */
    public int totalCount;
    public int chunkCount;
    /**
     * Opened by loadPlaylist; its monitor also serializes writeChunk across threads.
     */
    public FileOutputStream outputStream;
    public ExecutorService executor;
    /**
     * Holds buffers returned by writeChunk after their bytes are written, so later segments reuse
     * them instead of allocating; the concurrent queue lets several threads poll and add.
     */
    public final Queue<byte[]> bufferPool = new ConcurrentLinkedQueue<>();
    /**
     * Next value passed to updateProgress; it starts at 1, so the first finished segment reports 1
     * of totalCount.
     */
    public int progressStep = 1;


    public VideoDownloadTask(Context context, DownloadProgress item, File path) {

        // Installs a VM policy with no checks enabled, which replaces the StrictMode VM policy for
        // the whole process, not just this task.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        url = item.url;
        this.context = context;
        // Replaces / : * ? | < and > with underscores, e.g. "a/b:c" becomes "a_b_c"; other
        // characters are kept.
        String filePath = item.name.replaceAll("[/:*?|<>]", "_");
        // Creates the directory and any missing parents before loadPlaylist opens the output file
        // in it.
        path.mkdirs();
        // The test looks for "mp4" anywhere in the raw name: "clip" becomes "clip.mp4", while
        // "clip.mp4" and "mp4clip" are kept as they are.
        if (!item.name.contains("mp4")) {
            filePath = filePath + ".mp4";
            this.outputFile = new File(path, filePath);
        } else {
            this.outputFile = new File(path, filePath);
        }

        // Sets the shared static state read by updateProgress and moveToNext. indexOf returns the
        // first equal element, or -1 when the item is not in the list.
        DownloadTask.currentItem = item;
        DownloadTask.currentIndex = DownloadNotifications.downloads.indexOf(item);

    }

    /**
     * Stores Completed on the current item, advances the shared index and starts the next item's
     * task from here, so each item in the list is started from the previous one's moveToNext.
     */
    public final void moveToNext(){
        // update the current status
        if(DownloadTask.currentItem != null){
            DownloadTask.currentItem.status = "Completed";
            // The size check skips the write-back when the list has shrunk to or below the saved
            // index.
            if(DownloadNotifications.downloads.size() > DownloadTask.currentIndex){
                DownloadNotifications.downloads.set(DownloadTask.currentIndex, DownloadTask.currentItem);
            }
        }

        DownloadTask.currentIndex++;

        if(DownloadNotifications.downloads.size()> DownloadTask.currentIndex){
            // URLs containing this substring get another VideoDownloadTask, writing into a
            // directory under external storage; every other URL goes to DownloadTask.
            if (DownloadNotifications.downloads.get(DownloadTask.currentIndex).url.contains("dailymotion"))
            {
                String downloadPath = Environment.getExternalStorageDirectory()
                    .toString() + "/" + DownloadNotifications.getAppName(context);
                VideoDownloadTask task = new VideoDownloadTask(context,
                    DownloadNotifications.downloads.get(DownloadTask.currentIndex),
                    new File(downloadPath));
                // The new task's constructor overwrites currentItem and currentIndex again,
                // recomputing the index with indexOf.
                task.execute();
            } else {
                new DownloadTask(context).execute();
            }
        } else {
            // End of the list: clearing currentItem also makes any later updateProgress call on a
            // running task cancel its future.
            DownloadNotifications.downloads.clear();
            DownloadTask.currentItem = null;
            this.context.stopService(new Intent(this.context, ForegroundService.class));
        }
    }

    /**
     * Turns the count of finished segments into a percentage and pushes it to the notification. If
     * the current item is null or no longer pending, future is cancelled first, but the method
     * does not return early.
     */
    public void updateProgress(Integer... progress) {
        if (DownloadTask.currentItem == null || !DownloadTask.currentItem.pending) {
            this.future.cancel(true);
        }
        int pos = progress[0];

        // The long multiply keeps pos * 100 from overflowing int; e.g. pos 3 of totalCount 12
        // gives 300 / 12 = 25.
        int percent = (int) (pos * 100L / totalCount);
        if(DownloadTask.currentItem != null){
            DownloadTask.currentItem.progress = percent;
            DownloadTask.currentItem.downloadedBytes = -100;
            DownloadNotifications.updateNotification(DownloadTask.currentItem, context);
        }
    }

    /**
     * Reads the playlist at the task's URL and hands every segment line
     * to the executor for download.
     * @throws InterruptedException
     */
    public final void loadPlaylist() throws IOException, InterruptedException {
        // Starts from an empty file, so a rerun never appends to an earlier attempt's bytes.
        outputFile.delete();
        outputStream = new FileOutputStream(outputFile);
        final BufferedReader reader = new BufferedReader(
            new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8));

        ArrayList<String> lines = new ArrayList<>();

        String line;
        while ((line = reader.readLine()) != null) {
            // Thread.interrupted clears the interrupt flag as it tests it, so the thrown
            // InterruptedException is what carries the cancellation out.
            if (Thread.interrupted()) { throw new InterruptedException(); }
            // Lines starting with # and empty lines are skipped; every other line, e.g. "seg1.ts",
            // is taken as one segment.
            if (line.startsWith("#") || line.length() <= 0) { continue; }
            lines.add(line);
        }
        reader.close();

        // Set after the whole listing is read and before any segment task is submitted.
        totalCount = lines.size();

        for (String relativeUrl: lines) {
            // Each line is passed unchanged to a UrlResolveTask that holds this task.
            executor.execute(new UrlResolveTask(this, relativeUrl));
        }
        // shutdown lets the submitted tasks finish but accepts no new ones, and it does not wait,
        // so this method returns while segments may still be downloading.
        executor.shutdown();
    }

    /**
     * Downloads a media segment into a pooled buffer, growing it as needed,
     * then calls writeChunk to append it to the file and updates progress.
     * A failed fetch, read or write is thrown on.
     */
    public final int downloadSegment(int seq, String absoluteUrl) {
        InputStream inputStream;
        try {
            inputStream = new URL(absoluteUrl).openStream();
        } catch (Exception exception) {
            // Thrown on, so UrlResolveTask cancels the download rather than skip the segment.
            throw new RuntimeException(exception);
        }
        try {
            byte[] buffer = bufferPool.poll();
            // A new buffer has 1,024,000 bytes, but a pooled one may be larger, because grown
            // buffers go back to the pool too.
            if (buffer == null) { buffer = new byte[1024000]; }
            int length = 0;
            while (true) {
                // Reads into the buffer's free tail; read may return fewer bytes than asked and
                // returns -1 at end of stream.
                int n = inputStream.read(buffer, length, buffer.length - length);
                if (n < 0) { break; }
                length += n;
                // When the buffer is full it grows by half, e.g. from 1,024,000 to 1,536,000
                // bytes, and the bytes read so far are copied over. Growing at exactly full keeps
                // the next read's length above zero, since a zero-length read would return 0 and
                // loop forever.
                if (buffer.length - length == 0) {
                    byte[] newBuffer = new byte[buffer.length * 3 / 2];
                    System.arraycopy(buffer, 0, newBuffer, 0, length);
                    buffer = newBuffer;
                }
            }
            chunkCount++;
            // writeChunk hands the buffer to the pool once it is written, so this method must not
            // touch it afterwards.
            writeChunk(buffer, length);
            // The post-increment hands out 1, 2, 3 and so on, so each finished segment raises the
            // reported count by one.
            updateProgress(progressStep++);
        } catch (Exception e) {
            // Read, write and progress failures are rethrown unchecked, the same way as the open
            // failure above.
            throw new RuntimeException(e);
        } finally {
            try {
                // Runs on both success and failure; an error while closing is only printed.
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // The result is 0 on every normal return; failures surface only as exceptions.
        return 0;
    }

    /**
     * Appends the first length bytes of buffer to the output file, then returns buffer to the
     * pool.
     */
    public final void writeChunk(byte[] buffer, int length) {
        // Writes from the worker threads are serialized on the output stream
        synchronized(outputStream) {
            try {
                outputStream.write(buffer, 0, length);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
        // Added only after the write has completed, so no other thread can reuse the buffer
        // mid-write; if the write throws, the buffer is not returned to the pool.
        bufferPool.add(buffer);
    }

}
