/*
 * Holds the parameters of a play-list request: songs, start index, type, source and callback. It
 * also builds an error JSON object from a code and a reason.
 */
package com.baidu.searchbox.music;

import android.text.TextUtils;

import com.baidu.searchbox.music.model.Song;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play list data struct.
 */
public class PlayListParams {

    public ArrayList<Song> playlist;

    public int index;

    public int type;

    public String source;

    public String mCallback;

    public PlayListParams(String source, int type, int index,
            ArrayList<Song> playlist, String cb) {
        super();
        this.playlist = playlist;
        this.index = index;
        this.type = type;
        this.source = source;
        mCallback = cb;
    }

    /**
     * Returns null when errCode is null or empty. The reason is added only when it is non-empty,
     * so ("E1", "") gives {"errCode":"E1"} and ("E1", "timeout") also adds "reason":"timeout".
     */
    public static JSONObject buildErrorJson(String errCode, String reason) {
        JSONObject errInfo = null;
        if (!TextUtils.isEmpty(errCode)) {
            JSONObject json = new JSONObject();
            try {
                json.put("errCode", errCode);
                if (!TextUtils.isEmpty(reason)) {
                    json.put("reason", reason);
                }
                // Assigned only after every put has succeeded, so a JSONException leaves the
                // result null.
                errInfo = json;
            } catch (JSONException e) {

            }
        }
        return errInfo;
    }
}
