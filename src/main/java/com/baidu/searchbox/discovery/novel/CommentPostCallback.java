/*
 * Network callback for posting a comment from the write-comment screen. The response, no-response
 * and network-exception hooks each end in either a toast or a comment insert on the activity. A
 * parsed CommentListResult with at least one comment counts as success: its first comment gets the
 * locally typed text and is handed to the activity. Every other outcome shows a network-error
 * string.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.story.data.CommentListResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommentPostCallback extends ResponseCallback2.ResponseCallbackAdapter {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String content;

    public CommentPostCallback(DiscoveryNovelWriteCommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleResponse(int statusCode, List headers, Object object) {
        // Casts the untyped result to CommentListResult; an object of any other type throws
        // ClassCastException here, while null passes through to the empty check.
        onCommentResponse(statusCode, headers, (CommentListResult) object);
    }

    public void onCommentResponse(int statusCode, List<ParamPair<String>> headers, CommentListResult commentListResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = headers;
            args[2] = commentListResult;
            if (interceptable.invokeCommon(48219, this, args) != null) {
                return;
            }
        }
        // A null result or an empty list is treated as failure, so the get(0) below never runs on
        // an empty list.
        if (commentListResult == null || commentListResult.getCommentList().size() <= 0) {
            DiscoveryNovelWriteCommentActivity.accessShowToast(this.activity, this.activity.getString(R.string.net_error));
            return;
        }
        Comment comment = commentListResult.getCommentList().get(0);
        // Overwrites the returned comment's content with the text the user submitted, before it is
        // inserted.
        comment.setContent(this.content);
        DiscoveryNovelWriteCommentActivity.accessInsertComment(this.activity, comment);
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(48221, this, statusCode, headers) != null) {
            return;
        }
        // No response and network exceptions share the novel_net_error string, while the
        // empty-result case above uses net_error.
        DiscoveryNovelWriteCommentActivity.accessShowToast(this.activity, this.activity.getString(R.string.novel_net_error));
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNetException(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48220, this, errorCode) != null) {
            return;
        }
        DiscoveryNovelWriteCommentActivity.accessShowToast(this.activity, this.activity.getString(R.string.novel_net_error));
    }
}
