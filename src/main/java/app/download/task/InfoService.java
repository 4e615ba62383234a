package app.download.task;

import i.d_2;
import i.m0.f_2;
import i.m0.t;

/**
 * Declares the info lookup; the caller's url string is passed unchanged under the name url.
 */
public interface InfoService {
    @f_2("/api/info?")
    d_2<InfoResponse> fetchInfo(@t("url") String url);
}
