/*
 * Plain holder pairing a data string with a DownloadStat value.
 */
package com.baidu.searchbox.feed.ad.util;

/**
 * 下载的信息
 */

public class AdDownloadInfo {
    public
    String data;
    public DownloadStat downloadStat;
}
