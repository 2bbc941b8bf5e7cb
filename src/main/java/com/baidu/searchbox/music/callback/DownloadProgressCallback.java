/*
 * Receives the plugin's download-progress reply. When the status code is 0, it wraps the payload
 * in a DownloadProgressTask and passes that task to Utility.runOnUiThread. The task then reports
 * the parsed progress to the listener stored here.
 */
package com.baidu.searchbox.music.callback;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

public class DownloadProgressCallback implements InvokeCallback {
    public final MusicManager manager;
    public final ResultCallback listener;

    public DownloadProgressCallback(MusicManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int i, String s) {
        if (MusicManager.DEBUG) {
            Log.d("MusicManager", "getDownloadProgress i: " + i + " s: " + s);
        }
        // Any nonzero status drops the reply, so the listener is never called for it.
        if (i == 0) {
            Utility.runOnUiThread(new DownloadProgressTask(this, s));
        }
    }
}
