/*
 * Applies a send result to the input dialog reached through the callback's dialog field. It always
 * hides the loading view and re-enables the send button, then acts on the code: -1 shows errMsg as
 * a toast, 0 stores the result and queues VerifyErrorRunnable on the UI thread, and any other code
 * does nothing more.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class SendCommentResultRunnable implements Runnable {
    public static Interceptable $ic;
    public final String errMsg;
    public final SendCommentCallback owner;
    /**
     * For result code 0 this must be a CommentAttachment, or the cast in run throws
     * ClassCastException.
     */
    public final Object result;
    public final int resultCode;

    public SendCommentResultRunnable(SendCommentCallback owner, int resultCode, String errMsg, Object result) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.errMsg = errMsg;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46148, this) == null) {
            // The reset comes before the switch, so the button is usable again after every
            // outcome, including codes with no case.
            this.owner.dialog.mLoadingView.setVisibility(View.INVISIBLE);
            this.owner.dialog.mSendButton.setEnabled(true);
            switch (this.resultCode) {
                case -1:
                    ToastBuilder.makeText(AppContextHolder.getApplication(), this.errMsg).setDuration(3).show();
                    break;
                case 0:
                    // The result is stored before VerifyErrorRunnable is queued, so it is already
                    // in place when that runnable runs.
                    this.owner.dialog.mCommentResult = (CommentAttachment) this.result;
                    Utility.runOnUiThread(new VerifyErrorRunnable(this));
                    break;
            }
        }
    }
}
