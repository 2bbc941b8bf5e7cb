/*
 * Task wrapper that closes the manager's microphone input via closeMicInput when the dispatcher
 * runs it, always reporting success.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 调用 stopListening 的任务
 */
public class StopListeningTask extends NormalTask {
    /**
     * 所属的识别管理器
     */
    public final VoiceRecognitionManager manager;

    public StopListeningTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        manager.closeMicInput();
        return true;
    }
}
