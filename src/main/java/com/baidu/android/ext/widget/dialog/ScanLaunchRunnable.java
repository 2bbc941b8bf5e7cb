/*
 * Runs on the UI thread after a re-scan reply and only logs its status code, and only when
 * AppContextHolder.DEBUG is set. It does not touch the dialog.
 */
package com.baidu.android.ext.widget.dialog;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
public class ScanLaunchRunnable implements Runnable {
    public final SafeUrlRecheckCallback owner;
    public final int statusCode;

    public ScanLaunchRunnable(SafeUrlRecheckCallback owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        if (AppContextHolder.DEBUG) {
            Log.d(SafeUrlDialog.class.getName(), "launch scan activity statusCode = " + statusCode);
        }
    }
}
