/*
 * Listens to one MultiWebViewControl's animation. When the animation ends, it posts a task to the
 * main thread that runs that control's pending action. The start and repeat callbacks do nothing
 * beyond consulting the runtime hook.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class AnimationEndListener implements Animation.AnimationListener {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl outer;

    public AnimationEndListener(MultiWebViewControl outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13144, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13142, this, animation) != null) {
            return;
        }
        // A fresh main-looper Handler defers the work to a later main-thread message. The pending
        // action therefore runs after this callback has returned, not inside it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AnimationEndTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13143, this, animation);
        }
    }

}
