/*
 * Typing effect for the comment input hint: on each animator frame it shows a growing prefix of
 * text in the owner's commentInput, with a trailing cursor mark until the prefix nears full
 * length.
 */
package com.baidu.browser.bottombar;

import android.animation.ValueAnimator;

import com.baidu.searchbox.ui.SelectorTextView;
import com.baidu.titan.runtime.Interceptable;

public class CommentHintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CommonToolBar owner;
    public final float factor;
    public final int duration;
    public final int length;
    public final String text;
    public static Interceptable $ic;

    public CommentHintUpdateListener(CommonToolBar toolbar, float factor, int duration, int length, String text) {
        this.owner = toolbar;
        this.factor = factor;
        this.duration = duration;
        this.length = length;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7391, this, animator) != null) {
            return;
        }
        float value = ((Float) animator.getAnimatedValue()).floatValue() * this.factor;
        // Example: animated value 0.5, factor 1 and duration 10 give textLen 5; with length 12 the
        // input shows the first five characters plus the mark. textLen must not exceed text's
        // length, or substring and setText run past its end.
        int textLen = (int) (((float) this.duration) * value);
        if (textLen == 0) {
            this.owner.commentInput.setText("");
        } else if (textLen < this.length - 1) {
            // typed part followed by a cursor mark
            SelectorTextView input = this.owner.commentInput;
            input.setText((this.text.substring(0, textLen) + "|").toCharArray(), 0, textLen + 1);
        } else {
            this.owner.commentInput.setText(this.text.toCharArray(), 0, textLen);
        }
    }
}
