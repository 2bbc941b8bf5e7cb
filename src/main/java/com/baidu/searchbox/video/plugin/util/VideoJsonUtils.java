/*
 * Static helpers that convert between JSON and the video model types. They read one key from a
 * JSON string, produce small one- or two-pair JSON strings, and turn a JSON object into a
 * VideoData or into a VideoModel holding a single VideoData. Errors are caught and printed, so
 * callers get an empty string or a partly filled object instead of an exception.
 */
package com.baidu.searchbox.video.plugin.util;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsonUtils {

    public static String  getJsonString(String json,String key) {
        // Returns empty when the JSON is invalid; optString also gives an empty string for a
        // missing key.
        String vute = "";
        try {
            JSONObject data = new JSONObject(json);
            vute = data.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vute;
    }

    /**
     * 将一个json对象转化为VideoData
     */
    public static VideoData parseVideoModel(JSONObject data) {
        VideoData videoData = new VideoData();
        try {
            videoData.setTitle(data.optString("title"));
            videoData.setSourceUrl(data.optString("source_url"));
            videoData.setPlayUrl(data.optString("play_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoData;
    }

    public static String toJsonPair(String key,String value){
        String data = "";

        JSONObject dataObject = new JSONObject();
        try {
            // putOpt skips a null key or value, so toJsonPair("a", null) returns {}.
            dataObject.putOpt(key, value);
            data = dataObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Works like toJsonPair with two pairs; if key2 equals key1, the second value replaces the
     * first, and a null key or value leaves that pair out.
     */
    public static String  toJsonPairs(String key1,String value1,String key2,String value2){
        String data = "";

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.putOpt(key1, value1);
            dataObject.putOpt(key2, value2);
            data = dataObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static VideoModel parseVideoListModel(JSONObject videoJson) {
        VideoModel videoModel = new VideoModel();
        try {
            String title = videoJson.optString("title");
            String source_url = videoJson.optString("source_url");
            String play_url = videoJson.optString("play_url");
            String currentlength = videoJson.optString("currentlength");
            String totallength = videoJson.optString("totallength");
            videoModel.setTitle(title);
            // Keeps the full input JSON as text alongside the parsed fields.
            videoModel.setJsonString(videoJson.toString());

            VideoData videoData = new VideoData();
            videoData.setTitle(title);
            videoData.setSourceUrl(source_url);
            videoData.setPlayUrl(play_url);
            // Position and total are copied as the strings read, and missing ones become empty.
            videoData.setPosition(currentlength);
            videoData.setTotal(totallength);
            // The list holds one entry built from the same object as the model's title.
            List<VideoData> videoDatas = new ArrayList<>();
            videoDatas.add(videoData);
            videoModel.setVideoList(videoDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoModel;
    }
}
