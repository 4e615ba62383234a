/*
 * Runs one download off the main thread and routes its outcome back through a main-Looper handler.
 * execute moves status from PENDING to RUNNING and submits a FutureTask wrapping worker to a
 * shared pool. worker drives the download, closes or deletes the output file, and posts the result
 * as message 1. The handler then notifies the user, calls moveToNext and marks the task FINISHED;
 * message 2 carries progress. worker, future and the handler all cast the task to
 * VideoDownloadTask, so subclasses must be of that type.
 */
package app.download.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.ui.DownloadProgress;
import app.ui.DownloadTask;
import app.ui.VideoDownloadTask;
import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import video.downloader.savevideos.videodownloadmanager.R;

// Single-use runner for a video download; the outcome is reported on the handler's thread.
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Numbers each pool thread from one shared counter that starts at 1, so successive threads get
     * #1, #2 and so on.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = "DailyMotionUrlBuilder #" + threadCount.getAndIncrement();
            return new Thread(r,name);
        }
    };
    /**
     * Holds at most 10 waiting tasks. Once the 5 core threads are busy, new tasks queue here, and
     * only when the queue is full does the pool add threads, up to 128.
     */
    public static final LinkedBlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<>(10);
    /**
     * Bound to the main Looper, whichever thread first loads this class.
     */
    public static final ResultHandler HANDLER = new ResultHandler();
    public static final Executor EXECUTOR;
    /**
     * what 1 carries a finished task and what 2 carries progress; both put a TaskResult in obj.
     */
    public static class ResultHandler extends Handler {
        public ResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            //noinspection unchecked
            TaskResult<?> result = (TaskResult<?>) msg.obj;
            switch (msg.what) {
                case 1:
                    // There is only one result
                    BackgroundTask task = result.task;
                    Object data = result.data[0];
                    // A cancelled task gets no notification; the current item is only marked
                    // Completed and moveToNext is called.
                    if (task.isCancelled()) {
                        VideoDownloadTask downloadTask = (VideoDownloadTask) task;
                        DownloadProgress item = DownloadTask.currentItem;
                        if (item != null) {
                            item.status = "Completed";
                        }
                        downloadTask.moveToNext();
                    } else {
                        VideoDownloadTask downloadTask = (VideoDownloadTask) task;
                        downloadTask.bufferPool.clear();
                        if (DownloadTask.currentItem != null) {
                            // data is either the string "success" from worker or the exception
                            // worker caught; anything unequal to "success" takes the failure
                            // branch.
                            if (data.equals("success")) {
                                NotificationManager manager = (NotificationManager) downloadTask.context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Notification channels exist only from Android O; this one is
                                // created the first time it is missing and reused afterwards.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        && manager.getNotificationChannel(DownloadNotifications.downloadCompletedAction) == null) {
                                    manager.createNotificationChannel(new NotificationChannel(DownloadNotifications.downloadCompletedAction,
                                            "Download Completed", NotificationManager.IMPORTANCE_LOW));
                                }
                                Intent intent = new Intent(downloadTask.context, DownloadedVideosActivity.class);
                                PendingIntent contentIntent = PendingIntent.getActivity(downloadTask.context, 0, intent, 0);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(downloadTask.context, DownloadNotifications.downloadCompletedAction);
                                builder.setSmallIcon(R.drawable.ic_round_download_24);
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                builder.setContentIntent(contentIntent);
                                builder.setContentTitle("Download Completed");
                                builder.setContentText("Video : " + DownloadTask.currentItem.name);
                                // The id is fixed, so each new completion notification replaces
                                // the previous one instead of adding another.
                                manager.notify(56, builder.build());
                            } else {
                                DownloadNotifications.showDownloadFailedNotification(downloadTask.context, DownloadTask.currentItem.name);
                            }
                            DownloadTask.currentItem.status = "Completed";
                        }
                        downloadTask.moveToNext();
                    }
                    // Set on the handler thread after cleanup, so execute sees FINISHED only once
                    // the outcome has been handled.
                    task.status = Status.FINISHED;
                    break;
                case 2:
                    //noinspection unchecked
                    Integer[] arr = (Integer[])result.data;
                    ((VideoDownloadTask)result.task).updateProgress(arr);
                    break;
            }
        }
    }
    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }
    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // Any status other than PENDING throws, so a task can be started at most once.
        if (status != Status.PENDING) {
            switch (status) {
                case PENDING:
                    break;
                case RUNNING:
                    throw new IllegalStateException("already running.");
                case FINISHED:
                    throw new IllegalStateException("a task can be executed only once");
                default:
                    throw new IllegalStateException("Unexpected value: " + status);
            }
        }
        status = Status.RUNNING;
        // Requires DownloadTask.currentItem to be non-null.
        DownloadTask.currentItem.status = "Downloading";
        // params are stored before the future is submitted, so they are in place when call runs on
        // the pool thread.
        worker.params = params;
        // Throws RejectedExecutionException when 128 threads are busy and the queue already holds
        // 10 tasks.
        EXECUTOR.execute(future);
        return this;
    }
    // Called on the worker thread.
    public abstract static class TaskWorker<Params, Result> implements Callable<Result> {
        public Params[] params;
    }
    // Fields
    public final TaskWorker<Params, Result> worker = new TaskWorker<Params, Result>() {
        @Override
        public Result call() {
            // Set first so that done() sees this worker ran and does not post a second result.
            taskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            VideoDownloadTask task = (VideoDownloadTask) BackgroundTask.this;
            // Each run gets its own single-thread pool, which the wait below depends on.
            task.executor = Executors.newFixedThreadPool(1);
            boolean keepFile = true;
            Object result;
            try {
                task.loadPlaylist();
                // Wait until the download pool has terminated
                while (!task.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                }
                // A cancelled run still reports "success", but its partial file is deleted once
                // the stream closes; the handler checks isCancelled before it looks at the result.
                if (task.isCancelled()) {
                    keepFile = false;
                }
                result = "success";
                FileOutputStream out = task.outputStream;
                if (out != null) {
                    try {
                        out.close();
                        task.outputStream = null;
                        // The file is deleted only after close succeeds; if close throws, both the
                        // file and outputStream stay as they are.
                        if (!keepFile) {
                            task.outputFile.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // The caught exception itself becomes the result, which the handler treats as a
                // failure because it does not equal "success".
                result = e;
                try {
                    task.outputFile.delete();
                    // shutdownNow stops the download pool and interrupts its running tasks.
                    task.executor.shutdownNow();
                    e.printStackTrace();
                    task.isCancelled();
                } finally {
                    // Runs even if the cleanup above throws, closing the stream and deleting the
                    // file again after a successful close.
                    FileOutputStream out = task.outputStream;
                    if (out != null) {
                        try {
                            out.close();
                            task.outputStream = null;
                            task.outputFile.delete();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
            } catch (Throwable t) {
                // Throwables that are not Exceptions skip postResult. moveToNext is called here
                // instead, and the rethrow fails the FutureTask, which done() turns into a
                // RuntimeException.
                task.moveToNext();
                task.executor.shutdown();
                throw t;
            }
            // The same value is posted to the handler and also becomes the future's result.
            postResult((Result) result);
            return (Result) result;
        }
    };
    public final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        public void done() {
            try {
                Result res = get();
                if (!taskInvoked.get()) {
                    postResult(res);
                }
            } catch (InterruptedException e) {
                Log.e("AsyncTask", Objects.requireNonNull(e.getMessage()));
            } catch (ExecutionException e) {
                // An Error rethrown by call arrives here, and wrapping it throws out of done() on
                // that thread.
                throw new RuntimeException("An error in doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // If the future was cancelled before call started, a null result is posted so the
                // handler still takes its cancelled branch and calls moveToNext.
                if (!taskInvoked.get()) {
                    postResult(null);
                }
            } catch (Throwable t) {
                throw new RuntimeException("An error in doInBackground()", t);
            }
        }
    };
    /**
     * volatile because execute reads it on the caller's thread while the handler writes FINISHED
     * on the main thread.
     */
    public volatile Status status = Status.PENDING;
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final Result postResult(Result result) {
        // what 1 marks a finished task; the single value becomes element 0 of TaskResult's varargs
        // array, which the handler reads.
        Message message = HANDLER.obtainMessage(1, new TaskResult<>(this, result));
        message.sendToTarget();
        return result;
    }
    /**
     * This reflects the FutureTask's state, not the taskInvoked flag.
     */
    public final boolean isCancelled() {
        return future.isCancelled();
    }
    public static class TaskResult<Data> {
        public final BackgroundTask task;
        /**
         * Holds one element for a result, or the whole Integer array for a progress message.
         */
        public final Data[] data;

        @SafeVarargs
        public TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    static {
        // 5 core threads and 128 at most; threads beyond the core count end after 1 second idle.
        EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
    }
}
