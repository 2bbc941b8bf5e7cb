/*
 * Links the end of a template animation to dismissing a page on the activity. The page index is
 * captured when the listener is built.
 */
package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.template.AnimationHolder;
import com.baidu.titan.runtime.Interceptable;

public class AnimationEndListener implements AnimationHolder.AnimationCallback {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final int index;

    public AnimationEndListener(LockScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override // com.baidu.searchbox.lockscreen.template.AnimationHolder.AnimationCallback
    public void onAnimationStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29510, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.lockscreen.template.AnimationHolder.AnimationCallback
    public void onAnimationEnd() {
        Interceptable interceptable = $ic;
        // The page at the stored index is dismissed with animation only when $ic is absent or
        // returns null. Start events do nothing beyond this check.
        if (interceptable == null || interceptable.invokeV(29509, this) == null) {
            this.activity.animateDismissPage(this.index);
        }
    }
}
