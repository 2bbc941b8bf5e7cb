/*
 * Defines the callbacks the recognition manager uses to report mic set-up, VAD switching, recorded
 * audio, partial and final results, search results, errors, volume and status changes. It also
 * uses them to ask its host for common params, an activity context and the entry type. In the code
 * shown, onVadToInputChanged is called from VadChangedNotifyTask on the main looper.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 语音识别过程的回调
 */
public interface VoiceRecognitionCallback {

    void onMicInitializingBegin();

    void onMicInitializeSuccess();

    void onMicInitializeFailed(int errorStatus);

    /**
     * true when SwitchToAutoListenTask sent the asr.config switch, false when it could not.
     */
    void onVadToInputChanged(boolean isVadSwitchOn);

    void onVoiceRecordData(byte[] buffer, int nWriteSize);

    void onIntermediateResultChanged(String result);

    void onVoiceRecognitionFinished(String result);

    void onVoiceSearchFinished(JSONArray resultList);

    void onMicReleased();

    void onVoiceRecogError(String errorStatus);

    void onErrorByJumpBaiduBox();

    void onRecognationStatusChanged(VoiceRecognitionManager.RecognitionStatus status);

    void onVolumeChange(double volume, long intervalTime);

    HashMap<String, String>  getCommonParamsForRecogManager();

    Context getActivityContextForRecogManager();

    void onFinishSelf();

    int getEntryTypeForRecogManager();

    void setIsVoiceCallDuMi(boolean isVoiceCallDuMi);

}
