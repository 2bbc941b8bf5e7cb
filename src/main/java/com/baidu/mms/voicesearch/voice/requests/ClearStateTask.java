/*
 * A queued task that resets the request manager's shared flag marking a resource sync request as
 * added, then finishes through the base task's doTask.
 */
package com.baidu.mms.voicesearch.voice.requests;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class ClearStateTask extends NormalTask {

    public final VoiceRequestManager owner;

    public ClearStateTask(VoiceRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean doTask() {
        VoiceRequestManager.setHasAddResSyncRequest(false);
        return super.doTask();
    }
}
