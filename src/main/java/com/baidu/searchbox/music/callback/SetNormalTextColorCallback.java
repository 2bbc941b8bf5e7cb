/*
 * Logs the status code and string returned for the setNormalTextColor plugin call, with no DEBUG
 * check and nothing forwarded.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SetNormalTextColorCallback implements InvokeCallback {
    public final MusicManager manager;

    public SetNormalTextColorCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "setNormalTextColor i: " + i + " s: " + s);
    }
}
