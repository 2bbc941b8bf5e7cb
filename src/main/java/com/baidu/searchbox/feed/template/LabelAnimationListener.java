package com.baidu.searchbox.feed.template;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handles the end of the favour animation on a label. It restores the normal favour icon on the
 * anchor view, clears the item's favoured flag, and then starts a fade on the same view. The start
 * and repeat callbacks do no work.
 */
public class LabelAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    public final View anchorView;
    public final int duration;
    public final TabVideoLabelView labelView;

    public LabelAnimationListener(TabVideoLabelView labelView, View anchorView, int duration) {
        this.labelView = labelView;
        this.anchorView = anchorView;
        this.duration = duration;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(14458, this, animation) == null)) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14456, this, animation) == null) {
            // The anchor is assumed to be a TextView because the icon is set as its compound
            // drawable.
            if (this.anchorView != null) {
                TextView favorView = (TextView) this.anchorView;
                Drawable favorImage = this.labelView.getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_favor_normal);
                // setCompoundDrawables only draws a drawable that has bounds, so the bounds are
                // set from its minimum size first.
                favorImage.setBounds(0, 0, favorImage.getMinimumWidth(), favorImage.getMinimumHeight());
                favorView.setCompoundDrawables(favorImage, null, null, null);
            }
            // The favourite state is cleared before the fade starts.
            this.labelView.itemData.favourite.favored = false;
            // The fade gets half the stored duration, for example 200 becomes 100, and runs even
            // when the anchor is null.
            this.labelView.animateFade(this.anchorView, this.duration / 2, 0.5f, 1.0f, null);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(14457, this, animation) == null)) {
        }
    }
}
