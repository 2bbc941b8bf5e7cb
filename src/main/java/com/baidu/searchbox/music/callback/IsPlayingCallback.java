/*
 * Default callback for MusicManager.isPlaying, used in debug builds when the caller passes null;
 * it logs the plugin's code and reply string and passes nothing on.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class IsPlayingCallback implements InvokeCallback {
    public static Interceptable $ic;

    public final MusicManager manager;

    public IsPlayingCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31751, this, i, s) != null) {
            return;
        }
        // The playing state arrives only as the string s, so this callback exposes it only through
        // the log.
        Log.d("MusicManager", "isPlaying i: " + i + " s: " + s);
    }
}
