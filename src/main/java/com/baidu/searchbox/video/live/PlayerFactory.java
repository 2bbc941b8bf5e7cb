/*
 * Maps an integer player type to a player instance: type 0 yields a new LiveVideoPlayer, and every
 * other value yields null.
 */
package com.baidu.searchbox.video.live;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;

public class PlayerFactory {

    public static ZeusVideoPlayer create(Context context, int type) {
        ZeusVideoPlayer player = null;

        switch (type) {
        case 0:
            player = new LiveVideoPlayer(context);
            break;
        default:
            break;
        }
        return player;
    }
}
