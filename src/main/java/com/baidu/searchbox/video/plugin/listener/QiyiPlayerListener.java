/*
 * Receives JSON callbacks from a video player and dispatches them by their "method" name to
 * handler methods. The payload is first converted into a VideoModel, VideoData, int, boolean or
 * string. Progress saving is handed to an IVideoPlayer supplied through setPlayer and is skipped
 * until one is set. Only the progress query produces a reply, a JSON object whose "param" holds
 * getVideoProgress's result. Every other path, including parse failures, returns an empty string.
 * Most handlers are empty here and take effect only when overridden.
 */
package com.baidu.searchbox.video.plugin.listener;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.player.IVideoPlayer;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;

import org.json.JSONObject;

public class QiyiPlayerListener implements JsonCallback {
    /**
     * Logging is on only when the global debug flag is set, since AND with true leaves that flag
     * unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public Context mContext;
    public IVideoPlayer player;
    public boolean playerReady = false;

    public QiyiPlayerListener(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * A null argument is ignored, so a player set earlier stays in place and cannot be cleared
     * through this method.
     */
    public void setPlayer(IVideoPlayer player) {
        if (player != null) {
            this.player = player;
        }
    }

    public void changeOrientation(int orientation) {
    }

    public void onPlayerError(String msg) {
    }

    public void onPlayerExit(boolean finish) {
    }

    /**
     * Returning null means putOpt in onExecute omits the "param" key, so the progress reply is the
     * empty object "{}".
     */
    public String getVideoProgress(VideoModel videoModel) {
        return null;
    }

    public void saveRecord(VideoModel videoModel) {
        if (this.player != null) {
            this.player.saveProgress(videoModel);
        }
    }

    public void switchSeries(VideoModel videoModel) {
    }

    public void switchVideo(VideoData videoData) {
    }

    @Override
    public String onExecute(String propertyValue) {
        try {
            if (DEBUG) {
                Log.d("QiyiVideoPlayerListener", "onExecute param: " + propertyValue);
            }
            JSONObject json = new JSONObject(propertyValue);
            String cate = json.optString("cate");
            String method = json.optString("method");
            if ("onQiyiPlayerSaveRecord".equals(method)) {
                // Series-related methods parse the payload with parseVideoListModel into a
                // VideoModel, while switching a single video uses parseVideoModel into VideoData.
                saveRecord(VideoJsonUtils.parseVideoListModel(json));
            } else if ("onQiyiPlayerChangeOrientation".equals(method)) {
                // optInt, optBoolean and optString fall back to 0, false and an empty string when
                // "param" is missing or cannot be converted.
                changeOrientation(json.optInt("param"));
            } else if ("onQiyiPlayerExit".equals(method)) {
                onPlayerExit(json.optBoolean("param"));
            } else if ("onQiyiPlayerError".equals(method)) {
                onPlayerError(json.optString("param"));
            } else if ("onQiyiPlayerSwitchVideo".equals(method)) {
                switchVideo(VideoJsonUtils.parseVideoModel(json));
            } else if ("onQiyiPlayerSwitchSeries".equals(method)) {
                switchSeries(VideoJsonUtils.parseVideoListModel(json));
            } else if ("onQiyiPlayerGetVideoProgress".equals(method)) {
                JSONObject obj = new JSONObject();
                obj.putOpt("param", getVideoProgress(VideoJsonUtils.parseVideoListModel(json)));
                if (DEBUG) {
                    Log.d("BdVideoQiyiDLMgr", "progress: " + obj.toString());
                }
                return obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
