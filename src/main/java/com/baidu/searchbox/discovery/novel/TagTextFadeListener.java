/*
 * First half of a panel tag's text swap. When the tag's current animation ends, it puts the new
 * text into the holder's TextView and fades it in from transparent to opaque over 328 ms with an
 * accelerating curve. TagFadeInEndListener receives this listener and reaches the same activity
 * and holder through it to finish the swap.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class TagTextFadeListener implements Animation.AnimationListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public final NovelExploreActivity.SelectableTagHolder holder;
    public final String text;

    public TagTextFadeListener(NovelExploreActivity inActivity, NovelExploreActivity.SelectableTagHolder holder, String text) {
        this.activity = inActivity;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48435, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(48434, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48433, this, animation) != null) {
            return;
        }
        AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
        aa.setDuration(328L);
        aa.setInterpolator(new AccelerateInterpolator());
        // The end listener is attached before the animation starts, so the panel animation count
        // is decreased when this fade-in ends.
        aa.setAnimationListener(new TagFadeInEndListener(this));
        holder.textView.clearAnimation();
        // Null or empty text is shown as an empty string.
        holder.textView.setText(!TextUtils.isEmpty(text) ? text : "");
        holder.textView.startAnimation(aa);
    }
}
