/*
 * Animation update callback that writes the animated value's plain string to a
 * ClearRiseNumberTextView on every frame, with no formatting. On the final frame it sets the
 * view's running state to 0 and notifies its end listener.
 */
package com.baidu.searchbox.ui.clearcache;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final ClearRiseNumberTextView textView;

    public RiseNumberUpdateListener(ClearRiseNumberTextView clearRiseNumberTextView) {
        this.textView = clearRiseNumberTextView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7469, this, valueAnimator) == null) {
            // No formatter is applied, so a Float animator shows the full Float.toString form, for
            // example 12.5 or 3.0.
            this.textView.setText(valueAnimator.getAnimatedValue().toString());
            // Only a fraction of at least 1 ends the run. The end listener is looked up again here
            // and skipped when it is null.
            if (valueAnimator.getAnimatedFraction() >= 1.0f) {
                ClearRiseNumberTextView.setRunningState(this.textView, 0);
                if (ClearRiseNumberTextView.getEndListener(this.textView) != null) {
                    ClearRiseNumberTextView.getEndListener(this.textView).onAnimationFinished();
                }
            }
        }
    }
}
