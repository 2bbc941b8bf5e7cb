/*
 * A Runnable that MessageNotifyDispatcherActivity.showToast posts to the UI thread to show a short
 * text toast.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
public class ToastRunnable implements Runnable {

    public final MessageNotifyDispatcherActivity activity;
    public final String text;

    public ToastRunnable(MessageNotifyDispatcherActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Uses the application context, so the toast still shows after the dispatcher activity has
        // already finished.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), text).show();
    }
}
