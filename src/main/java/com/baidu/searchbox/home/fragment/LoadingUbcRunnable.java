/*
 * Posts a template UBC event with code 101 through HybridTemplateUtils, built by the fragment. It
 * does this only if the fragment's loading view exists and is still visible when the runnable
 * executes.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;

public class LoadingUbcRunnable implements Runnable {

    public final NewsDetailFragment fragment;

    public LoadingUbcRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mLoadingView != null && fragment.mLoadingView.getVisibility() == View.VISIBLE) {
//            加载视图仍在显示时上报超时统计
            HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(101));
        }
    }
}
