/*
 * Delayed UI task that clears the screen text only if the entry it was scheduled for still equals
 * the presenter's current screen, so a newer entry shown in the meantime is not wiped.
 */
package com.baidu.searchbox.echoshow.screen;

public class ClearCurrentRunnable implements Runnable {
    public final VoiceSpeechScreenPresenter presenter;
    public final ScreenItem entry;

    public ClearCurrentRunnable(VoiceSpeechScreenPresenter presenter, ScreenItem entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (entry != null && entry.equals(VoiceSpeechScreenPresenter.getCurrentScreen(presenter))
                && VoiceSpeechScreenPresenter.getView(presenter) != null) {
            VoiceSpeechScreenPresenter.getView(presenter).clearText();
        }
    }
}
