/*
 * Runs after a finished slide, posted on the card background. It detaches the card background and
 * the current card view if each still has a parent, clears the animating flag, then reports the
 * end with the listener's view.
 */
package com.baidu.searchbox.echoshow.animation;

import android.view.ViewGroup;

public class SlideEndTask implements Runnable {
    public final SlideAnimListener listener;

    public SlideEndTask(SlideAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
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

        // Both removals finish before the flag is cleared and onCardSwitchEnd is called, so the
        // callback runs after the old card and the background are out of the hierarchy.
        TtsCardSwitcher.setAnimating(listener.switcher, false);
        if (TtsCardSwitcher.getAnimListener(listener.switcher) != null) {
            TtsCardSwitcher.getAnimListener(listener.switcher).onCardSwitchEnd(listener.view);
        }
    }
}
