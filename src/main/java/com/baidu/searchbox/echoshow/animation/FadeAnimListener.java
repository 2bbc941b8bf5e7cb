/*
 * Drives a card fade animation. When the fade ends or is cancelled, it swaps the switcher's cards
 * and posts a follow-up task on the back view, and at start it notifies the switcher's listener. A
 * cancel sets a flag so the end callback that Android delivers after it does not swap a second
 * time.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeAnimListener extends AnimatorListenerAdapter {

    public final View view;
    public final TtsCardSwitcher switcher;
    /**
     * Set only by a cancel and cleared by the next end callback, so each cancelled run swaps
     * exactly once.
     */
    private boolean canceled;

    public FadeAnimListener(TtsCardSwitcher switcher, View view) {
        this.switcher = switcher;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (canceled) {
            // The cancel callback has already swapped the views and posted its task.
            canceled = false;
            return;
        }
        TtsCardSwitcher.swapCards(switcher);
        // The task is posted only when a back view exists after the swap, and it runs later from
        // that view's message queue.
        if (TtsCardSwitcher.getBackView(switcher) != null) {
            TtsCardSwitcher.getBackView(switcher).post(new FadeEndTask(this));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        canceled = true;
        TtsCardSwitcher.swapCards(switcher);
        if (TtsCardSwitcher.getBackView(switcher) != null) {
            TtsCardSwitcher.getBackView(switcher).post(new FadeCancelTask(this));
        }
    }


    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The listener is optional, and when it is null no start notification is sent.
        if (TtsCardSwitcher.getAnimListener(switcher) != null) {
            TtsCardSwitcher.getAnimListener(switcher).onCardSwitchStart();
        }
    }
}
