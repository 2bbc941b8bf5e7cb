/*
 * Runnable that acts only while the fragment's loading view is still visible: it then shows an
 * error toast with code 102 and reports the same code as a template event.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.Utility;

public class ShowLoadErrorToastTask implements Runnable {
    public final NewsDetailFragment fragment;

    public ShowLoadErrorToastTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mLoadingView != null && fragment.mLoadingView.getVisibility() == View.VISIBLE) {
            Utility.showToast(fragment.mContext, "error code is : 102");
            HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(102));
        }
    }
}
