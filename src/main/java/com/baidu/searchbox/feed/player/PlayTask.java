/*
 * Runnable that VideoPlayController posts to play a key's holders later: with a valid key it reads
 * that key's list, lets stopOthers keep one ready playing holder, and calls playFirst only if none
 * was kept and the controller is not paused.
 */
package com.baidu.searchbox.feed.player;

import com.baidu.searchbox.feed.template.interfaces.VideoPlayable;


import java.util.HashMap;
import java.util.List;

public class PlayTask implements Runnable {
    public final VideoPlayController owner;
    public final String key;

    public PlayTask(VideoPlayController owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        if (owner.checkValidKey(key)) {
            HashMap<String, List<VideoPlayable>> players = owner.players;
            List<VideoPlayable> holderList = players.get(key);
            boolean playing = owner.stopOthers(holderList);
            if (!playing && !owner.paused) {
                owner.playFirst(holderList);
            }
        }
    }

}
