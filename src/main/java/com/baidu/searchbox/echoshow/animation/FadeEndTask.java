/*
 * Runs on the back view's message queue after a finished fade. It removes the switcher's back view
 * from its parent if attached, clears the animating flag and reports the end with the listener's
 * view.
 */
package com.baidu.searchbox.echoshow.animation;

import android.view.ViewGroup;

public class FadeEndTask implements Runnable {
    public final FadeAnimListener listener;

    public FadeEndTask(FadeAnimListener listener) {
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
        // The flag is cleared before onCardSwitchEnd, so a handler that starts another switch from
        // that callback finds it already false.
        TtsCardSwitcher.setAnimating(listener.switcher, false);
        if (TtsCardSwitcher.getAnimListener(listener.switcher) != null) {
            TtsCardSwitcher.getAnimListener(listener.switcher).onCardSwitchEnd(listener.view);
        }
    }
}
