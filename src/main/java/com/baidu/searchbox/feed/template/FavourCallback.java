/*
 * Reacts to a favourite toggle on a label: it updates the label view's favour state, plays the
 * favour animation on the tapped view when there is one, and reports the action with the label's
 * index among the view's actions.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.titan.runtime.Interceptable;

public class FavourCallback implements FeedBarView.OnFavorChangeListener {
    public static Interceptable $ic;
    public final View anchorView;
    public final TabVideoLabelView labelView;
    public final DownloadAdItemData.LabelModel labelModel;

    public FavourCallback(TabVideoLabelView labelView, View anchorView, DownloadAdItemData.LabelModel labelModel) {
        this.labelView = labelView;
        this.anchorView = anchorView;
        this.labelModel = labelModel;
    }

    @Override // com.baidu.searchbox.feed.template.FeedBarView.OnFavorChangeListener
    public void onFavorChanged(boolean isFavor) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the hook handled the call and none of the steps
        // below run.
        if (interceptable == null || interceptable.invokeZ(14442, this, isFavor) == null) {
            this.labelView.updateFavor(isFavor);
            // Without an anchor the animation is skipped, but the state update and the report
            // still happen.
            if (this.anchorView != null) {
                // The animation pivots on the anchor's centre from its measured size, for example
                // a 120 by 60 view gives (60, 30), so the anchor must already be measured.
                this.labelView.animateFavor(this.anchorView, 200, this.anchorView.getMeasuredWidth() / 2, this.anchorView.getMeasuredHeight() / 2, isFavor);
            }
            this.labelView.reportVideoAction(isFavor ? "favourite" : "unfavourite", this.labelView.indexOfAction(this.labelModel));
        }
    }
}
