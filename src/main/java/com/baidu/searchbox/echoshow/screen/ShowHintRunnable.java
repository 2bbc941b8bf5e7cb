/*
 * Wraps a hint from the queue in an InstructHint and passes it through the presenter's routing, so
 * hints face the same headset and priority checks as other entries.
 */
package com.baidu.searchbox.echoshow.screen;

public class ShowHintRunnable implements Runnable {
    public final VoiceSpeechScreenPresenter presenter;
    public final InstructText hint;

    public ShowHintRunnable(VoiceSpeechScreenPresenter presenter, InstructText hint) {
        this.presenter = presenter;
        this.hint = hint;
    }

    @Override
    public void run() {
        VoiceSpeechScreenPresenter.dispatchScreen(presenter, new InstructHint(hint));
    }
}
