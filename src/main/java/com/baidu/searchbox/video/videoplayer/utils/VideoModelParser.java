package com.baidu.searchbox.video.videoplayer.utils;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the players' data-source map into a VideoModel and a VideoModel into the JSON that
 * VideoJsonUtils.parseVideoListModel reads back.
 * Map keys: 0 play url, 1 title, 5 page url, 103 type, 107 cover, 108 extra info (with the
 * clarity sources), 112 duration.
 */
public class VideoModelParser {

    public static VideoModel parse(HashMap<Integer, String> options) {
        VideoModel model = new VideoModel();
        if (options == null) {
            return model;
        }
        VideoData data = new VideoData();
        data.setPlayUrl(options.get(0));
        data.setTitle(options.get(1));
        data.setSourceUrl(options.get(5));
        if (options.get(107) != null) {
            data.coverUrl = options.get(107);
            model.setCoverUrl(options.get(107));
        }
        if (options.get(108) != null) {
            data.setExtraInfo(options.get(108));
            // The rows hand their clarity sources in as {"clarityUrl":[...]}.
            try {
                JSONArray clarity = new JSONObject(options.get(108)).optJSONArray("clarityUrl");
                if (clarity != null) {
                    model.setSourceList(new VideoSourceList(clarity.toString()));
                }
            } catch (JSONException e) {
                // not JSON: no clarity sources
            }
        }
        if (options.get(112) != null) {
            data.setTotal(options.get(112));
        }
        try {
            data.setType(Integer.parseInt(options.get(103)));
        } catch (NumberFormatException e) {
            // keeps the default type
        }
        model.setTitle(options.get(1));
        List<VideoData> list = new ArrayList<>();
        list.add(data);
        model.setVideoList(list);
        // The JSON form of what the options gave, as a model parsed from JSON keeps its JSON.
        model.setJsonString(toJson(model).toString());
        return model;
    }

    /** Null when the model holds no video. */
    public static JSONObject toJson(VideoModel model) {
        if (model == null || model.getVideoData() == null) {
            return null;
        }
        VideoData data = model.getVideoData();
        JSONObject json = new JSONObject();
        try {
            json.putOpt("title", model.getTitle());
            json.putOpt("source_url", data.getSourceUrl());
            json.putOpt("play_url", data.getPlayUrl());
            json.putOpt("currentlength", data.getPosition());
            json.putOpt("totallength", data.getTotal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
