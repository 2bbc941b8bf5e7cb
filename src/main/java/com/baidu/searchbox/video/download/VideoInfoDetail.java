/*
 * Video record extended with stream details: a source URL, header strings, a referer, per-segment
 * episode entries and a live flag.
 */
package com.baidu.searchbox.video.download;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoDetail extends VideoDownloadRecord {
    public String url;
    /**
     * Both lists start empty rather than null. The getters return these same list objects, so
     * callers fill them in place.
     */
    public List<String> headers = new ArrayList();
    public String referer;
    public List<EpisodeInfo> segments = new ArrayList();
    public boolean live;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getHeaders() {
        return this.headers;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public List<EpisodeInfo> getSegments() {
        return this.segments;
    }

    public boolean isLive() {
        return this.live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
