/*
 * Shows a toast on the handler's thread when a message with what 0 arrives, which ExportDataTask
 * sends after a successful directory copy; any other message code is ignored.
 */
package com.baidu.searchbox.developer;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;

/**
 * 关于页面的Handler，用于与主线程沟通
 */
public class AboutHandler extends Handler {

    /**
     * Activity whose application context is used for the toast, so the toast does not depend on a
     * window.
     */
    public final AboutSettingsActivity activity;

    public AboutHandler(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastBuilder.makeText(activity.getApplicationContext(), "copy success!")
                        .setDuration(3).showToast();
                break;
            default:
                break;
        }
    }
}
