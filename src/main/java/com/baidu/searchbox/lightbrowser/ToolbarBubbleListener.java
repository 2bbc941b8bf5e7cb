/*
 * BubbleManager listener for a toolbar bubble: only dismissal does work, asking the toolbar to
 * show its back-feedback tip, while click and show do nothing beyond the $ic check.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.titan.runtime.Interceptable;

public class ToolbarBubbleListener implements BubbleManager.BubbleListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public ToolbarBubbleListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26815, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26813, this) == null) {
            // mToolBar must be non-null when the bubble is dismissed, since it is used here
            // without a check.
            this.activity.mToolBar.showBackFeedbackTip();
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26814, this) == null) {
        }
    }
}
