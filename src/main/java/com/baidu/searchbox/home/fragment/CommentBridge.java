/*
 * Receives comment results and hands them to the fragment's native comment handling, adding the
 * fragment's current comment log id as a fifth argument. A failure does nothing here beyond an
 * optional interceptor call.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.CommentCallback;
import com.baidu.titan.runtime.Interceptable;

public class CommentBridge implements CommentCallback {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public CommentBridge(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String threadId, String replyId, int replyCount, String extStatus) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = threadId;
            objArr[1] = replyId;
            objArr[2] = replyCount;
            objArr[3] = extStatus;
            if (interceptable.invokeCommon(22891, this, objArr) != null) {
                return;
            }
        }
        // The log id is read when the result arrives, not when the bridge was built, so it
        // reflects the fragment's state at that moment.
        String commentLogId = this.fragment.getCommentLogId();
        this.fragment.invokeNativeComment(threadId, replyId, replyCount, extStatus, commentLogId);
    }

    @Override
    public void onFailure(String msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Unlike the other methods, this one ignores the interceptor's result; with no
            // interceptor set, the failure is dropped silently.
            interceptable.invokeL(22892, this, msg);
        }
    }
}
