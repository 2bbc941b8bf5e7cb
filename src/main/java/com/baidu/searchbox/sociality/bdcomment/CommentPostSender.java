/*
 * Comment sender that the dialog manager picks for mode 0. It loads comment data through
 * CommentHttpApi.fetchInitData and publishes a comment through publishComment, wrapping the
 * caller's callback in CommentPostCallback.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

public class CommentPostSender implements CommentSender<CommentAttachment> {
    public static Interceptable $ic;

    public CommentPostSender() {
    }

    @Override
    public void loadComments(Context context, boolean fromPullRefresh, SocialityHttpMethodUtils.CallbackListener<CommentAttachment> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = context;
            args[1] = fromPullRefresh;
            args[2] = callback;
            // A non-null result from the interceptable skips the request below.
            if (interceptable.invokeCommon(46237, this, args) != null) {
                return;
            }
        }
        // Loading is the same for both senders; each forwards its arguments to fetchInitData.
        CommentHttpApi.fetchInitData(context, fromPullRefresh, callback);
    }

    @Override
    public void sendComment(Context context, boolean fromIme, Map<String, String> params, ResultCallback<CommentAttachment> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = fromIme;
            args[2] = params;
            args[3] = callback;
            if (interceptable.invokeCommon(46238, this, args) != null) {
                return;
            }
        }
        // Null or empty params fail at once with code -1, no attachment and the bad-network string
        // as the message, and no request is sent.
        if (params == null || params.size() <= 0) {
            callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            return;
        }
        // Reads source, topic_id, content, codestr, vcode and cbox from params, so any missing key
        // is passed as null. parent_id is not read here.
        CommentHttpApi.publishComment(context, fromIme, params.get("source"), params.get("topic_id"), params.get("content"), params.get("codestr"), params.get("vcode"), params.get("cbox"), new CommentPostCallback(this, callback));
    }
}
