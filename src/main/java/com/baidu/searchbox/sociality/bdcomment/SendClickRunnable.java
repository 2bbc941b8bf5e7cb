/*
 * Runs the send action of a comment input dialog. With a network connection it disables the send
 * button, resets sendStatus to 0, submits the input text and shows the loading view; without one
 * it shows a no-network toast. The button stays disabled until SendCommentResultRunnable
 * re-enables it.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class SendClickRunnable implements Runnable {
    public static Interceptable $ic;
    public final BDCommentInputDialog owner;

    public SendClickRunnable(BDCommentInputDialog owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46159, this) == null) {
            if (Utility.isNetworkConnected(this.owner.mContext)) {
                this.owner.mSendButton.setEnabled(false);
                this.owner.sendStatus = 0;
                // The input text is read when the runnable runs, not when it was created.
                this.owner.sendComment(this.owner.mInputBox.getText().toString(), "");
                this.owner.mLoadingView.setVisibility(View.VISIBLE);
                // Returning here means the no-network toast appears only when the connection check
                // fails.
                return;
            }
            ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.login_portrait_no_network).setDuration(3).show();
        }
    }
}
