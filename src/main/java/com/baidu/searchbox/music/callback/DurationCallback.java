/*
 * Receives a duration queried through MusicManager.getDuration and stores it in the owning
 * MusicPlayer. The player then passes it on to its callbacks.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class DurationCallback implements ResultCallback {
    public static Interceptable interceptable;
    public final MusicPlayer player;

    public DurationCallback(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(Object value) {
        handleDuration((Integer) value);
    }

    public void handleDuration(Integer result) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31631, this, result) == null) {
            if (MusicPlayer.DEBUG) {
                Log.d("MusicPlayer", "getDuration =" + result);
            }
            // Zero or negative results are dropped, so the player keeps its last positive duration
            // and no notification is sent.
            if (result.intValue() > 0) {
                MusicPlayer.setDuration(this.player, result.intValue());
                this.player.notifyDurationChanged();
            }
        }
    }
}
