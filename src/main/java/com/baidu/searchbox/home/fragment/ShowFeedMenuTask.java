/*
 * Opens the feed-detail popup anchored to the toolbar, with a FeedMenuCallback wired back to this
 * task so that menu actions reach the fragment. The interest option is always hidden, and the
 * report option is offered only when the page has report data.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

public class ShowFeedMenuTask implements Runnable {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public ShowFeedMenuTask(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23273, this) != null) {
            return;
        }
        // A toolbar without a window token is not attached to a window, so no popup is shown
        // against it.
        boolean hasToolbar = homeFragment.mToolBar != null && homeFragment.mToolBar.getWindowToken() != null;
        if (hasToolbar) {
            boolean showInterestIcon = false;
            boolean showReportIcon = homeFragment.mPageReportData != null;
            PopupHolder.PopupActionListener actionListener = new FeedMenuCallback(this);
            PopupHolder.createForPage(homeFragment.mContext, homeFragment.mToolBar, homeFragment.mPageBackData, showInterestIcon, showReportIcon, actionListener).show();
        }
    }

}
