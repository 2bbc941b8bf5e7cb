/*
 * Animation update callback that shows the animated number on a ClearRiseNumberTextView using that
 * view's formatter. On the final frame it sets the view's running state to 0 and notifies its end
 * listener.
 */
package com.baidu.searchbox.ui.clearcache;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class RiseNumberFormatListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final ClearRiseNumberTextView textView;

    public RiseNumberFormatListener(ClearRiseNumberTextView clearRiseNumberTextView) {
        this.textView = clearRiseNumberTextView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7467, this, valueAnimator) == null) {
            // The animated value is turned into a string and parsed as a float before it is
            // formatted, so both Integer and Float animators can drive it.
            this.textView.setText(ClearRiseNumberTextView.getFormatter(this.textView).format(Float.parseFloat(valueAnimator.getAnimatedValue().toString())));
            // A fraction of 1 or more marks the last frame. Running state 0 is written before the
            // end listener runs, so the listener already sees state 0. A null end listener is
            // skipped.
            if (valueAnimator.getAnimatedFraction() >= 1.0f) {
                ClearRiseNumberTextView.setRunningState(this.textView, 0);
                if (ClearRiseNumberTextView.getEndListener(this.textView) != null) {
                    ClearRiseNumberTextView.getEndListener(this.textView).onAnimationFinished();
                }
            }
        }
    }
}
