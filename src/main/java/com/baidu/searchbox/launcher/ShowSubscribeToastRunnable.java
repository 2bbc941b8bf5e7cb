/*
 * Shows the handler's toast text as a toast. The text is read when run executes rather than at
 * construction, so it reflects whatever text the handler holds at that moment.
 */
package com.baidu.searchbox.launcher;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ShowSubscribeToastRunnable implements Runnable {
    private final SubscribeCallback callback;

    public ShowSubscribeToastRunnable(SubscribeCallback subscribeCallback) {
        callback=subscribeCallback;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                UserSubscribeHandler.getToastText(callback.handler)).show();
    }
}
