/*
 * Background upload of one batched show report: VideoReportManager.executeShowReport builds the
 * JSON and hands this task to TaskExecutor, and the task gzips the JSON and posts it.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.util.io.GzipUtils;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class UploadReportTask implements Runnable {
    public static Interceptable $ic;
    public final VideoReportManager manager;
    public final JSONObject payload;

    public UploadReportTask(VideoReportManager manager, JSONObject payload) {
        this.manager = manager;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30458, this) == null) {
            // length() counts top-level keys, so an object with no keys sends nothing.
            if (this.payload.length() > 0) {
                byte[] data = GzipUtils.compress(this.payload.toString().getBytes());
                // The report URL is built from the compressed byte count, so it can only be taken
                // after compression.
                FeedDataReportUtils.postBytes(AppConfig.getShowReportUrl(data.length), data, true);
            }
        }
    }
}
