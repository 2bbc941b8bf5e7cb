/*
 * Applies each animated Integer value from the tip slide in RefreshTipLayout as the tip's
 * translationY, moving the tip from its height down to 0.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class TipAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final RefreshTipLayout header;

    public TipAnimUpdateListener(RefreshTipLayout layout) {
        this.header = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8262, this, animation) == null) {
            // The cast matches the ValueAnimator.ofInt animator built in
            // RefreshTipLayout.onRefreshComplete.
            int update = ((Integer) animation.getAnimatedValue()).intValue();
            RefreshTipLayout.getRefreshOverTip(this.header).setTranslationY((float) update);
        }
    }
}
