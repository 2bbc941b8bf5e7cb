/*
 * When run, tells the held view's refresh listener that a pull-down refresh began, passing the
 * view's id.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh;

public class PullDownRunnable implements Runnable {

    final public PullToRefreshBaseRN view;
    public PullDownRunnable(final PullToRefreshBaseRN view) {
        this.view = view;
    }

    @Override
    public void run() {
        PullToRefreshBaseRN.getRefreshListener(view).onPullDownToRefresh(view.getId());
    }
}
