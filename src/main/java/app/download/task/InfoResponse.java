package app.download.task;

/**
 * Declares no fields or methods; it serves only as the result type of fetchInfo.
 */
public class InfoResponse {
}
