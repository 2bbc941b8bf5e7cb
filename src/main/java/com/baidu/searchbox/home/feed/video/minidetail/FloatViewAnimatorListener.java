/*
 * Animator listener that removes the given image from the float info layout when the animation
 * ends, so the image stays in the layout for the whole run; the start callback only does the
 * adapter's default.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * 动画结束后从浮层中移除图片
 */

public class FloatViewAnimatorListener extends AnimatorListenerAdapter {
    public final MiniVideoDetailFloatInfoLayout floatLayout;
    public final ImageView floatImage;

    public FloatViewAnimatorListener(MiniVideoDetailFloatInfoLayout floatInfoLayout, ImageView floatImage) {
        this.floatLayout = floatInfoLayout;
        this.floatImage = floatImage;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs after the animation finishes, so the image is detached only once it is no longer
        // animating.
        floatLayout.removeView(floatImage);
    }
}
