/*
 * Reports bubble visibility to the ShortVideoDetailActivity reached through the task's moreHolder.
 * It keeps the activity's isFeedBubbleShow flag in step with the bubble, and
 * ShortVideoBubbleTask.run reads that flag to choose between showing and dismissing. On dismiss,
 * the more icon is hidden again unless isShouldShowMore asks to keep it.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.titan.runtime.Interceptable;

public class ShortVideoBubbleCallback implements BubbleManager.BubbleListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoBubbleTask bubbleTask;

    public ShortVideoBubbleCallback(ShortVideoBubbleTask shortVideoBubbleTask) {
        this.bubbleTask = shortVideoBubbleTask;
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19510, this) == null) {
            // Clearing the flag lets a later task run try to show a bubble instead of dismissing
            // one.
            this.bubbleTask.moreHolder.activity.isFeedBubbleShow = false;
            if (!this.bubbleTask.moreHolder.activity.isShouldShowMore && this.bubbleTask.moreHolder.activity.mMoreIcon != null) {
                // INVISIBLE hides the icon but keeps its layout space.
                this.bubbleTask.moreHolder.activity.mMoreIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19511, this) == null) {
            this.bubbleTask.moreHolder.activity.isFeedBubbleShow = true;
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        // Clicks on the bubble cause no action here.
        if (interceptable == null || interceptable.invokeV(19512, this) == null) {
            return;
        }
    }
}
