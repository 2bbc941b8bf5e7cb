/*
 * Listens to the success-tip animation started by RefreshTipLayout.onRefreshComplete. It shows the
 * tip when the animation starts and runs the finish callback 800 ms after it ends.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.Animator;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;

public class TipAnimListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final RefreshTipLayout header;
    public final Runnable onFinish;

    public TipAnimListener(RefreshTipLayout layout, Runnable finishRun) {
        this.header = layout;
        this.onFinish = finishRun;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8267, this, animation) == null) {
            // Resets any earlier offset before showing the tip, because onReset only hides it.
            RefreshTipLayout.getRefreshOverTip(this.header).setTranslationY(0.0f);
            RefreshTipLayout.getRefreshOverTip(this.header).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8265, this, animation) == null) {
            // The callback is posted on the header view, so it runs on that view's thread once the
            // tip has stayed on screen for 800 ms.
            this.header.postDelayed(this.onFinish, 800);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        // Cancel and repeat only consult the hook, so a cancelled animation does not post onFinish
        // from here.
        if (interceptable != null) {
            interceptable.invokeL(8264, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(8266, this, animation);
        }
    }
}
