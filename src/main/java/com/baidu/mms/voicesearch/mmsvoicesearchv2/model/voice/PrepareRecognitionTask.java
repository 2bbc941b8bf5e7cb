/*
 * Starts recognition on the manager, then posts a ClearRecognizerTask to the main looper. As a
 * result, the manager's startTask is cleared only after startRecognition has returned, and on the
 * main thread.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;

/**
 * 准备开始的辅助任务
 */
public class PrepareRecognitionTask extends NormalTask {
    /**
     * 所属的识别管理器
     */
    public final VoiceRecognitionManager manager;

    public PrepareRecognitionTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        manager.startRecognition();
        ClearRecognizerTask task = new ClearRecognizerTask(this);
        TaskDispatcher.getSharedInstance().addToMainLooper(task);
        return true;
    }
}
