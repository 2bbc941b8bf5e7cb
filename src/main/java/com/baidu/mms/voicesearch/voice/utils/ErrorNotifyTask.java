package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * the error processor that notifies the failure to the custom caller
 */
public final class ErrorNotifyTask extends NormalTask {

    public final StringCallback callback;
    public final Exception error;

    /**
     * instantiates a new object that contains the failure cause
     *
     * @param callback for notification to the caller
     * @param error    the failure cause
     */
    public ErrorNotifyTask(StringCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }


    /**
     * With a null callback the error is dropped silently, and a null error is passed on as is. The
     * base doTask result is returned either way.
     */
    @Override
    public boolean doTask() {
        if (this.callback != null) {
            // notify the caller of the error
            this.callback.onError(this.error);
        }

        return super.doTask();
    }

}
