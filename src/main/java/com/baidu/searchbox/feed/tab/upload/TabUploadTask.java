/*
 * Runs one asynchronous tab upload through TabSyncRequester when posted by TabUploadListener,
 * giving each run a fresh TabUploadCallback.
 */
package com.baidu.searchbox.feed.tab.upload;

import android.util.Log;

import com.baidu.searchbox.feed.tab.data.TabSyncRequester;

public class TabUploadTask implements Runnable {
    public final TabUploadListener listener;

    public TabUploadTask(TabUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (TabUploadListener.DEBUG) Log.d("TabUploaderListener", "start upload tabs");
        // The request runs asynchronously, so run returns without waiting for the response.
        TabSyncRequester.getInstance().requestTabs(new TabUploadCallback(this));
    }

}
