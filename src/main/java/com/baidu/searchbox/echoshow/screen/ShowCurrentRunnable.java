/*
 * UI task that renders a screen entry on the presenter's view, choosing the view method by the
 * entry's data type and casting the entry to the matching entry class.
 */
package com.baidu.searchbox.echoshow.screen;

public class ShowCurrentRunnable implements Runnable {
    public final VoiceSpeechScreenPresenter presenter;
    public final ScreenItem entry;

    public ShowCurrentRunnable(VoiceSpeechScreenPresenter presenter, ScreenItem entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (VoiceSpeechScreenPresenter.getView(presenter) != null) {
            // The data type decides the cast, so each DataType must come only from its matching
            // entry class; types with no case here are ignored.
            switch (entry.getDataType()) {
                case STATUS:
                    VoiceSpeechScreenPresenter.getView(presenter).showText(((StatusEntry) entry).getStatus());
                    break;
                case INSTRUCT_HINT:
                    VoiceSpeechScreenPresenter.getView(presenter).showContent(((InstructHint) entry).getValidHint());
                    break;
                case VOICE_RECOGNITION:
                    VoiceSpeechScreenPresenter.getView(presenter).showHint(((VoiceRecognitionEntry) entry).getText());
                    break;
                default:
                    break;
            }
        }
    }
}
