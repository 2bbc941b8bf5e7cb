/*
 * Converts a video block card between JSON and objects: parse fills the base TabCardItem fields,
 * then reads "videoInfo" and the nested "playcnt" object through PlayCount.parse. toJsonObject
 * reverses this on top of TabCardItem.toJson. Both directions use the same keys, so an item
 * written out can be read back. Each static method first offers its call to $ic, and a non-null
 * result from it is returned in place of the method's own work.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBlockVideoItem extends TabCardItem {
    public static Interceptable $ic;
    /**
     * Null when the source JSON had no "playcnt" object.
     */
    public PlayCount playCount;
    public String videoInfo;
    /** Set once the item was seen on screen, so its exposure is reported once. */
    public boolean isChecked;

    public static class PlayCount {
        public static Interceptable $ic;
        public String count;
        public String text;

        /**
         * Returns null for null input; missing "text" or "cnt" keys become empty strings through
         * optString, so a parsed PlayCount holds no null strings.
         */
        public static PlayCount parse(JSONObject jsonObj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11071, null, jsonObj);
                if (result != null) {
                    return (PlayCount) result.objValue;
                }
            }
            PlayCount playCount = null;
            if (jsonObj != null) {
                playCount = new PlayCount();
                playCount.text = jsonObj.optString("text");
                playCount.count = jsonObj.optString("cnt");
            }
            return playCount;
        }

        public static JSONObject toJsonObject(PlayCount playCount) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11070, null, playCount);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (playCount == null) {
                return null;
            }
            // Writes the same "text" and "cnt" keys that parse reads; on a JSONException the stack
            // trace is printed and the object built so far is returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("text", playCount.text);
                jsonObject.put("cnt", playCount.count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Returns null for a null object. The cast requires TabCardItem.fillFromJson to return a
     * FeedBlockVideoItem, such as the instance passed in.
     */
    public static FeedBlockVideoItem parse(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11076, null, json);
            if (result != null) {
                return (FeedBlockVideoItem) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        // The fields below are added to the same instance after the base fields are filled.
        FeedBlockVideoItem feedItem = (FeedBlockVideoItem) TabCardItem.fillFromJson(new FeedBlockVideoItem(), json);
        feedItem.videoInfo = json.optString("videoInfo");
        // optJSONObject gives null when "playcnt" is missing or is not an object, and the item is
        // then returned with playCount left null.
        JSONObject jsonPlayCnt = json.optJSONObject("playcnt");
        if (jsonPlayCnt == null) {
            return feedItem;
        }
        feedItem.playCount = PlayCount.parse(jsonPlayCnt);
        return feedItem;
    }

    public static JSONObject toJsonObject(FeedBlockVideoItem feedItem2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11074, null, feedItem2);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        if (feedItem2 == null) {
            return null;
        }
        JSONObject json = TabCardItem.toJson(feedItem2);
        try {
            json.put("videoInfo", feedItem2.videoInfo);
            // With org.json, putting a null value removes the key, so a null playCount leaves
            // "playcnt" out and parse later reads it back as null.
            json.put("playcnt", PlayCount.toJsonObject(feedItem2.playCount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
