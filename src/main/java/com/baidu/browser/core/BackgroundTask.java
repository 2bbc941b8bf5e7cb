package com.baidu.browser.core;

import android.content.Context;

import com.baidu.browser.core.async.AsyncTask;

/**
 * A browser task that runs its doInBackground on a worker thread once start() is called.
 */
public abstract class BackgroundTask extends AsyncTask<String, Integer, String> {
    protected final Context mContext;

    public BackgroundTask(Context context) {
        mContext = context;
    }

    public void start(String... args) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, args);
    }
}
