/*
 * Acts on a loaded comment attachment. Code -1 shows the error message as a toast. Code 0 stores
 * the attachment in the dialog and posts RefreshCommentsRunnable, which passes it to
 * handleSendResult. Any other code does nothing.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class LoadCommentResultRunnable implements Runnable {
    public static Interceptable $ic;
    public final String errMsg;
    public final LoadCommentCallback owner;
    public final CommentAttachment result;
    public final int resultCode;

    public LoadCommentResultRunnable(LoadCommentCallback owner, int resultCode, String errMsg, CommentAttachment result) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.errMsg = errMsg;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46155, this) == null) {
            switch (this.resultCode) {
                case -1:
                    ToastBuilder.makeText(AppContextHolder.getApplication(), this.errMsg).setDuration(3).showImmediately();
                    break;
                case 0:
                    // Stored even when null; the refresh is still posted and hands that null to
                    // handleSendResult.
                    this.owner.dialog.mCommentResult = this.result;
                    if (this.owner.dialog.mCommentResult != null && this.result != null) {
                        this.owner.dialog.mCommentResult.setTipInfo(this.result.getTipInfo());
                        // Every non-null result has mCode set to -1 before handleSendResult
                        // receives it.
                        this.owner.dialog.mCommentResult.mCode = -1;
                    }
                    Utility.runOnUiThread(new RefreshCommentsRunnable(this));
                    break;
            }
        }
    }
}
