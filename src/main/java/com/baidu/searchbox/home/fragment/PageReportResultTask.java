/*
 * Parses the page-report response on the UI thread. When its result field equals "success", it
 * queues the host's report nid and tab id and shows a short tip toast.
 */
package com.baidu.searchbox.home.fragment;

import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PageReportResultTask implements Runnable {

    public final PageReportCallback callback;
    public final String resultJson;

    public PageReportResultTask(PageReportCallback callback, String resultJson) {
        this.callback = callback;
        this.resultJson = resultJson;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // optString returns a non-null string when the key is missing, so value.equals cannot
            // throw a NullPointerException.
            String value = jsonObject.optString("result");
            if (value.equals("success")) {
                // The toast is shown even when no report data is stored; only the queue step needs
                // mPageReportData.
                if (callback.host.mPageReportData != null) {
                    FeedItemQueue.getInstance().addItem(new FeedNidTab(callback.host.mPageReportData.nid,
                            callback.host.mPageReportData.tabId));
                }
                ToastUtils.showToastSafely(R.string.page_report_tips, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
