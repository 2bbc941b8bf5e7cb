/*
 * Dismisses the tool bar's toast only when the clicked view carries the "homeToast" tag; clicks on
 * other views are ignored.
 */
package com.baidu.searchbox.home;

import android.view.View;

/**
 * Toast点击监听，当前的监听就在点击时使Bar刷新的气泡消失。
 */
public class ToastClickListener implements View.OnClickListener {

    public final HomeFeedToolBar toolBar;

    public ToastClickListener(HomeFeedToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == "homeToast") {
            HomeFeedToolBar.dismissToast(this.toolBar);
        }
    }
}
