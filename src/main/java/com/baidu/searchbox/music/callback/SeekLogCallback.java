/*
 * Logs each seek reply's result code and string under the MusicManager tag, unless the static hook
 * claims the reply first.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class SeekLogCallback implements InvokeCallback {
    public static Interceptable $ic;

    public final MusicManager manager;

    public SeekLogCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31753, this, i, s) != null) {
            return;
        }
        // Unlike the DEBUG-gated log in DurationInvokeCallback, this line also runs in release
        // builds.
        Log.d("MusicManager", "seek i: " + i + " s: " + s);
    }
}
