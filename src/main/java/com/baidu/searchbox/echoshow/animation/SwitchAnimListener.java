/*
 * Handles the end of a card switch animator in two modes chosen by hide. With hide false it clears
 * reversal, hides the back view and posts a task that detaches it and then either chains a
 * switchCard to targetIndex or reports the end. With hide true it clears the animating flag, sets
 * reversal and reports the end at once. Start is forwarded as onCardSwitchStart.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SwitchAnimListener extends AnimatorListenerAdapter {

    public final boolean hide;
    public final View view;
    /**
     * A targetIndex of 0 makes the posted task report the end instead of starting a follow-up
     * switch.
     */
    public final int targetIndex;
    public final TtsCardSwitcher switcher;

    /**
     * The parameter named context is a View and is stored as view, the argument later passed to
     * onCardSwitchEnd and switchCard.
     */
    public SwitchAnimListener(TtsCardSwitcher switcher, boolean hide, int targetIndex, View context) {
        this.switcher = switcher;
        this.hide = hide;
        this.targetIndex = targetIndex;
        this.view = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!hide) {
            TtsCardSwitcher.setReversal(switcher, false);
            if (TtsCardSwitcher.getBackView(switcher) != null) {
                TtsCardSwitcher.getBackView(switcher).setVisibility(View.GONE);
                TtsCardSwitcher.getBackView(switcher).post(new SwitchRemoveTask(this));
            }
        } else {
            // In the hide branch nothing is posted, so the flag is cleared and onCardSwitchEnd
            // fires synchronously inside the animator callback.
            TtsCardSwitcher.setAnimating(switcher, false);
            TtsCardSwitcher.setReversal(switcher, true);
            if (TtsCardSwitcher.getAnimListener(switcher) != null) {
                TtsCardSwitcher.getAnimListener(switcher).onCardSwitchEnd(view);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (!hide) {
            TtsCardSwitcher.setReversal(switcher, false);
            if (TtsCardSwitcher.getBackView(switcher) != null) {
                TtsCardSwitcher.getBackView(switcher).setVisibility(View.GONE);
                TtsCardSwitcher.getBackView(switcher).post(new SwitchCancelRemoveTask(this));
            }
        } else {
            TtsCardSwitcher.setAnimating(switcher, false);
            TtsCardSwitcher.setReversal(switcher, true);
            if (TtsCardSwitcher.getAnimListener(switcher) != null) {
                TtsCardSwitcher.getAnimListener(switcher).onCardSwitchEnd(view);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (TtsCardSwitcher.getAnimListener(switcher) != null) {
            TtsCardSwitcher.getAnimListener(switcher).onCardSwitchStart();
        }
    }

}
