/*
 * Debounces tab events into a single delayed upload run on the main thread through a reused
 * TabUploadTask.
 */
package com.baidu.searchbox.feed.tab.upload;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.FeedEvent;

public class TabUploadListener implements TabEventListener {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public Handler handler;
    public Runnable delayedUploadTask;

    @Override
    public void onTabEvent(FeedEvent event) {
        // uploads the tabs 2 seconds after the last event, restarting the delay on each event
        if (event.type != 2) {
            if (handler == null) {
                // Handler and task are created on first use and reused, so removeCallbacks can
                // find the earlier post.
                handler = new Handler(Looper.getMainLooper());
            }
            if (delayedUploadTask == null) {
                delayedUploadTask = new TabUploadTask(this);
            }
            // Example: events at 0 ms and 1500 ms leave a single upload at 3500 ms.
            handler.removeCallbacks(delayedUploadTask);
            handler.postDelayed(delayedUploadTask, 2000);
        }
    }

}
