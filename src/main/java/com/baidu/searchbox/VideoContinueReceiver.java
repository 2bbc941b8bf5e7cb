/*
 * Broadcast receiver that handles the VIDEO_CONTINUE download action. It opens
 * VideoContinueActivity and removes the sticky broadcast so it is not delivered again to later
 * registrations. Other actions, and intents with no action, are ignored.
 */
package com.baidu.searchbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.ui.VideoContinueActivity;
import com.baidu.titan.runtime.Interceptable;

/**
 * 视频下载监听
 **/
public class VideoContinueReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public final MainActivity activity;

    public VideoContinueReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(9526, this, context, intent) != null) {
            return;
        }
        if (MainActivity.DEBUG) {
            Log.v("MainActivity", "视频下载监听 receiver");
        }
        String action = intent.getAction();
        if (action != null) {
            if ("com.baidu.searchbox.download.VIDEO_CONTINUE".equals(action)) {
                Intent i = new Intent(context, VideoContinueActivity.class);
                context.startActivity(i);
                // Removing the sticky intent after handling keeps it from re-triggering this
                // screen when a receiver registers again.
                context.removeStickyBroadcast(intent);
            }
        }
    }
}
