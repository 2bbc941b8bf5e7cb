package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import com.baidu.mms.voicesearch.voice.VoiceBaseView;
import com.baidu.mms.voicesearch.voice.VoiceDialogView;

/**
 * Pairs the presenter and view interfaces of the input dialog, each declared as a nested
 * interface.
 */
public interface InputDialogContract {

    interface InputDialogPresenterContract extends VoiceDialogView {
        void destroy();
        void onTextProcessed(String processedText);
        boolean endVoice(boolean isEndAll);
        void finishVoice(boolean hasRecorded);
        void start();
        void stop();
    }

    /**
     * The view also takes lifecycle and touch callbacks through ViewLifecycle and
     * TouchViewCallback.
     */
    interface InputDialogViewContract extends VoiceBaseView<InputDialogPresenterContract>, ViewLifecycle, TouchViewCallback {
        void refreshView();
        void clearView();
        void showProcessedText(String processedText);
        void updateView();
        boolean isActive();
        boolean isShowing();
        void setForceNotRefreshUI(boolean forceNotRefresh);
        void hideResult();
        String getCurrentKeySids();
    }
}
