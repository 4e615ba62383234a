/*
 * Holds one download's name, address, status text, percent and byte counts, which start as "Not
 * Downloading", 0 and pending, and turns the byte counts into a MiB label.
 */
package app.ui;

import java.util.Formatter;

public class DownloadProgress {
    public String name;
    public String url;
    public String status = "Not Downloading";
    public int progress = 0;
    public boolean pending = true;
    public double downloadedBytes;
    public double totalBytes;

    public DownloadProgress(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getProgressText() {
        // Converts bytes to MiB. For example, 1310720 downloaded bytes of 5242880 total bytes
        // give "1.25Mb /5.00Mb".
        double down = downloadedBytes / 1024 / 1024;
        double total = totalBytes / 1024 / 1024;

        // Each Formatter uses the default locale, so the decimal separator may be a comma;
        // concatenation takes the text through toString.
        Formatter t = new Formatter();
        t.format("%.2f", total);

        Formatter d = new Formatter();
        d.format("%.2f", down);
        return d + "Mb" + " /" + t + "Mb" ;
    }
}
