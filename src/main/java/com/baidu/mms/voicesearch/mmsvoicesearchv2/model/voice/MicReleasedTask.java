/*
 * Tells the callback the manager currently returns that the microphone was released, then returns
 * the base task's doTask result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 麦克风释放时 需要进行的逻辑
 *
 */
public class MicReleasedTask extends NormalTask {

    public final VoiceRecognitionManager manager;

    public MicReleasedTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        // The callback is looked up when the task runs, not when it is built.
        manager.currentCallback().onMicReleased();
        return super.doTask();
    }
}
