/*
 * Runnable that shows the activity's network error view and reports a template event carrying an
 * error number. The number is 103, also shown as a toast, when the network is connected, and 104
 * otherwise. Nothing happens if the view is null.
 */
package com.baidu.searchbox.home;

import android.view.View;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.Utility;

public class ShowNetworkErrorTask implements Runnable {
    public final HybridActivity activity;

    public ShowNetworkErrorTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mNetworkErrorView != null) {
            this.activity.mNetworkErrorView.setVisibility(View.VISIBLE);
            int errorNumEmptyNet = 104;
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                Utility.showToast(this.activity, "error code is : 103");
                errorNumEmptyNet = 103;
            }
            // The chosen number is passed to buildModeTemplateUbc, which builds the event that is
            // reported.
            HybridTemplateUtils.ubcTemplateEvent(this.activity, this.activity.buildModeTemplateUbc(errorNumEmptyNet));
        }
    }
}
