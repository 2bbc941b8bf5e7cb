/*
 * Handles the reply to the addAt plugin call by logging its status code and string under the
 * MusicManager tag, whatever the code is.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class AddAtCallback implements InvokeCallback {
    public final MusicManager manager;

    public AddAtCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "addAt i: " + i + " s: " + s);
    }
}
