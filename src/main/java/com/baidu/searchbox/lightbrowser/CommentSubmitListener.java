/*
 * Turns a comment editor result into a native comment call on the activity, adding the activity's
 * current log id to the thread id, user id, type and placeholder it receives.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.sociality.bdcomment.CommentCallback;

public class CommentSubmitListener implements CommentCallback {

    private final LightBrowserActivity activity;

    public CommentSubmitListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String threadId, String uid, int type, String placeholder) {
        String logId = activity.getCommentLogId();
        activity.invokeNativeComment(threadId, uid, type, placeholder, logId);
    }

    @Override
    public void onFailure(String msg) {

    }
}
