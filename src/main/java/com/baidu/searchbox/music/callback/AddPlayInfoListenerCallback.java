/*
 * Handles the reply to the addPlayInfoListener plugin call by logging its status code and string;
 * no code value changes what happens, and nothing is forwarded.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class AddPlayInfoListenerCallback implements InvokeCallback {
    public final MusicManager manager;

    public AddPlayInfoListenerCallback(MusicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int i, String s) {
        Log.d("MusicManager", "addPlayInfoListener i: " + i + " s: " + s);
    }
}
