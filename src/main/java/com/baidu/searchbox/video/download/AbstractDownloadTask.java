package com.baidu.searchbox.video.download;

/**
 * What a video download request is for: the episode and the format to fetch.
 */
public abstract class AbstractDownloadTask {

    public String mEpisodeId;
    public String mFormat;

    public void setEpisodeId(String episodeId) {
        mEpisodeId = episodeId;
    }

    public void setFormat(String format) {
        mFormat = format;
    }
}
