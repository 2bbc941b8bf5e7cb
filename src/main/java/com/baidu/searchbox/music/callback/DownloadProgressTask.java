/*
 * Parses the download-progress JSON handed over by DownloadProgressCallback and reports its
 * integer "progress" field to that callback's listener.
 */
package com.baidu.searchbox.music.callback;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadProgressTask implements Runnable {
    public final String json;
    public final DownloadProgressCallback callback;

    public DownloadProgressTask(DownloadProgressCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // A null or empty payload ends the task with no listener call at all.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // optInt gives 0 when "progress" is missing or not numeric, so {"progress":"abc"}
                // reports 0.
                callback.listener.onResult(obj.optInt("progress"));
            } catch (JSONException e) {
                // Malformed JSON still yields an answer of 0, so the listener cannot tell it apart
                // from real zero progress.
                callback.listener.onResult(0);
                e.printStackTrace();
            }
        }
    }
}
