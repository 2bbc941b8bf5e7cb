/*
 * Acts only when the explore animation ends. At that point it posts ExploreSelectTagsTask to the
 * activity's handler at once and ExploreDelayedHideTask 100 ms later. Start and repeat only pass
 * to the interceptor in $ic and ignore its result.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ExploreAnimationListener implements Animation.AnimationListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public ExploreAnimationListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48386, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48385, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48384, this, animation) != null) {
            return;
        }
        NovelExploreActivity.getHandler(activity).post(new ExploreSelectTagsTask(this));
        // Posting with a delay means the hiding flag is cleared only after the tag-selection
        // update has run.
        NovelExploreActivity.getHandler(activity).postDelayed(new ExploreDelayedHideTask(this), 100);
    }

}
