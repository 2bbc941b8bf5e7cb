/*
 * Logging-only callback that MusicManager.initMusic uses in debug builds when the caller passes no
 * callback; it writes the result code and string under the MusicManager log tag.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class InitCallback implements InvokeCallback {
    public static Interceptable $ic;


    public final MusicManager manager;

    public InitCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31745, this, i, s) != null) {
            return;
        }
        // This logs in every build, but MusicManager creates this class only when DEBUG is set.
        Log.d("MusicManager", "initMusic i: " + i + " s: " + s);
    }
}
