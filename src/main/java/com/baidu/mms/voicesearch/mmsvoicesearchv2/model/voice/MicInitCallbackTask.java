/*
 * Reports the outcome of microphone initialization to the manager's current callback and then
 * clears the manager's micInitTask. The outcome comes from the parameter map handed to the
 * constructor. An "inputStream" entry means success; otherwise the callback gets a failure with
 * the "errorCode" entry.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.speech.MicrophoneInputStream;

import java.util.HashMap;

/**
 * 得到了初始化麦克风回调后的激活任务
 */
public class MicInitCallbackTask extends NormalTask {
    /**
     * 任务所属对象
     */
    public final VoiceRecognitionManager.MicInitTask owner;

    public MicInitCallbackTask(VoiceRecognitionManager.MicInitTask owner, HashMap parameters) {
        super(parameters);
        this.owner = owner;
    }

    @Override
    public boolean doTask() {
        HashMap<String, Object> params = this.getParameters();
        if (null != params) {
            MicrophoneInputStream inputStream = (MicrophoneInputStream) params.get("inputStream");
            // errorCode is read here but used only in the failure branch.
            Integer retCode = (Integer) params.get("errorCode");
            if (null != inputStream) {
                // 处理语音有效监听回调
                VoiceRecognitionManager.getInstance().currentCallback().onMicInitializeSuccess();
                AppLogger.i("VoiceRecognitionManager", "话筒有效回调");
            } else {
                // 处理语音无效监听回调
                VoiceRecognitionManager.getInstance().currentCallback().onMicInitializeFailed(retCode);
                AppLogger.i("VoiceRecognitionManager", "话筒无效回调");
            }
        } else {
            // With no parameter map at all there is no error code to pass, so the fixed code -3 is
            // reported.
            VoiceRecognitionManager.getInstance().currentCallback().onMicInitializeFailed(-3);
            AppLogger.i("VoiceRecognitionManager", "inputStream为空,话筒无效回调");
        }

        // 清空麦克风初始化任务
        VoiceRecognitionManager.getInstance().micInitTask = null;
        return true;
    }
}
