/*
 * Handles the release plugin call's reply by logging its status code and string on every call,
 * with no other effect.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class ReleaseCallback implements InvokeCallback {
    public final MusicManager manager;

    public ReleaseCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "release i: " + i + " s: " + s);
    }
}
