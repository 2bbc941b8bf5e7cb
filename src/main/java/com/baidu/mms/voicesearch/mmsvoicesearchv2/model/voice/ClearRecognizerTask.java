/*
 * PrepareRecognitionTask posts this to the main looper after it starts recognition. It drops the
 * manager's pending startTask reference and reaches the manager through the parent task.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 在主线程清空待处理任务的任务
 */
public class ClearRecognizerTask extends NormalTask {
    /**
     * 所属的准备任务
     */
    public final PrepareRecognitionTask parentTask;

    public ClearRecognizerTask(PrepareRecognitionTask parent) {
        super();
        parentTask = parent;
    }

    @Override
    public boolean doTask() {
        parentTask.manager.startTask = null;
        return true;
    }
}
