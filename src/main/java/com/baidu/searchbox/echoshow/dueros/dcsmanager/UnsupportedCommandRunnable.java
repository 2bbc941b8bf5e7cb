/*
 * Shows a "not support command" toast with the application context when run. DCSLocalPlayerManager
 * posts one to the UI thread when DEBUG is set, before rejecting an unknown directive.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class UnsupportedCommandRunnable implements Runnable{
    public final DCSLocalPlayerManager manager;

    public UnsupportedCommandRunnable(DCSLocalPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "not support command").show();
    }
}
