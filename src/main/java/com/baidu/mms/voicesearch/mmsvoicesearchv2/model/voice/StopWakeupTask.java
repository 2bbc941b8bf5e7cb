/*
 * Main-looper task that scheduleStopWakeUp posts with a delay of 30; running it calls stopWakeup
 * on the shared engine manager and returns the base result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class StopWakeupTask extends NormalTask {
    public  final VoiceWakeUpMiddleWareManager manager;
    public StopWakeupTask(VoiceWakeUpMiddleWareManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        VoiceWakeUpManager.getInstance().stopWakeup();
        return super.doTask();
    }
}
