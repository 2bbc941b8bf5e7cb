package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * 将识别状态改为确认状态
 *
 */
public class ChangeToConfirmTask extends NormalTask {

    public final VoiceRecognitionManager manager;

    public ChangeToConfirmTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        // The confirm flag is set before the last partial result is replayed below.
        VoiceRecognitionManager.setIsToConfirm(manager, true);
        AppLogger.v("VoiceRecognitionManager", "changeIsToConfirm " +
                "mIsInPreRender = " + VoiceRecognitionManager.isInPreRender(manager)
                + " mHasFinalResultPreRender = " + VoiceRecognitionManager.hasFinalResultPreRender(manager));

        //预渲染进行中或未开始，且没有最终结果时，直接显示partial
        if ((VoiceRecognitionManager.isInPreRender(manager) || !VoiceRecognitionManager.isPreRenderStarted(manager))
                && !VoiceRecognitionManager.hasFinalResultPreRender(manager)
                && VoiceRecognitionManager.getLastPartialJsonParams(manager) != null) {
            AppLogger.v("VoiceRecognitionManager", "changeIsToConfirm " +
                    "mLastPartialJsonParams = " + VoiceRecognitionManager.getLastPartialJsonParams(manager).toString());
            // The last partial is replayed only when pre-render is running or has not started, no
            // final result exists, and a partial was kept.
            VoiceRecognitionManager.onRecognitionResult(manager,
                    VoiceRecognitionManager.getLastPartialJsonParams(manager), "partial");
        }

        // The return value comes from NormalTask.
        return super.doTask();
    }
}
