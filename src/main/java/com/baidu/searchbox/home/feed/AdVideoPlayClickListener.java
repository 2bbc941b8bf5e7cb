/*
 * Any click on the dialog, whatever its which value, first sets video playback active in
 * VideoPlayConfig and then calls play() on the held activity.
 */
package com.baidu.searchbox.home.feed;

import android.content.DialogInterface;

import com.baidu.searchbox.video.play.VideoPlayConfig;

public class AdVideoPlayClickListener implements DialogInterface.OnClickListener {
    public final AdVideoDetailActivity activity;

    public AdVideoPlayClickListener(AdVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoPlayConfig.setVideoActive(true);
        this.activity.play();
    }
}
