/*
 * Logs the status code and string returned for the addPlayStateListener plugin call every time,
 * without checking MusicManager.DEBUG, and passes nothing on to any listener.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class AddPlayStateListenerCallback implements InvokeCallback {
    public final MusicManager manager;

    public AddPlayStateListenerCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "addPlayStateListener i: " + i + " s: " + s);
    }
}
