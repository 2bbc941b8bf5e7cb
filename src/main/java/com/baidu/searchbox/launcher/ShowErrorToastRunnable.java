/*
 * Shows the fixed operation-error string as a toast using the application context.
 * SubscribeCallback posts it when a request reports a status instead of data.
 */
package com.baidu.searchbox.launcher;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class ShowErrorToastRunnable implements Runnable {
    private final SubscribeCallback callback;

    public ShowErrorToastRunnable(SubscribeCallback subscribeCallback) {
        callback=subscribeCallback;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.xsearch_op_error_text)
                .show();
    }
}
