/*
 * Finishes the second half of a panel tag's text swap. When the fade-in started by
 * TagTextFadeListener ends, it makes the text visible and decreases the activity's panel animation
 * count. When the count drops to zero or below, the panel-clearing flag set by
 * TagButtonClickListener is cleared and the panel list is refreshed.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class TagFadeInEndListener implements Animation.AnimationListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final TagTextFadeListener fadeListener;

    public TagFadeInEndListener(TagTextFadeListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48439, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48438, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48437, this, animation) != null) {
            return;
        }
        fadeListener.holder.textView.setVisibility(View.VISIBLE);
        NovelExploreActivity.decreasePanelAnimationCount(fadeListener.activity);
        // Each finished fade-in takes one off the count, so a clear of 3 tags refreshes the panel
        // only after the third fade-in ends.
        if (NovelExploreActivity.getPanelAnimationCount(fadeListener.activity) <= 0) {
            NovelExploreActivity.setPanelClearing(fadeListener.activity, false);
            NovelExploreActivity.getPanelAdapter(fadeListener.activity).notifyDataSetChanged();
        }
    }

}
