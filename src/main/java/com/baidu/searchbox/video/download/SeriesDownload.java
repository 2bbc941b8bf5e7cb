package com.baidu.searchbox.video.download;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads of a video's episodes taken as one series, in episode order; the first episode's
 * download stands for the series.
 */
public class SeriesDownload {
    public final List<Long> episodeDownloadIds = new ArrayList<Long>();

    /** The first episode's download id; 0 when the series has none. */
    public long getPrimaryDownloadId() {
        return episodeDownloadIds.isEmpty() ? 0 : episodeDownloadIds.get(0);
    }
}
