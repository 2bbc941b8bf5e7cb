/*
 * Receives the last-send-time verdict and starts the feedback info task when the verdict says to.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class FeedbackTaskTrigger implements InvokeCallback {

    public final FeedbackManager manager;

    public FeedbackTaskTrigger(FeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // A "0" reply or any nonzero code does nothing.
        if (resultCode == 0 && "1".equals(data)) {
            FeedbackHelper.runFeedbackTask();
        }
    }
}
