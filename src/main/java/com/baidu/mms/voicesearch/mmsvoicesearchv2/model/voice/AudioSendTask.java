/*
 * Queues one audio send: holds an event name, payload and a slice of audio bytes, and when run
 * passes all five values unchanged to the manager's handleEvent, always returning true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 发送语音数据
 *
 */
public class AudioSendTask extends NormalTask {

    public final VoiceRecognitionManager manager;
    public final String action;
    public final String payload;
    public final byte[] audioData;
    public final int offset;
    public final int length;

    public AudioSendTask(VoiceRecognitionManager manager, String action, String
            payload, byte[] audioData, int offset, int length) {
        super();
        this.manager = manager;
        this.action = action;
        this.payload = payload;
        // The array is stored by reference, not copied, so writes the caller makes before the task
        // runs are what handleEvent receives.
        this.audioData = audioData;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public boolean doTask() {
        manager.handleEvent(action, payload, audioData, offset, length);
        return true;
    }
}
