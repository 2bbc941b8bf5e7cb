/*
 * Animates the height of a view inside a RecyclerView. On each animator frame, the animated value
 * becomes the view's layout height and a new layout is requested.
 */
package com.baidu.searchbox.comic.fragment;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ComicShelfFragment mFragment;
    public final View mContainerView;

    public HeightAnimatorListener(ComicShelfFragment fragment, View containerView) {
        mFragment = fragment;
        mContainerView = containerView;
    }

    @Override

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; other types fail this cast.
        int animatedValue = (Integer)animation.getAnimatedValue();
        // The view must be a RecyclerView child, because its params are cast to
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)mContainerView.getLayoutParams();
        layoutParams.height = animatedValue;
        // Changing the params alone does not resize the view; requestLayout applies the new
        // height.
        mContainerView.requestLayout();
    }
}
