/*
 * Animation listener tied to one MultiWebViewControl and one of its history entries. When the
 * animation ends, it hands that entry's web view to MultiWebViewControl.recycleViewTreeOf. Start
 * and repeat do nothing of their own beyond offering the call to the $ic hook.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Build;
import android.view.animation.Animation;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.HistoryEntry;
import com.baidu.titan.runtime.Interceptable;

public class CompatAnimationListener implements Animation.AnimationListener {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl outer;

    public final HistoryEntry holder;

    public CompatAnimationListener(MultiWebViewControl outer, HistoryEntry holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13150, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13148, this, animation) != null) {
            return;
        }
        // The recycle call runs only below API level 14 (Ice Cream Sandwich). On newer systems the
        // end of the animation leaves the web view in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MultiWebViewControl.recycleViewTreeOf(outer, holder.webView);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13149, this, animation);
        }
    }

}
