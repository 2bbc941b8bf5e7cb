/*
 * Dislike listener created by TabVideoAdHolder on each bind. It sends the disliked view to the ad
 * view delegate's child click listener as an ordinary click.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class VideoLabelClickListener implements TabVideoLabelView.DislikeListener {
    public static Interceptable $ic;
    /**
     * Delegate of the ad view at bind time; it may be null.
     */
    public final FeedTemplateImpl clickHandler;
    public final TabVideoAdHolder holder;

    public VideoLabelClickListener(TabVideoAdHolder holder, FeedTemplateImpl clickHandler) {
        this.holder = holder;
        this.clickHandler = clickHandler;
    }

    @Override // com.baidu.searchbox.feed.template.TabVideoLabelView.DislikeListener
    public void onDislike(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14198, this, v) == null) {
            // The dislike is dropped when the delegate or its child click listener is missing.
            if (this.clickHandler != null && this.clickHandler.childClickListener != null) {
                this.clickHandler.childClickListener.onClick(v);
            }
        }
    }
}
