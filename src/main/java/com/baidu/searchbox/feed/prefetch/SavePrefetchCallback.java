/*
 * Handles the text result of prefetchUrl: a body that passes LandingPrefetchUtil.isValidCache is
 * saved to the landing cache under key, while an invalid body, an HTTP error code or an exception
 * each submits a report to the "landing" reliability stats with a JSON message from
 * buildStatusReport. onSuccess only logs, since requestText reports through onResult.
 */
package com.baidu.searchbox.feed.prefetch;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;

final class SavePrefetchCallback implements LandingPrefetchWorker.ResponseCallback2 {
    /**
     * Value 1 selects strict validation; any other value selects the lenient check.
     */
    private final int mode;
    /**
     * Cache file name for a valid body; prefetchUrl passes the domain here.
     */
    private final String key;
    private final String url;

    SavePrefetchCallback(int mode, final String key, final String url) {
        this.mode = mode;
        this.key = key;
        this.url = url;
    }

    @Override
    public void onSuccess(int code, byte[] body, String... re) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "request-code:" + code + "; request-url:" + url);
        }
    }

    @Override
    public void onError(int code) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "request-code:" + code + "; request-url:" + url);
        }
        // Error report with the status code and an empty message, so the JSON gets statusCode but
        // no errMsg.
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.type = 2;
        reportEvent.description = "network is error";
        reportEvent.message = LandingPrefetchWorker.buildStatusReport(url, code, "");
        ReliabilityStatsManager.createStats("landing").addException(reportEvent).submitLastException("333").end();
    }

    @Override
    public void onException(Exception e) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "request-exception:" + Log.getStackTraceString(e));
        }
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.type = 10;
        reportEvent.description = e.getMessage();
        // Passing -1 leaves statusCode out; the stack trace becomes errMsg while the exception
        // message is the description.
        reportEvent.message = LandingPrefetchWorker.buildStatusReport(url, -1, Log.getStackTraceString(e));
        ReliabilityStatsManager.createStats("landing").addException(reportEvent).submitLastException("333").end();
    }

    @Override
    public void onResult(int code, String result) {
        // Measures only the validation and cache write, for the debug log.
        long startTime = SystemClock.elapsedRealtime();
        boolean isStrictMode = mode == 1;
        if (LandingPrefetchUtil.isValidCache(result, isStrictMode)) {
            LandingCacheUtil.addFile(FeedState.getAppContext(), key, result);
            if (LandingPrefetchWorker.DEBUG) {
                long interval = SystemClock.elapsedRealtime() - startTime;
                Log.d("LandingPrefetchWorker", "save:" + key + "--------using " + interval + "ms");
            }
        } else {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 9;
            reportEvent.description = "prefetch data is error";
            // The rejected body itself becomes errMsg, so the report carries the invalid page text
            // unless it is empty.
            reportEvent.message = LandingPrefetchWorker.buildStatusReport(url, code, result);
            ReliabilityStatsManager.createStats("landing").addException(reportEvent).submitLastException("333").end();
        }
    }
}
