/*
 * Handles message 0, posted with a delay by MiniVideoDetailPlayer.prepareVideo: it recreates the
 * owner's player if it was released, hands it the field map, starts playback and makes the video
 * holder visible.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

/**
 * 接收播放数据并启动播放器播放
 */

public class PlayHandler extends Handler {
    public final MiniVideoDetailPlayer owner;

    public PlayHandler(MiniVideoDetailPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The player is null after a reset or release, so it is rebuilt before use.
                if (MiniVideoDetailPlayer.getPlayer(this.owner) == null) {
                    MiniVideoDetailPlayer.ensurePlayer(this.owner);
                }
                Object object = msg.obj;
                // With a null payload the player may still be recreated, but nothing is played.
                if (object != null) {
                    // prepareVideo always posts a HashMap<Integer, String>, which makes this
                    // unchecked cast hold.
                    MiniVideoDetailPlayer.getPlayer(this.owner).setDataSource((HashMap<Integer, String>) object);
                    MiniVideoDetailPlayer.getPlayer(this.owner).play();
                    if (MiniVideoDetailPlayer.getVideoHolder(this.owner) != null) {
                        MiniVideoDetailPlayer.getVideoHolder(this.owner).setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
