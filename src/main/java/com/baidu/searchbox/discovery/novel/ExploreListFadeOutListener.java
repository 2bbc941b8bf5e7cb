/*
 * Counts down the tag fade-out animations on the explore screen. Each ending animation decreases
 * the activity's tag animation count. The last one clears the tag-clearing flag and refreshes the
 * category list. TagButtonClickListener sets both the count and the flag before the fade-outs run.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ExploreListFadeOutListener implements Animation.AnimationListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public ExploreListFadeOutListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48443, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48442, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48441, this, animation) != null) {
            return;
        }
        NovelExploreActivity.decreaseTagAnimationCount(activity);
        // Uses <= 0 rather than == 0, so an end callback that pushes the count below zero still
        // ends the clearing state and refreshes the list.
        if (NovelExploreActivity.getTagAnimationCount(activity) <= 0) {
            NovelExploreActivity.setTagClearing(activity, false);
            NovelExploreActivity.getCategoryAdapter(activity).notifyDataSetChanged();
        }
    }

}
