/*
 * Hides the status view's loading placeholder and stops its shimmer animation when run; it pairs
 * with CommentStatusShowRunnable, which makes the same view visible and starts the shimmer.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentStatusHideRunnable implements Runnable{
    public static Interceptable $ic;
    public final CommentStatusView statusView;
    public CommentStatusHideRunnable(CommentStatusView statusView){
        this.statusView = statusView;
    }
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46820, this) != null) {
            return;
        }
        // With no loading view there is nothing to hide, so the runnable does nothing.
        if(CommentStatusView.getLoadingView(statusView) != null){
            CommentStatusView.getLoadingView(statusView).setVisibility(View.GONE);
            CommentStatusView.getLoadingView(statusView).stopShimmerAnimation();
        }
    }
}
