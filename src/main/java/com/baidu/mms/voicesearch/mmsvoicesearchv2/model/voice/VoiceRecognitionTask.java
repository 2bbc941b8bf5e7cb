/*
 * Wraps one call to the recognizer's initEventManager so that set-up runs wherever this task is
 * dispatched, and always reports true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class VoiceRecognitionTask extends NormalTask {
    public final VoiceRecognitionManager recognizer;

    public VoiceRecognitionTask(VoiceRecognitionManager recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public boolean doTask() {
        recognizer.initEventManager();
        return true;
    }
}
