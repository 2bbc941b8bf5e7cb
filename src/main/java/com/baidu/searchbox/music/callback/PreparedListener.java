/*
 * Reacts to the plugin's prepared event. If the player holds a start position above 0, it posts a
 * SeekAndPlayTask to the UI thread to resume there; otherwise nothing happens beyond debug
 * logging.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.util.Utility;

public class PreparedListener implements InvokeListener {
    public final MusicPlayer player;

    public PreparedListener(MusicPlayer player) {
        this.player = player;
    }
    @Override
    public String onExecute(String s) {
        if (MusicPlayer.DEBUG) Log.d("MusicPlayer", "——> addPreparedListener onResult:  s " + s);
        if (MusicPlayer.DEBUG) Log.d("MusicPlayer", "——> addPreparedListener mPlayStartPos: " + MusicPlayer
                .getStartPosition(player));
        if (MusicPlayer.getStartPosition(player) > 0) {
            Utility.runOnUiThread(new SeekAndPlayTask(this));
        }
        return null;
    }
}
