/*
 * Finishes a slide card switch. On start it notifies the switcher's anim listener. On end or
 * cancel it stores the new card as back or front view, hides the current card and the card
 * background, then posts a task on the background that detaches both and reports the end.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SlideAnimListener extends AnimatorListenerAdapter {

    public final View view;
    public final TtsCardSwitcher switcher;

    public SlideAnimListener(TtsCardSwitcher switcher, View view) {
        this.switcher = switcher;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (TtsCardSwitcher.getAnimListener(switcher) != null) {
            TtsCardSwitcher.getAnimListener(switcher).onCardSwitchStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // When getReversalState is true the new card becomes the back view, otherwise the front
        // view.
        if (switcher.getReversalState()) {
            TtsCardSwitcher.setBackView(switcher, TtsCardSwitcher.getNewCardView(switcher));
        } else {
            TtsCardSwitcher.setFrontView(switcher, TtsCardSwitcher.getNewCardView(switcher));
        }
        if (TtsCardSwitcher.getCurrentCardView(switcher) != null) {
            TtsCardSwitcher.getCurrentCardView(switcher).setVisibility(View.GONE);
        }
        // The task is posted only when the card background exists. If it is null, the views stay
        // attached, the animating flag is not cleared and no end callback fires.
        if (TtsCardSwitcher.getCardBackground(switcher) != null) {
            TtsCardSwitcher.getCardBackground(switcher).setVisibility(View.GONE);
            TtsCardSwitcher.getCardBackground(switcher).post(new SlideEndTask(this));
        }
    }

    /**
     * A cancelled animator also reports onAnimationEnd, so both handlers run and two tasks are
     * posted.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (switcher.getReversalState()) {
            TtsCardSwitcher.setBackView(switcher, TtsCardSwitcher.getNewCardView(switcher));
        } else {
            TtsCardSwitcher.setFrontView(switcher, TtsCardSwitcher.getNewCardView(switcher));
        }
        if (TtsCardSwitcher.getCurrentCardView(switcher) != null) {
            TtsCardSwitcher.getCurrentCardView(switcher).setVisibility(View.GONE);
        }
        if (TtsCardSwitcher.getCardBackground(switcher) != null) {
            TtsCardSwitcher.getCardBackground(switcher).setVisibility(View.GONE);
            TtsCardSwitcher.getCardBackground(switcher).post(new SlideCancelTask(this));
        }
    }

}
