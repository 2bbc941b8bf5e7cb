/*
 * Runnable that opens the video player for one URL: it builds an Intent whose extras carry the URL
 * as both source and destination, a fixed video type and the page title, then hands it to
 * VideoPlayUtil.startPlay with the interface's context.
 */
package com.baidu.searchbox.video.webjs;

import android.content.Intent;

import com.baidu.searchbox.video.play.VideoPlayUtil;

public class PlayVideoTask implements Runnable {
    public final CapiVideoJSInterface jsInterface;
    public final String url;
    public final String title;

    public PlayVideoTask(CapiVideoJSInterface obj, String url, String title) {
        this.jsInterface = obj;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        Intent webviewIntent = new Intent();
        webviewIntent.putExtra(
                "com.baidu.searchbox.video.VideoPlayerActivity.src_url_name", url);
        webviewIntent.putExtra(
                "com.baidu.searchbox.video.VideoPlayerActivity.dest_url_name", url);
        webviewIntent.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.video_type",
                101);
        webviewIntent.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.webpage_title",title);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, so the intent works whatever kind of context mContext is.
        webviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        VideoPlayUtil.startPlay(jsInterface.mContext, webviewIntent,
                1);
    }
}
