package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the list when a novel's reading progress changes, so its row shows the new progress.
 */
public class StoryProgressReceiver extends BroadcastReceiver {
    public final DownloadedCategorySecActivity activity;

    public StoryProgressReceiver(DownloadedCategorySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.sendUpdateMessage();
    }
}
