/*
 * Acts on the deadline for a final result: if the manager is still in RECOGNITION status it
 * reports error 12, sets the session token, cancels the pre-render search, sends asr.cancel and
 * closes the mic. In every case it then sets resultFiltered, clears manager.timeoutTask and
 * returns true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

import org.json.JSONObject;

/**
 * 语音识别超时task
 *
 */
public class RecognizeTimeoutTask extends NormalTask {

    public final VoiceRecognitionManager manager;

    public RecognizeTimeoutTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        //最终结果超时，自动断开
        if (manager.getStatus().equals(VoiceRecognitionManager.RecognitionStatus.RECOGNITION)) {
            manager.onRecognitionError(12);

            //标记异常信息
            VoiceSearchSession.getInstance().setToken("5s_timeout");
            // The session id for the asr.cancel event comes from buildRealtimeParam(2); the token
            // is set just before, so it is in place when this id is built.
            String sessionId = manager.buildRealtimeParam(2);
            manager.preRenderSearch((JSONObject) null, "cancel");
            manager.eventManager.send("asr.cancel", sessionId, null, 0, 0);
            AppLogger.e("VoiceRecognitionManager", "startRecognizeTimeoutTask send cancel");
            manager.closeMicInput();
            AppLogger.d("VoiceRecognitionManager", "最终结果识别超时了");
        }
        // Runs whether or not the status check passed, so resultFiltered is true after every run.
        manager.resultFiltered = true;

        manager.timeoutTask = null;
        AppLogger.d("VoiceRecognitionManager", "mTimeoutTask 置空了");

        return true;
    }
}
