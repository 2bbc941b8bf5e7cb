/*
 * Runs on the back view's message queue after a cancelled fade. It detaches the switcher's back
 * view from its parent, clears the animating flag, then reports the end with the listener's view.
 */
package com.baidu.searchbox.echoshow.animation;

import android.view.ViewGroup;

public class FadeCancelTask implements Runnable {

    public final FadeAnimListener listener;

    public FadeCancelTask(FadeAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The parent check skips removal when the view is already detached, so a second task from
        // the same run does nothing here.
        if (TtsCardSwitcher.getBackView(listener.switcher) != null && TtsCardSwitcher
                .getBackView(listener.switcher).getParent() != null) {
            ViewGroup parent = (ViewGroup) TtsCardSwitcher.getBackView(listener.switcher)
                    .getParent();
            parent.removeView(TtsCardSwitcher.getBackView(listener.switcher));
        }
        TtsCardSwitcher.setAnimating(listener.switcher, false);
        if (TtsCardSwitcher.getAnimListener(listener.switcher) != null) {
            TtsCardSwitcher.getAnimListener(listener.switcher).onCardSwitchEnd(listener.view);
        }
    }
}
