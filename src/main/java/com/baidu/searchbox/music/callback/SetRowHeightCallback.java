/*
 * Logs the status code and string returned for the setRowHeight plugin call, with no DEBUG check
 * and nothing forwarded.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SetRowHeightCallback implements InvokeCallback {
    public final MusicManager manager;

    public SetRowHeightCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "setRowHeight i: " + i + " s: " + s);
    }
}
