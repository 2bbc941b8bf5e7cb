/*
 * Shows a prepared roll-back message as a toast, using the manager's context. NewUserSyncHandler
 * posts it through Utility.runOnUiThread, so the toast is created on the UI thread.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ShowRollBackTipRunnable implements Runnable {
    
    public ShowRollBackTipRunnable(NewUserSyncHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    public final String message;
    public final NewUserSyncHandler handler;

    @Override
    public void run() {
        ToastBuilder.makeText(NewUserManager.getContext(handler.manager), message).show();
    }
}
