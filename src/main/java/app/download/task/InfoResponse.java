package app.download.task;

/**
 * The result type of fetchInfo: the video's title and the address of its HLS playlist.
 */
public class InfoResponse {
    public String title;
    public String url;
}
