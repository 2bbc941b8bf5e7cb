/*
 * Runs on the main looper after SwitchToAutoListenTask finishes. It passes the switch result to
 * the recognizer's current callback through onVadToInputChanged, and shows a short toast when
 * QAConfig.DEBUG is set.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.widget.Toast;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.QAConfig;

//  vad切换通知的task

public class VadChangedNotifyTask extends NormalTask {
    public final SwitchToAutoListenTask owner;
    public final boolean vadStarted;

    public VadChangedNotifyTask(SwitchToAutoListenTask owner, boolean vadStarted) {
        this.owner = owner;
        this.vadStarted = vadStarted;
    }

    @Override
    public boolean doTask() {
        // vadStarted is true only when the asr.config message was sent.
        owner.recognizer.currentCallback().onVadToInputChanged(vadStarted);
        if (QAConfig.DEBUG) {
           Toast.makeText(VoiceSearchManager.getApplicationContext(), "vad changed", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
