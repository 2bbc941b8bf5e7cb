/*
 * Shows a toast saying the icon could not be loaded. It is posted to the UI thread because the
 * icon callback may arrive on another thread.
 */
package com.baidu.searchbox.browser.webapps.ui;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.browser.webapps.WebAppResourceIds;

public class IconFailedRunnable implements Runnable {
    public final ShortcutDataListener listener;

    public IconFailedRunnable(ShortcutDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(listener.activity, WebAppResourceIds.StringIds.add_to_homescreen_get_icon_failed).showToast();
    }
}
