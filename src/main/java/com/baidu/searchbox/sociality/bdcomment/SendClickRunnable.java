package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

/**
 * Send-button action. With no network only a toast is shown, and the button stays enabled.
 */
public class SendClickRunnable implements Runnable {
    public static Interceptable $ic;
    public final BDCommentInputDialog$8 owner;

    public SendClickRunnable(BDCommentInputDialog$8 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46159, this) == null) {
            if (Utility.isNetworkConnected(BDCommentInputDialog.getHostContext(this.owner.this$0))) {
                // Disabled before sending so repeat taps do nothing. SendCommentResultRunnable
                // re-enables it on any result.
                BDCommentInputDialog.getSendButton(this.owner.this$0).setEnabled(false);
                BDCommentInputDialog.setSendStatus(this.owner.this$0, 0);
                // The input text is sent exactly as typed, including empty text, with no check
                // here.
                BDCommentInputDialog.sendCommentFrom(this.owner.this$0, BDCommentInputDialog.getInputBox(this.owner.this$0).getText().toString(), "");
                BDCommentInputDialog.getLoadingView(this.owner.this$0).setVisibility(0);
                return;
            }
            ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.login_portrait_no_network).setDuration(3).show();
        }
    }
}
