/*
 * Implements the popup show and dismiss hooks for the fragment's back-to-top view. Each hook posts
 * a show or hide task to the activity's UI thread.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.mutilview.PopupControl;

/**
 * Back to top show hide controller.
 */
public class BackToTopController implements PopupControl {
    public final NewsDetailFragment fragment;

    public BackToTopController(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.mContext.runOnUiThread(new BackToTopShowTask(this));
    }

    @Override
    public void dismiss() {
        fragment.mContext.runOnUiThread(new BackToTopHideTask(this));
    }
}
