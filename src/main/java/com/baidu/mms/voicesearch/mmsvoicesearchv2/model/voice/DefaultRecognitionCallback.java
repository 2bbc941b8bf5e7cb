/*
 * Fallback VoiceRecognitionCallback for when the recognition manager has no callback set, where
 * most event methods only log an error through notifyNoCallback. The VAD switch, raw record data,
 * recognition-finished and mic-release events are ignored without logging. Queries still answer:
 * entry type 0 with no log, a fresh empty parameter map after logging, and the application context
 * from VoiceSearchManager instead of an activity context.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 默认的语音识别管理回调器
 */
public class DefaultRecognitionCallback implements VoiceRecognitionCallback {
    /**
     * 所属的识别管理器
     */
    public final VoiceRecognitionManager manager;

    public DefaultRecognitionCallback(VoiceRecognitionManager voiceRecognitionManager) {
        this.manager = voiceRecognitionManager;
    }

    /**
     * Logs under the VoiceRecognitionManager tag, so the warning appears among the manager's own
     * log lines.
     */
    private void notifyNoCallback() {
        AppLogger.e("VoiceRecognitionManager", "没有设置回调代理");
    }

    @Override
    public void setIsVoiceCallDuMi(boolean isVoiceCall) {
        notifyNoCallback();
    }

    @Override
    public void onVadToInputChanged(boolean smart) {
    }

    @Override
    public void onRecognationStatusChanged(VoiceRecognitionManager.RecognitionStatus status) {
        notifyNoCallback();
    }

    @Override
    public void onIntermediateResultChanged(String result) {
        notifyNoCallback();
    }

    @Override
    public void onVoiceSearchFinished(JSONArray jsonArray) {
        notifyNoCallback();
    }

    @Override
    public void onVolumeChange(double volume, long maxEyeNumber) {
        notifyNoCallback();
    }

    @Override
    public void onVoiceRecogError(String error) {
        notifyNoCallback();
    }

    @Override
    public void onVoiceRecordData(byte[] data, int length) {
    }

    @Override
    public void onVoiceRecognitionFinished(String result) {
    }

    @Override
    public void onErrorByJumpBaiduBox() {
        notifyNoCallback();
    }

    @Override
    public void onFinishSelf() {
        notifyNoCallback();
    }

    @Override
    public void onMicInitializingBegin() {
        notifyNoCallback();
    }

    @Override
    public void onMicInitializeSuccess() {
        notifyNoCallback();
    }

    @Override
    public void onMicInitializeFailed(int retCode) {
        notifyNoCallback();
    }

    @Override
    public int getEntryTypeForRecogManager() {
        return 0;
    }

    @Override
    public HashMap<String, String> getCommonParamsForRecogManager() {
        notifyNoCallback();
        // A new empty map rather than null, so callers can read or add parameters without a null
        // check.
        return new HashMap<>();
    }

    @Override
    public Context getActivityContextForRecogManager() {
        // Falls back to the application context because no activity is known here.
        return VoiceSearchManager.getApplicationContext();
    }

    @Override
    public void onMicReleased() {
    }
}
