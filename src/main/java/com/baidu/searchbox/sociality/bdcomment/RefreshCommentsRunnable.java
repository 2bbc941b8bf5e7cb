/*
 * Passes the dialog's mCommentResult to handleSendResult, reaching the dialog through two owner
 * links. The field is read when the runnable runs, so it sees whatever LoadCommentResultRunnable
 * stored.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.titan.runtime.Interceptable;

public class RefreshCommentsRunnable implements Runnable {
    public static Interceptable $ic;
    public final LoadCommentResultRunnable owner;

    public RefreshCommentsRunnable(LoadCommentResultRunnable owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46157, this) == null) {
            this.owner.owner.dialog.handleSendResult(this.owner.owner.dialog.mCommentResult);
        }
    }
}
