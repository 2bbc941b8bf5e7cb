/*
 * Turns on the manager's confirmAllEnabled flag and, when a partial result is on hand and no final
 * result has arrived, sends that partial to preRenderSearch tagged "partial". It reads and writes
 * the manager's fields directly, so it sees their values at the moment the task runs.
 */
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
        // Set before the check below, so the flag is already on when preRenderSearch runs.
        manager.confirmAllEnabled = true;
        AppLogger.v("VoiceRecognitionManager", "changeIsToConfirm " +
                "mIsInPreRender = " + manager.hasPendingPartial
                + " mHasFinalResultPreRender = " + manager.finalResultReceived);

        //预渲染进行中或未开始，且没有最终结果时，直接显示partial
        if ((manager.hasPendingPartial || manager.preSearchCount <= 1)
                && !manager.finalResultReceived
                && manager.partialResult != null) {
            AppLogger.v("VoiceRecognitionManager", "changeIsToConfirm " +
                    "mLastPartialJsonParams = " + manager.partialResult.toString());
            // Reached when hasPendingPartial is true or preSearchCount is at most 1,
            // finalResultReceived is false and partialResult is non-null; with preSearchCount 2
            // and no pending partial, nothing is sent.
            manager.preRenderSearch(manager.partialResult, "partial");
        }

        // The return value comes from the base task rather than a fixed true.
        return super.doTask();
    }
}
