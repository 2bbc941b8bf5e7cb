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
        /** Hands a touch event id (click, lclick, up_scroll_cancel, ...) to the host's input method callback. */
        void dispatchTouchAction(String touchAction);
        /** On press: true when the mic may listen (record permission held, network connected). */
        boolean canStartListening(boolean pressed);
        /** On release: ends or sends the input. */
        void onPressUp(boolean autoSend);
        void stopListening();
        void cancelListening();
        /** Saves the view's key sids as the touch-down version. */
        void saveTouchDownVersion();
        /** Whether the recognizer is turning the recorded speech into text. */
        boolean isRecognizing();
        /** Entering a split window ends the running voice input. */
        void setMultiWindowMode(boolean multiWindowMode);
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
        /** Hides the tips while the voice input runs. */
        void showLoading();
        /** Whether the mic (permission) panel is on screen. */
        boolean isListening();
        void releaseResources();
        void resetState();
        boolean isAutoListening();
        void setHintText(String keySids);
        void onInputDialogDestroy();
        void onPause();
        void initListeners();
        /** Refreshes the view when the mic button is released. */
        void onPressUpRefreshUI(boolean isPressed);
        /** Binds the layout's views; runs right after init. */
        void bindViews();
    }
}
