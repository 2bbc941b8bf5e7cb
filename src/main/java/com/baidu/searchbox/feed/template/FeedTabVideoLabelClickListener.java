/*
 * Adapts the label view's dislike callback into a plain click on the delegate's child click
 * listener, passing the disliked view through unchanged.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FeedTabVideoLabelClickListener implements TabVideoLabelView.DislikeListener {
    public static Interceptable $ic;
    public final FeedTabVideoView view;

    public FeedTabVideoLabelClickListener(FeedTabVideoView view) {
        this.view = view;
    }

    @Override // com.baidu.searchbox.feed.template.TabVideoLabelView.DislikeListener
    public void onDislike(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14238, this, v) == null) {
            // Nothing happens unless both the delegate and its child click listener exist; the
            // dislike is sent as an ordinary onClick.
            if (this.view.delegate != null && this.view.delegate.childClickListener != null) {
                this.view.delegate.childClickListener.onClick(v);
            }
        }
    }
}
