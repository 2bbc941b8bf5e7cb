/*
 * Callback for the plugin request that returns a weishi download URL. On status 0 it parses the
 * data as JSON. If the url field is non-empty and the manager has a plugin, it starts the download
 * through that plugin with the manager's context. Any other status is only logged in debug builds.
 */
package com.baidu.searchbox.safeurl;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WeishiDownloadCallback implements InvokeCallback {

    public final SafeUrlManager manager;

    public WeishiDownloadCallback(SafeUrlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int status, String data) {
        if (status == 0) {
            try {
                // Malformed data throws JSONException, which is caught below, so no download
                // starts.
                JSONObject json = new JSONObject(data);
                // getString throws when url is absent, which leads to the same catch.
                String url = json.getString("url");
                if (!TextUtils.isEmpty(url) && manager.plugin != null) {
                    if (SafeUrlManager.DEBUG) {
                        Log.d("SafeUrlManager", "download weishi url =  " + url);
                    }
                    manager.plugin.startDownload(manager.mContext, url);
                }
            } catch (JSONException e) {
                if (SafeUrlManager.DEBUG) {
                    Log.d("SafeUrlManager", "bad json", e);
                }
            }
        } else {
            if (SafeUrlManager.DEBUG) {
                Log.d("SafeUrlManager", "failed to get weishi download url, statusCode: " + status
                        + ", msg: " + data);
            }
        }
    }
}
