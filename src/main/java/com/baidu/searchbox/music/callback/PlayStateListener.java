/*
 * Turns play-state messages into MusicPlayState values on the owning MusicPlayer. Each message is
 * a JSON string with an integer playstate field. The PLAY state starts the player's progress poll,
 * and the other four known states stop it. After any message that parses, the player notifies its
 * callbacks, even for codes outside 0 to 4, which leave the state unchanged.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStateListener implements InvokeListener {
    public static Interceptable interceptable;
    public final MusicPlayer player;

    public PlayStateListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public String onExecute(String msg) {
        Interceptable interceptor = interceptable;
        if (interceptor != null) {
            InterceptResult result = interceptor.invokeL(31626, this, msg);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (MusicPlayer.DEBUG) {
            Log.d("MusicPlayer", "playState =" + msg.toString());
        }
        try {
            // optInt gives 0 when the key is missing or not numeric, so such messages are treated
            // as READY.
            switch (new JSONObject(msg).optInt("playstate")) {
                case 0:
                    MusicPlayer.setPlayState(this.player, MusicPlayState.READY);
                    this.player.stopProgressTimer();
                    break;
                case 1:
                    MusicPlayer.setPlayState(this.player, MusicPlayState.PLAY);
                    this.player.startProgressTimer();
                    break;
                case 2:
                    MusicPlayer.setPlayState(this.player, MusicPlayState.PAUSE);
                    this.player.stopProgressTimer();
                    break;
                case 3:
                    MusicPlayer.setPlayState(this.player, MusicPlayState.END);
                    this.player.stopProgressTimer();
                    break;
                case 4:
                    MusicPlayer.setPlayState(this.player, MusicPlayState.STOP);
                    this.player.stopProgressTimer();
                    break;
            }
            this.player.notifyPlayStateChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
