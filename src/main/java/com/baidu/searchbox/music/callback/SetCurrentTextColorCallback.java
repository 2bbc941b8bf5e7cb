/*
 * Handles the setCurrentTextColor plugin call's reply by logging the status code and string; no
 * code value triggers any further action.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SetCurrentTextColorCallback implements InvokeCallback {
    public final MusicManager manager;

    public SetCurrentTextColorCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "setCurrentTextColor i: " + i + " s: " + s);
    }
}
