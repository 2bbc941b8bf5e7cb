/*
 * Contract for a comment backend: one method loads comment attachment data through a callback
 * listener, and the other posts a parameter map and reports a result of type T.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;

import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;

import java.util.Map;

public interface CommentSender<T> {
    public void loadComments(Context context, boolean logon, SocialityHttpMethodUtils.CallbackListener<CommentAttachment> resultCallback);
    public void sendComment(Context context, boolean logon, Map<String, String> par, ResultCallback<T> resultCallback);
}
