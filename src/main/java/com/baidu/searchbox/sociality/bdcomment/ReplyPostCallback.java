/*
 * Passes the result of a reply HTTP call to a ResultCallback, with the error number, attachment
 * and message unchanged. ReplyPostSender creates one for each reply request and hands it to
 * CommentHttpApi.replyComment.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.titan.runtime.Interceptable;

public class ReplyPostCallback implements SocialityHttpMethodUtils.CallbackListener<CommentAttachment> {
    public static Interceptable $ic;
    public final ReplyPostSender sender;
    public final ResultCallback callback;

    public ReplyPostCallback(ReplyPostSender sender, ResultCallback resultCallback) {
        this.sender = sender;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int errno, CommentAttachment data, String errmsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = errno;
            args[1] = data;
            args[2] = errmsg;
            if (interceptable.invokeCommon(46246, this, args) != null) {
                return;
            }
        }
        // The result goes straight to the ResultCallback given at construction, which
        // ReplyPostSender takes from its own sendComment caller.
        this.callback.onResult(errno, data, errmsg);
    }
}
