package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * the success processor that passes the result to the custom caller
 */
public final class SuccessNotifyTask extends NormalTask {

    /**
     * May be null, in which case the task finishes without notifying anyone.
     */
    public final StringCallback callback;
    public final String result;

    /**
     * instantiates a new object that stores the API result and the callback
     * instance for further use
     *
     * @param callback for notification about the API result
     * @param result   content of API result
     */
    public SuccessNotifyTask(StringCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * The result is forwarded unchanged, including null. The base doTask result is returned
     * whether or not a callback ran.
     */
    @Override
    public boolean doTask() {
        if (this.callback != null) {
            // notify to the custom caller
            this.callback.onSuccess(this.result);
        }

        return super.doTask();
    }

}
