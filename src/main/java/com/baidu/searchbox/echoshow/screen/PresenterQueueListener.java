/*
 * Sends hints produced by the instruction hint queue back into the presenter with zero delay, so
 * each one is routed like any other screen entry.
 */
package com.baidu.searchbox.echoshow.screen;

public class PresenterQueueListener implements InstructHintBuilder.HintCallback {
    public final VoiceSpeechScreenPresenter presenter;

    public PresenterQueueListener(VoiceSpeechScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHint(InstructText hint) {
        VoiceSpeechScreenPresenter.dispatchHint(presenter, hint, 0);
    }
}
