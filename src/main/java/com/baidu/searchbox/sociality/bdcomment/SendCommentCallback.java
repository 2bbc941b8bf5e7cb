/*
 * Receives the result of sending a comment and posts it, unchanged, to SendCommentResultRunnable
 * through Utility.runOnUiThread. The runnable takes the code, then the message, then the result,
 * not the order used here.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SendCommentCallback implements ResultCallback {
    public static Interceptable $ic;
    public final BDCommentInputDialog dialog;

    public SendCommentCallback(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.ResultCallback
    public void onResult(int resultCode, Object result, String errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = resultCode;
            args[1] = result;
            args[2] = errMsg;
            if (interceptable.invokeCommon(46146, this, args) != null) {
                return;
            }
        }
        Utility.runOnUiThread(new SendCommentResultRunnable(this, resultCode, errMsg, result));
    }
}
