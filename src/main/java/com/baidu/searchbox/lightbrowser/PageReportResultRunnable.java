/*
 * Parses a JSON report result and acts on it when its "result" field equals "success". In that
 * case it queues the activity's reported page, built from the nid and tabId in mPageReportData, on
 * the FeedItemQueue singleton, and shows the page-report toast. The handler's activity is read
 * when run executes, so the report data used is whatever is set at that moment.
 */
package com.baidu.searchbox.lightbrowser;

import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageReportResultRunnable implements Runnable {
    public static Interceptable $ic;
    public final PageReportHandler handler;
    public final String resultJson;

    public PageReportResultRunnable(PageReportHandler handler, String resultJson) {
        this.handler = handler;
        this.resultJson = resultJson;
    }

    @Override
    public void run() {
        // A Titan patch may take over this method.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26833, this) == null) {
            try {
                JSONObject dataRes = new JSONObject(resultJson);
                // optString yields a non-null default when the key is missing, so the equals call
                // does not throw. For example, {"result":"fail"} or {} leaves both the queue and
                // the toast untouched.
                String result = dataRes.optString("result");
                if (result.equals("success")) {
                    // On success the toast is shown even when no report data is set; only the
                    // queue entry depends on mPageReportData.
                    if (handler.activity.mPageReportData != null) {
                        FeedItemQueue.getInstance().addItem(new FeedNidTab(handler.activity.mPageReportData.nid, handler.activity.mPageReportData.tabId));
                    }
                    ToastUtils.showToastSafely(R.string.page_report_tips, Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, so nothing is queued and no toast appears.
                e.printStackTrace();
            }
        }
    }
}
