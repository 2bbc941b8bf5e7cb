/*
 * Handles the status code returned when MusicPlayer.initPlayer asks the manager to load the
 * plugin. Codes 10, 11 and 13 mark the plugin as installing and every other code clears that flag.
 * Code 0 makes the player ready, wires up its listeners and replays any stored songs. Code 14
 * reports an invoke failure to the player's callbacks.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class MusicPluginLoadCallback implements InvokeCallback {
    public static Interceptable interceptable;
    public final MusicPlayer player;

    public MusicPluginLoadCallback(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onResult(int i, String str) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeIL(31628, this, i, str) == null) {
            if (i == 11 || i == 10 || i == 13) {
                MusicPlayer.setPluginInstalling(this.player, true);
            } else {
                MusicPlayer.setPluginInstalling(this.player, false);
            }
            if (MusicPlayer.DEBUG) {
                Log.d("MusicPlayer", "——> onResult: i " + i + " isPluginInstalling " + MusicPlayer.getPluginInstalling(this.player));
            }
            if (i == 0) {
                if (MusicPlayer.DEBUG) {
                    Log.d("MusicPlayer", "——> onResult: STATUS_CODE_SUCCESS");
                }
                // Set before the replay below, so initPlayer inside playSongList does not request
                // another load.
                MusicPlayer.setServiceReady(this.player, true);
                MusicPlayer.accessRegisterPlaybackListener(this.player);
                MusicPlayer.accessRegisterInvokeListener(this.player);
                this.player.setPlayMode(MusicPlayer.getPlayMode(this.player));
                MusicPlayer.accessAddPreparedListener(this.player);
                if (MusicPlayer.getSongs(this.player) != null && MusicPlayer.getSongs(this.player).size() > 0) {
                    // A copy is needed because playSongListWithOffset clears songList before
                    // adding the given songs, and passing songList itself would leave it empty.
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.addAll(MusicPlayer.getSongs(this.player));
                    this.player.playSongList(MusicPlayer.getPosition(this.player), arrayList);
                }
            } else if (i == 14) {
                MusicPlayer.accessNotifyInvokeFail(this.player);
            }
        }
    }
}
