/*
 * Routes JSON lifecycle events to hook methods. onExecute parses the payload, matches its "method"
 * field against eight lifecycle names and calls the hook of the same name. Each hook's body is
 * empty, so a call has no effect unless a subclass overrides it. The reply is always an empty
 * string, whether a hook ran, no name matched, or parsing failed.
 */
package com.baidu.searchbox.video.plugin.listener;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;

import org.json.JSONObject;

public class PlayerLifecycleListener implements JsonCallback {
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onNewIntent() {
    }

    public void onStartPlayActivity() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    @Override
    public String onExecute(String propertyValue) {
        try {
            JSONObject obj = new JSONObject(propertyValue);
            String cate = obj.optString("cate");
            String method = obj.optString("method");
            if ("onCreate".equals(method)) {
                onCreate();
            } else if ("onRestart".equals(method)) {
                onRestart();
            } else if ("onResume".equals(method)) {
                onResume();
            } else if ("onPause".equals(method)) {
                onPause();
            } else if ("onStop".equals(method)) {
                onStop();
            } else if ("onDestroy".equals(method)) {
                onDestroy();
            } else if ("onNewIntent".equals(method)) {
                onNewIntent();
            } else if ("onStartPlayActivity".equals(method)) {
                onStartPlayActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
