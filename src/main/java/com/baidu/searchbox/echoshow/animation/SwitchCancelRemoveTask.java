/*
 * Runs after a cancelled non-hiding switch. It detaches the switcher's back view, clears the
 * animating flag, then either starts another switch to targetIndex or, when that is 0, reports the
 * end with the front view.
 */
package com.baidu.searchbox.echoshow.animation;

import android.view.ViewGroup;

public class SwitchCancelRemoveTask implements Runnable {
    public final SwitchAnimListener listener;

    public SwitchCancelRemoveTask(SwitchAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (TtsCardSwitcher.getBackView(listener.switcher) != null && TtsCardSwitcher
                .getBackView(listener.switcher).getParent() != null) {
            ViewGroup parent = (ViewGroup) TtsCardSwitcher.getBackView(listener.switcher)
                    .getParent();
            parent.removeView(TtsCardSwitcher.getBackView(listener.switcher));
        }
        // The flag is cleared before switchCard, so the chained switch begins with it false. In
        // that branch this task sends no end callback itself.
        TtsCardSwitcher.setAnimating(listener.switcher, false);
        if (listener.targetIndex != 0) {
            listener.switcher.switchCard(listener.targetIndex, listener.view, false, false);
        } else {
            if (TtsCardSwitcher.getAnimListener(listener.switcher) != null) {
                TtsCardSwitcher.getAnimListener(listener.switcher)
                        .onCardSwitchEnd(TtsCardSwitcher.getFrontView(listener.switcher));
            }
        }
    }
}
