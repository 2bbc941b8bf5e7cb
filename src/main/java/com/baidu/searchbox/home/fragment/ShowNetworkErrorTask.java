/*
 * Runnable that shows the fragment's network error view, if it exists, and reports a template
 * event whose code depends on connectivity.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.Utility;

public class ShowNetworkErrorTask implements Runnable {
    public final NewsDetailFragment fragment;

    public ShowNetworkErrorTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mNetworkErrorView != null) {
            fragment.mNetworkErrorView.setVisibility(View.VISIBLE);
            int errCode;
            // Without a connection, code 104 is reported with no toast; with one, code 103 is both
            // shown as a toast and reported.
            if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(fragment.mContext)) {
                errCode = 104;
            } else {
                errCode = 103;
                Utility.showToast(fragment.mContext, "error code is : 103");
            }
            HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(errCode));
        }
    }
}
