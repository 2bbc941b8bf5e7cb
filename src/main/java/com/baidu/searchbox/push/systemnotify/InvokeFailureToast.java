/*
 * A Runnable that shows the fixed command-failure toast when run;
 * AbstractMessageHandler.showCommandFailure posts it to the UI thread.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class InvokeFailureToast implements Runnable {
    public final AbstractMessageHandler messageHandler;

    public InvokeFailureToast(AbstractMessageHandler handler) {
        messageHandler = handler;
    }

    @Override
    public void run() {
        // Uses the application context rather than any activity, so the toast does not depend on a
        // screen still being open.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.invoke_msg_command_failure).show();
    }
}
