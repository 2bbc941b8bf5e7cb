/*
 * Parses an HTTP string response for a video list and reports the outcome to a
 * VideoListParser.Callback2. onSuccess checks the errno field, passes a good body to
 * VideoListParser.parseVideoList, and returns early once the callback has the result. Every other
 * path ends in onFailed, and so does a transport failure reported through onFail.
 */
package com.baidu.searchbox.lockscreen.video;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.callback.StringResponseCallback;

import org.json.JSONObject;

public class VideoDetailCallback extends StringResponseCallback {
    public final VideoListParser api;
    public final VideoListParser.Callback2 callback;

    public VideoDetailCallback(VideoListParser videoListAPI, final VideoListParser.Callback2 callback2) {
        this.api = videoListAPI;
        this.callback = callback2;
    }

    @Override
    public void onSuccess(String content, int statusCode) {
        String errMsg = null;
        if (AppContextHolder.DEBUG) {
            Log.d(VideoListParser.TAG, "onSuccess: " + content + ", statusCode = " + statusCode);
        }
        try {
            JSONObject json = new JSONObject(content);
            // Any errno other than the string "0", including a missing field, counts as a server
            // error, and its errmsg is passed on.
            if (!TextUtils.equals(json.optString("errno"), "0")) {
                errMsg = json.optString("errmsg");
            } else {
                VideoListParser.VideoListResult result = VideoListParser.parseVideoList(json);
                // A null parse result falls through to onFailed with a null message, and so does a
                // JSON parse exception.
                if (!(result == null || this.callback == null)) {
                    this.callback.onSuccess(result);
                    return;
                }
            }
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        if (this.callback != null) {
            this.callback.onFailed(errMsg);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (AppContextHolder.DEBUG && e != null) {
            Log.d(VideoListParser.TAG, "onFail: " + e.getMessage());
        }
        if (this.callback != null) {
            this.callback.onFailed(null);
        }
    }
}
