/*
 * Main-looper task that startWakeUp posts with a delay of 30; running it calls startWakeup on the
 * shared engine manager and returns the base result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class StartWakeupTask extends NormalTask {
    public final VoiceWakeUpMiddleWareManager manager;

    public StartWakeupTask(VoiceWakeUpMiddleWareManager manager) {
        this.manager = manager;
    }


    @Override
    public boolean doTask() {
        VoiceWakeUpManager.getInstance().startWakeup();
        return super.doTask();
    }
}
