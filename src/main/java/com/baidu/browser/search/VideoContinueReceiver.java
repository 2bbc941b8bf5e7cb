/*
 * On the video-continue broadcast, opens the video continue screen and then removes the sticky
 * broadcast. Other actions are ignored.
 */
package com.baidu.browser.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.ui.VideoContinueActivity;

public class VideoContinueReceiver extends BroadcastReceiver {

    public final LightSearchActivity lightSearchActivity;

    public VideoContinueReceiver(LightSearchActivity lightSearchActivity) {
        this.lightSearchActivity = lightSearchActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LightSearchActivity.DEBUG) {
            Log.v("LightSearchActivity", "视频下载监听 receiver");
        }
        String action = intent.getAction();
        if (action != null && "com.baidu.searchbox.download.VIDEO_CONTINUE".equals(action)) {
            context.startActivity(new Intent(context, VideoContinueActivity.class));
            // Removing the sticky intent stops it from being delivered again to receivers
            // registered later.
            context.removeStickyBroadcast(intent);
        }
    }
}
