/*
 * Receives a playback position queried through MusicManager.getPosition and stores it in the
 * owning MusicPlayer. The player then reports it to callbacks along with a progress percentage.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class PositionCallback implements ResultCallback {
    public static Interceptable interceptable;
    public final MusicPlayer player;

    public PositionCallback(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(Object value) {
        handlePosition((Integer) value);
    }

    public void handlePosition(Integer result) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31634, this, result) == null) {
            if (MusicPlayer.DEBUG) {
                Log.d("MusicPlayer", "getPosition =" + result);
            }
            // Zero is accepted, so a song start still reaches listeners; only negative results are
            // dropped.
            if (result.intValue() >= 0) {
                MusicPlayer.setCurrentPosition(this.player, result.intValue());
                this.player.notifyPositionChanged();
            }
        }
    }
}
