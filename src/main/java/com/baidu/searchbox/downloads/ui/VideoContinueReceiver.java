/*
 * Receiver in DownloadActivity for the video-continue broadcast. It starts VideoContinueActivity,
 * then removes that sticky broadcast so it is not redelivered to later registrations.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VideoContinueReceiver extends BroadcastReceiver {
    public final DownloadActivity downloadActivity;

    public VideoContinueReceiver(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadActivity.DEBUG) {
            Log.v("DownloadActivity", "视频下载监听 receiver");
        }
        String action = intent.getAction();
        if (action != null) {
            if("com.baidu.searchbox.download.VIDEO_CONTINUE".equals(action)){
                // Started from the receiver's context as given, with no extra intent flags.
                Intent i = new Intent(context,VideoContinueActivity.class);
                context.startActivity(i);
                context.removeStickyBroadcast(intent);
            }
        }
    }
}
