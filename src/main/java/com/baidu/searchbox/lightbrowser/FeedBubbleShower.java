/*
 * Runnable that opens the page-level feedback popup anchored on the bottom toolbar and wires a
 * FeedBubbleListener to its actions.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.titan.runtime.Interceptable;

public class FeedBubbleShower implements Runnable {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public FeedBubbleShower(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26804, this) == null) {
            // A window token means the toolbar is attached to a window; a popup anchored to a
            // detached view cannot be shown, so the run does nothing then.
            if (this.activity.mToolBar != null && this.activity.mToolBar.getWindowToken() != null) {
                // The fifth argument is true only when mPageReportData is non-null.
                PopupHolder.createForPage(this.activity, this.activity.mToolBar, this.activity.mPageBackData, false, this.activity.mPageReportData != null, new FeedBubbleListener(this)).show();
            }
        }
    }
}
