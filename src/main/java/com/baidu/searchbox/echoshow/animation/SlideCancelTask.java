/*
 * Runs after a cancelled slide, posted on the card background. It removes the card background and
 * then the current card view from their parents, clears the switcher's animating flag and reports
 * the end with the listener's view.
 */
package com.baidu.searchbox.echoshow.animation;

import android.view.ViewGroup;

public class SlideCancelTask implements Runnable {
    public final SlideAnimListener listener;

    public SlideCancelTask(SlideAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each view is re-read from the switcher and removed only if it still has a parent, so an
        // already detached view is skipped rather than removed twice.
        if (TtsCardSwitcher.getCardBackground(listener.switcher) != null && TtsCardSwitcher
                .getCardBackground(listener.switcher).getParent() != null) {
            ViewGroup parent = (ViewGroup) TtsCardSwitcher.getCardBackground(listener.switcher)
                    .getParent();
            parent.removeView(TtsCardSwitcher.getCardBackground(listener.switcher));
        }

        if (TtsCardSwitcher.getCurrentCardView(listener.switcher) != null && TtsCardSwitcher
                .getCurrentCardView(listener.switcher).getParent() != null) {
            ViewGroup parent = (ViewGroup) TtsCardSwitcher.getCurrentCardView(listener.switcher)
                    .getParent();
            parent.removeView(TtsCardSwitcher.getCurrentCardView(listener.switcher));
        }

        TtsCardSwitcher.setAnimating(listener.switcher, false);
        if (TtsCardSwitcher.getAnimListener(listener.switcher) != null) {
            TtsCardSwitcher.getAnimListener(listener.switcher).onCardSwitchEnd(listener.view);
        }
    }
}
