/*
 * Completion callback for the sdk_init plugin call started by SdkInitRunnable. Status 0 marks the
 * manager initialized. Every status clears the in-progress flag and wakes threads waiting on the
 * manager's init condition, so the next queued init can proceed. Status -2 with weishi enabled
 * also opens the plugin detail screen. The caller's callback, if there is one, then gets the raw
 * status and data.
 */
package com.baidu.searchbox.safeurl;

import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SdkInitCallback implements InvokeCallback {

    public final SdkInitRunnable task;

    public SdkInitCallback(SdkInitRunnable task) {
        this.task = task;
    }

    @Override
    public void onResult(int status, String data) {
        if (SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "SDK init done, status: " + status);
        }
        if (status == 0) {
            // mInited is set before signalling, so a woken SdkInitRunnable sees it and returns
            // early instead of invoking the plugin again.
            task.manager.mInited = true;
            signal();
        } else if (status == -2 && task.manager.weishiEnabled) {
            signal();
            Intent intent = new Intent("com.baidu.searchbox.action.PLUGIN_DETAIL");
            intent.setPackage(task.context.getPackageName());
            // The manager's context need not be an activity, and starting an activity from a
            // non-activity context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("plugin_kernel_name", "com.baidu.search.plugins.safeurl");
            task.manager.mContext.startActivity(intent);
        } else {
            signal();
        }
        if (task.callback != null) {
            task.callback.onResult(status, data);
        }
    }

    // Resets the init flags and wakes up threads waiting for initialization
    private void signal() {
        task.manager.mIniting = false;
        task.manager.mIniting = false;
        task.manager.lock.lock();
        try {
            task.manager.initCondition.signalAll();
        } finally {
            task.manager.lock.unlock();
        }
    }
}
