/*
 * Receives the result of a comment-attachment request and posts it, unchanged, to
 * LoadCommentResultRunnable through Utility.runOnUiThread, so that code, rather than this
 * callback, changes the dialog.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LoadCommentCallback implements SocialityHttpMethodUtils.CallbackListener<CommentAttachment> {
    public static Interceptable $ic;
    public final BDCommentInputDialog dialog;

    public LoadCommentCallback(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.baidu.searchbox.sociality.SocialityHttpMethodUtils.CallbackListener
    public void onResult(int resultCode, final CommentAttachment result, final String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = resultCode;
            args[1] = result;
            args[2] = errMsg;
            if (interceptable.invokeCommon(46152, this, args) != null) {
                return;
            }
        }
        // The runnable takes errMsg before result, the reverse of this method's parameter order.
        Utility.runOnUiThread(new LoadCommentResultRunnable(this, resultCode, errMsg, result));
    }
}
