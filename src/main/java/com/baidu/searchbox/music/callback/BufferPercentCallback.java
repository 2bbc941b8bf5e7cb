/*
 * Takes a buffer percentage delivered as an untyped result and, only for values 0 to 100, stores
 * it on the MusicPlayer and calls notifyBufferChanged; values such as -1 or 101 are dropped.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

public class BufferPercentCallback implements ResultCallback {
    public final MusicPlayer player;

    public BufferPercentCallback(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(Object o) {
        handleBufferPercent((Integer) o);
    }

    public void handleBufferPercent(Integer localPercent) {
        if (MusicPlayer.DEBUG) Log.d("MusicPlayer", "getDownliadProgress =" + localPercent);
        if (localPercent >= 0 && localPercent <= 100) {
            MusicPlayer.setBufferPercent(player, localPercent);
            player.notifyBufferChanged();
        }
    }
}
