package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;

/**
 * 重置后将任务投递到主线程的任务
 */
public class StartListeningTask extends NormalTask {
    /**
     * 所属的识别管理器
     */
    public final VoiceRecognitionManager manager;

    public StartListeningTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Clears the start task reference and posts the stop task of stopInputRecognition to the main
     * looper.
     */
    @Override
    public boolean doTask() {
        manager.startTask = null;

        TaskDispatcher.getSharedInstance().addToMainLooper(manager.stopInputTask);
        return true;
    }
}
