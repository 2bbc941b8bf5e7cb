/*
 * When run, puts the held view into its refreshing state through the static setRefreshingInternal
 * helper.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh;

public class RefreshingRunnable implements Runnable {

    public final PullToRefreshBaseRN view;

    public RefreshingRunnable(final PullToRefreshBaseRN view) {
        this.view = view;
    }

    @Override
    public void run() {
        PullToRefreshBaseRN.setRefreshingInternal(view, true);
    }

}
