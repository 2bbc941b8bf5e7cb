/*
 * Cancels the current ToastBuilder toast when run; the dispatcher posts it to the UI thread.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class DismissToastTask implements Runnable{
    public final DeviceActionDispatcher owner;

    public DismissToastTask(DeviceActionDispatcher owner) {
        this.owner = owner;
    }


    public void run() {
        ToastBuilder.cancel();
    }
}
