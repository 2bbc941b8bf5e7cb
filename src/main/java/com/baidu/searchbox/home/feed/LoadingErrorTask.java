/*
 * A task that shows a toast with code 102 and reports the same code as a template event, but only
 * if the activity's loading view is still visible when the task runs.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.Utility;

/**
 * <p>loading仍在显示时提示并上报：102</p>
 */
public class LoadingErrorTask implements Runnable {
    public final FeedDetailActivity activity;

    public LoadingErrorTask(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null, invisible or gone loading view skips both the toast and the report.
        if (activity.mLoadingView != null && View.VISIBLE == activity.mLoadingView.getVisibility()) {
            Utility.showToast(activity, "error code is : 102");
            HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(102));
        }

    }
}
