/*
 * A task that reports code 101 as a template event if the activity's loading view still exists and
 * is visible when it runs; unlike the 102 task, it shows no toast.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;

/**
 * <p>加载超时：101</p>
 */
public class LoadingTimeoutTask implements Runnable {
    public final FeedDetailActivity activity;

    public LoadingTimeoutTask(FeedDetailActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        if (activity.mLoadingView != null && View.VISIBLE == activity.mLoadingView.getVisibility()) {
            HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(101));
        }

    }
}
