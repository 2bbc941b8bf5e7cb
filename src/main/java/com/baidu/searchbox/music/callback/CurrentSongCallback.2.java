package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

public class CurrentSongCallback implements InvokeCallback {
    public final MusicManager manager;
    public final ResultCallback listener;

    public CurrentSongCallback(MusicManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s) {
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getCurrentSong i: " + i + " s: " + s);
        }
        // Only code 0 is acted on, by posting a CurrentSongTask through Utility.runOnUiThread; the
        // listener never hears of other codes.
        if (i == 0) {
            Utility.runOnUiThread(new CurrentSongTask(this, s));
        }
    }
}
