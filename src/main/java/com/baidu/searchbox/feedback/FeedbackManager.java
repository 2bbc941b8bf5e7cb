/*
 * Lazily created singleton whose checkFeedbackNotice starts the notice check chain, with
 * FeedbackTaskTrigger receiving the outcome.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public final class FeedbackManager {
    public static FeedbackManager sInstance;

    /**
     * Each instance has its own trigger, which runs the feedback task only on a "1" reply.
     */
    public InvokeCallback pluginCallback = new FeedbackTaskTrigger(this);

    private FeedbackManager() {}

    public static FeedbackManager getInstance() {
        // Creation and release share the class lock, so getInstance after releaseInstance builds a
        // fresh instance.
        synchronized (FeedbackManager.class) {
            if (sInstance == null) {
                sInstance = new FeedbackManager();
            }
            return sInstance;
        }
    }

    public void checkFeedbackNotice() {
        FeedbackHelper.checkLastSendTime(pluginCallback);
    }

    private void release() {
    }

    public static void releaseInstance() {
        synchronized (FeedbackManager.class) {
            if (sInstance != null) {
                sInstance.release();
                sInstance = null;
            }
        }
    }

}
