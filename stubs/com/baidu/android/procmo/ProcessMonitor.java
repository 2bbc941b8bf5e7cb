// Stand-in for the process monitor library (a native watcher process that opens a page of the app's
// server when the app is uninstalled): no watcher process is started here.
package com.baidu.android.procmo;

import android.content.Context;

public class ProcessMonitor {
    public ProcessMonitor(Context context, String packageName, String url, String extra, int flags) {
    }

    /** Starts no watcher: the native part is not here. */
    public void start() {
    }
}
