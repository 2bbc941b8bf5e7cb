/*
 * Background entry point for preference cleanup: runs SpDeleteTask on the current thread, reports
 * any exception to DisasterRecoveryManager, then records deletion version 1.
 */
package com.baidu.searchbox.util.spmigration;

import android.content.Context;

import com.baidu.disasterrecovery.DisasterRecoveryManager;
import com.baidu.searchbox.preference.DefaultPrefs;

public final class SpDeleteRunnable implements Runnable {
    public final Context context;
    public final OnSpTaskFinishedListener mCallback;

    public SpDeleteRunnable(Context context, OnSpTaskFinishedListener callback) {
        this.context = context;
        this.mCallback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            SpDeleteTask task = new SpDeleteTask(this.context, this.mCallback);
            task.run();
        } catch (Exception e) {
            DisasterRecoveryManager.getInstance(this.context).reportCrash(e);
            // In debug builds the rethrow also skips the version write below.
            if (SpMigrationUtils.DEBUG) {
                throw new RuntimeException(e);
            }
        }
        // Written even after a caught failure, so needsDelete returns false from then on and the
        // cleanup is not retried.
        DefaultPrefs.getInstance().putInt("sp_del_ver", 1);
    }
}
