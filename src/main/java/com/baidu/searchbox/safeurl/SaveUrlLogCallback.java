/*
 * Completion callback for a URL-log save request tied to one key. It logs success or failure in
 * debug builds, and for any status it removes that key from the manager's pending log entries.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SaveUrlLogCallback implements InvokeCallback {

    public final SafeUrlManager manager;
    public final String key;

    public SaveUrlLogCallback(SafeUrlManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onResult(int status, String data) {
        if (status == 0 && SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "save url log success");
        }
        if (status != 0 && SafeUrlManager.DEBUG) {
            Log.w("SafeUrlManager", "failed to save url log, statusCode: " + status + ", msg: " + data);
        }
        // This runs for every status, so the entry is dropped even when the save failed.
        manager.logEntries.remove(key);
    }
}
