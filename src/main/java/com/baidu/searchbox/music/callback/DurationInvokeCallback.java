/*
 * Adapts the plugin's duration reply to a ResultCallback. A zero result code schedules a
 * DurationTask on the UI thread, built from this object and the reply string; other result codes
 * are dropped.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DurationInvokeCallback implements InvokeCallback {
    public static Interceptable $ic;

    public final MusicManager manager;

    public final ResultCallback callback;

    public DurationInvokeCallback(MusicManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int i, String s) {
        // When the static hook is set and returns non-null, the hook has handled the reply and
        // nothing below runs.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31755, this, i, s) != null) {
            return;
        }
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getDuration i: " + i + " s: " + s);
        }
        // For a nonzero code, the reply is only logged, and only in debug builds, so nothing is
        // scheduled for a failed call.
        if (i == 0) {
            Utility.runOnUiThread(new DurationTask(this, s));
        }
    }
}
