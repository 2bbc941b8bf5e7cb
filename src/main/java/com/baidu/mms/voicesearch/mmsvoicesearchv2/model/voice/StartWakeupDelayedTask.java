/*
 * Main-looper task that prepareWakeUp posts with a delay of 30; when run, it starts the shared
 * wake-up engine and returns the base task's result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class StartWakeupDelayedTask extends NormalTask {
    public final VoiceWakeUpMiddleWareManager manager;

    public StartWakeupDelayedTask(VoiceWakeUpMiddleWareManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        VoiceWakeUpManager.getInstance().startWakeup();
        return super.doTask();
    }
}
