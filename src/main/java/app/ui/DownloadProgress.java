package app.ui;

import java.util.Formatter;

/**
 * Per-item download state. It starts pending, with status "Not Downloading" and zero progress.
 */
public class DownloadProgress {
    public String name;
    public String url;
    public String status = "Not Downloading";
    public int progress = 0;
    public boolean pending = true;
    public double totalBytes;
    public double downloadedBytes;

    public DownloadProgress(String n, String u) {
        name = n;
        url = u;
    }

    public String getProgressText() {
        // Converts bytes to MiB. For example, 5242880 total bytes and 1310720 downloaded bytes
        // give "5.00Mb /1.25Mb".
        double total = totalBytes / 1024 / 1024;
        double down = downloadedBytes / 1024 / 1024;

        Formatter t = new Formatter();
        t.format("%.2f", total);

        Formatter d = new Formatter();
        d.format("%.2f", down);
        return t + "Mb" + " /" + d + "Mb" ;
    }
}
