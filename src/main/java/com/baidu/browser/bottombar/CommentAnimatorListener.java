/*
 * Animator listener that ties a frame-by-frame AnimationDrawable to another animator's lifetime:
 * frames play while that animator runs and stop when it ends.
 */
package com.baidu.browser.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;

import com.baidu.titan.runtime.Interceptable;

public class CommentAnimatorListener extends AnimatorListenerAdapter {
    public final CommonToolBar owner;
    public final AnimationDrawable drawable;
    public static Interceptable $ic;

    public CommentAnimatorListener(CommonToolBar toolbar, AnimationDrawable drawable) {
        this.owner = toolbar;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7394, this, animation) != null) {
            return;
        }
        this.drawable.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7393, this, animation) != null) {
            return;
        }
        // Stopping alone would leave whatever frame was showing; selecting frame 0 afterwards puts
        // the drawable back on its first frame for the next run.
        this.drawable.stop();
        this.drawable.selectDrawable(0);
    }
}
