/*
 * Posts message 0 to the toolbar's toast handler, so the dismissal runs on that handler's thread.
 */
package com.baidu.searchbox.home;

public class ToolBarToastDismissRunnable implements Runnable {
    public final HomeFeedToolBar toolBar;

    public ToolBarToastDismissRunnable(HomeFeedToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void run() {
        HomeFeedToolBar.getToastHandler(this.toolBar).sendEmptyMessage(0);
    }
};
