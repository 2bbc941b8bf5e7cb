/*
 * Receives the result of a setSongList request and only logs its status code and message.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class SetSongListCallback implements InvokeCallback {
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;
    public final MusicManager manager;

    public SetSongListCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31541, this, i, s) != null) {
            return;
        }
        // Logs every time, with no DEBUG check.
        Log.d("MusicManager", "setSongList i: " + i + " s: " + s);
    }
}
