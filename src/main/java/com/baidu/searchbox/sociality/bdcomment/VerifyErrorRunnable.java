/*
 * Finishes a successful send. It shows the verify-error toast only when the result's mCode is -1
 * and the dialog's sendStatus is 1, then always passes the result to handleSendResult.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class VerifyErrorRunnable implements Runnable {
    public static Interceptable $ic;
    public final SendCommentResultRunnable owner;

    public VerifyErrorRunnable(SendCommentResultRunnable owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46150, this) == null) {
            // Reads mCode directly, so mCommentResult must be non-null here. With the 0 that
            // SendClickRunnable stores, the toast appears only if sendStatus has since become 1.
            if (this.owner.owner.dialog.mCommentResult.mCode == -1 && this.owner.owner.dialog.sendStatus == 1) {
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.verify_error).show();
            }
            this.owner.owner.dialog.handleSendResult(this.owner.owner.dialog.mCommentResult);
        }
    }
}
