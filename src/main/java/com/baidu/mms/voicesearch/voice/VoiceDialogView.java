/*
 * Sets out what a voice input dialog's controller must offer: recognition callbacks,
 * network-change notices and dialog state control come from its parent interfaces, while its own
 * methods report and set recognition flags and start, stop or release recognition over a view of
 * type T.
 */
package com.baidu.mms.voicesearch.voice;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionCallback;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.NetWorkBroadcastReceiver;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.InputDialogStateControl;

/**
 * T is bounded by the raw VoiceBaseView type, so the presenter type of the view is left unchecked
 * here.
 */
public interface VoiceDialogView<T extends VoiceBaseView> extends VoiceRecognitionCallback, NetWorkBroadcastReceiver.NetworkChangeListener, InputDialogStateControl {

    int getCurrentState();

    /**
     * Returns the view, typed by T, which is bounded to VoiceBaseView.
     */
    T getView();

    void releaseRecognition();

    boolean isCanceled();

    boolean isListening();

    boolean isSpeaking();

    boolean isPaused();

    boolean isWakeUpMode();

    boolean isRecording(boolean strict);

    boolean isMicInitializing();

    boolean isRecognizerStarting();

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void stopInputRecognition(boolean cancel);

    void setCancelable(boolean cancelable);

    void setWakeUpMode(boolean wakeUpMode);

    void setListening(boolean listening);

    void setCanceled(boolean canceled);

    void setSpeaking(boolean speaking);

    boolean isMicUnavailable(boolean initFailedOnly);

    void setStatus(int status, boolean force);

    void setRecognitionState(int state);

    void showError(int errorCode);

    void startRecognition();

    void initMicrophone();

    /**
     * Each call here should be matched by unregisterNetworkReceiver.
     */
    void registerNetworkReceiver();

    void unregisterNetworkReceiver();

}
