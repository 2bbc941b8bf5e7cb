/*
 * Handles the setPlayMode plugin call's reply by logging its status code and string on every call,
 * with no other effect.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SetPlayModeCallback implements InvokeCallback {
    public final MusicManager manager;

    public SetPlayModeCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "setPlayMode i: " + i + " s: " + s);
    }
}
