/*
 * Forwards clicks on a tab-video view to its delegate's child click listener, so the delegate
 * decides how the click is handled.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FeedTabVideoClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FeedTabVideoView view;

    public FeedTabVideoClickListener(FeedTabVideoView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14240, this, v) == null) {
            // Either the delegate or its listener may be missing, for example before a bind, and
            // then the click is dropped.
            if (this.view.delegate != null && this.view.delegate.childClickListener != null) {
                this.view.delegate.childClickListener.onClick(v);
            }
        }
    }
}
