/*
 * On idle, asks the wake-up middleware to schedule a wake-up stop, but only when TakeSampleUtil
 * reports the wake-up switch on; the result is the base task's doTask.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;

/**
 * 空闲时触发的逻辑
 *
 */
public class IdleStopTask extends NormalTask {

    public final VoiceRecognitionManager manager;

    public IdleStopTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public boolean doTask() {
        // 如果是采样用户,需要在Idle时停止唤醒
        if (TakeSampleUtil.isWakeupSwitchOn()) {
            VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
        }

        return super.doTask();
    }
}
