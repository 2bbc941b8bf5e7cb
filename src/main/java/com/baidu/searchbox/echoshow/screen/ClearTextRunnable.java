/*
 * UI task that clears the view's text whatever is showing, and does nothing once the presenter's
 * view has been released to null.
 */
package com.baidu.searchbox.echoshow.screen;

public class ClearTextRunnable implements Runnable {
    public final VoiceSpeechScreenPresenter presenter;

    public ClearTextRunnable(VoiceSpeechScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (VoiceSpeechScreenPresenter.getView(presenter) != null) {
            VoiceSpeechScreenPresenter.getView(presenter).clearText();
        }
    }
}
