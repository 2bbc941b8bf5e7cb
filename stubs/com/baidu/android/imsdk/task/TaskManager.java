/* Stand-in for the IM SDK's (not served) task queue: network tasks run one after another on a background thread. */
package com.baidu.android.imsdk.task;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static TaskManager sInstance;
    private final ExecutorService mNetworkExecutor = Executors.newSingleThreadExecutor();

    public static synchronized TaskManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaskManager();
        }
        return sInstance;
    }

    public void submitForNetWork(Runnable task) {
        mNetworkExecutor.submit(task);
    }
}
