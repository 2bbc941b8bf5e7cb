package com.baidu.searchbox.video.download;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the video download list as DownloadSorter loads it: a finished video with its
 * episodes ({@link #item}) or a single download of its own ({@link #info}).
 */
public class DownloadRecord {
    public DownloadItem item;
    public DownloadInfo info;

    /** The single downloads that have not finished (status 8 is finished); empty for null. */
    public static List<DownloadInfo> filterDownloading(List<DownloadRecord> records) {
        List<DownloadInfo> result = new ArrayList<DownloadInfo>();
        if (records != null) {
            for (DownloadRecord record : records) {
                if (record.info != null && record.info.status != 8) {
                    result.add(record.info);
                }
            }
        }
        return result;
    }

    /** The finished videos; empty for null. */
    public static List<DownloadItem> filterDownloaded(List<DownloadRecord> records) {
        List<DownloadItem> result = new ArrayList<DownloadItem>();
        if (records != null) {
            for (DownloadRecord record : records) {
                if (record.item != null) {
                    result.add(record.item);
                }
            }
        }
        return result;
    }
}
