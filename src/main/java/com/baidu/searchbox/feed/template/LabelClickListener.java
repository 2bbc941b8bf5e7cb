/*
 * Passes a dislike from the bar on to the enclosing template: onDislike forwards the given view to
 * the labelHolder's childClickListener and does nothing when either the holder or its listener is
 * null. bindData creates a fresh one on every valid bind.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class LabelClickListener implements TabVideoLabelView.DislikeListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;
    public final FeedTemplateImpl labelHolder;

    public LabelClickListener(TabVideoAdDownloadBar owner, FeedTemplateImpl labelHolder) {
        this.owner = owner;
        this.labelHolder = labelHolder;
    }

    @Override
    public void onDislike(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14168, this, view) == null) {
            if (this.labelHolder != null && this.labelHolder.childClickListener != null) {
                this.labelHolder.childClickListener.onClick(view);
            }
        }
    }
}
