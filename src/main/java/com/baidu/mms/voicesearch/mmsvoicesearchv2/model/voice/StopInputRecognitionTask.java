/*
 * Body of stopInputRecognition, where cancel chooses between aborting recognition with asr.cancel
 * and ending audio input with asr.stop, both sent through the manager's eventManager. Either way
 * the pending stopInputTask is cleared first and recognizing ends false, even when no eventManager
 * exists.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * stopInputRecognition 方法的主体任务
 */
public class StopInputRecognitionTask extends NormalTask {
    /**
     * 所属的识别管理器
     */
    public final VoiceRecognitionManager manager;

    /**
     * 取消/停止
     */
    public final boolean cancel;

    public StopInputRecognitionTask(VoiceRecognitionManager manager, boolean cancel) {
        super();
        this.manager = manager;
        this.cancel = cancel;
    }

    @Override
    public boolean doTask() {
        manager.stopInputTask = null;

        if (manager.eventManager != null) {
            if (cancel) {
                // Cancelling also resets the status to IDLE and unregisters the event listener,
                // while the stop branch keeps the listener registered.
                manager.setStatus(VoiceRecognitionManager.RecognitionStatus.IDLE);
                String params = manager.buildRealtimeParam(2);
                manager.eventManager.send("asr.cancel", params, null, 0, 0);
                AppLogger.e("VoiceRecognitionManager", "stopInputRecognition 发送了 asr.cancel");
                manager.unregisterEventListener();
                // 长语音取消时回调 onFinishSelf
                boolean isLongSpeech = (boolean) manager.getParam(
                        "boolean_is_long_speech", false);
                // The parameter defaults to false when absent, so only long-speech sessions get
                // onFinishSelf.
                if (isLongSpeech) {
                    manager.currentCallback().onFinishSelf();
                }
            } else {
                String params = manager.buildRealtimeParam(1);
                manager.eventManager.send("asr.stop", params, null, 0, 0);
                AppLogger.i("VoiceRecognitionManager", "发送了 asr.stop");
            }
        }
        manager.recognizing = false;
        return true;
    }
}
