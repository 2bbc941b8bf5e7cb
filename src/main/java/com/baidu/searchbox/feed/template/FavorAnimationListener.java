/*
 * Animation listener for the favor icon on a FeedBarView. When the animation ends, it resets the
 * icon to the not-favored drawable and starts an alpha fade on the given view from 0.5 to 1.0. The
 * fade runs for half the stored duration.
 */
package com.baidu.searchbox.feed.template;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.feed.FeedResources;

public class FavorAnimationListener implements Animation.AnimationListener {

    /**
     * The original bar view
     */
    public final FeedBarView barView;

    /**
     * The view being animated
     */
    public final View view;

    public final int duration;

    public FavorAnimationListener(FeedBarView barView, View view, int duration) {
        this.barView = barView;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // reset icon state
        if(null != barView.favorIcon) {
            barView.favorIcon.setImageDrawable(
                    ContextCompat.getDrawable(barView.getContext(), FeedResources.DrawableIds.feed_favor_not_icon));
        }

        // Integer halving: a duration of 200 gives 100 ms, and 201 also gives 100.
        barView.startAlphaAnimation(view, duration / 2, 0.5f, 1.0f, null);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
