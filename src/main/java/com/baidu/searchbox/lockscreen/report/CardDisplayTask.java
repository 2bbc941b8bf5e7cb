/*
 * Gzips a string and posts the compressed bytes, as the background job that reportCardDisplay
 * schedules.
 */
package com.baidu.searchbox.lockscreen.report;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.util.io.GzipUtils;

public final class CardDisplayTask implements Runnable {
    public final String content;

    public CardDisplayTask(final String content) {
        this.content = content;
    }

    @Override
    public void run() {
        // An empty string sends nothing. The report URL depends on the compressed byte count, so
        // compression has to come first.
        if (content.length() > 0) {
            byte[] data = GzipUtils.compress(content.getBytes());
            String reportUrl = AppConfig.getCompressedReportUrl(data.length);
            FeedDataReportUtils.postBytes(reportUrl, data, true);
        }
    }
}
