/*
 * Receives the plugin result of a position query and, only on status 0, hands the JSON string to a
 * PositionTask run on the UI thread, which reports the position to the listener.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

public class PositionInvokeCallback implements InvokeCallback {

    public final MusicManager manager;
    public final ResultCallback listener;

    public PositionInvokeCallback(MusicManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s) {
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getPosition i: " + i + " s: " + s);
        }
        // A nonzero status is dropped, so the listener is never called for it.
        if (i == 0) {
            Utility.runOnUiThread(new PositionTask(this, s));
        }
    }
}
