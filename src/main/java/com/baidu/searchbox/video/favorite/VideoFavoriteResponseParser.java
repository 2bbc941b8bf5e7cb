/*
 * Reads a reply body into a string, parses it as JSON and copies errno, error, fingerprint and an
 * optional data object with success and msg into a VideoFavoriteResponse. A response object is
 * always returned. On malformed JSON the stack trace is printed and the fields stay null.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFavoriteResponseParser implements ResponseParser {
    @Override
    public Object parse(Object result) {
        // The caller must pass an InputStream; any other type fails this cast.
        InputStream response = (InputStream) result;
        return parseResponse(response);
    }

    public VideoFavoriteResponse parseResponse(InputStream response) {
        String content = Utility.streamToString(response);

        VideoFavoriteResponse videoFavoriteResponse = new VideoFavoriteResponse();
        JSONObject contentObject = null;
        try {
            contentObject = new JSONObject(content);

            // optString yields an empty string for an absent key, so missing fields become empty
            // strings rather than null.
            videoFavoriteResponse.setErrno(contentObject.optString("errno"));
            videoFavoriteResponse.setError(contentObject.optString("error"));
            videoFavoriteResponse.setFingerprint(contentObject.optString("fingerprint"));

            // Null when the key is absent or is not an object; in that case data stays null on the
            // result.
            JSONObject dataObject = contentObject.optJSONObject("data");

            if(null != dataObject){
                VideoFavoriteResponse.ResponseData data = new VideoFavoriteResponse.ResponseData();

                data.setSuccess(dataObject.optString("success"));
                data.setMsg(dataObject.optString("msg"));

                videoFavoriteResponse.setData(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoFavoriteResponse;
    }
}
