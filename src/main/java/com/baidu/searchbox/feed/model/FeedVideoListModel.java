/*
 * Parses a video list card: the FeedItemDataNews constructor handles the base fields, then the
 * "items" array is read into VideoListEntry objects with plain string fields. The raw JSON is kept
 * and toJson returns it as is, so changes to the entries are not written back. getTagNames lazily
 * gathers the entries' image strings into the inherited tagNames list, and isValid lets callers
 * test an entry for the two fields it needs.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedVideoListModel extends FeedItemDataNews {
    public static Interceptable $ic;
    public List<VideoListEntry> items = new ArrayList<>();
    public JSONObject rawJson;

    public static class VideoListEntry {
        public static Interceptable $ic;
        public String cmd;
        public String commentNum;
        public String duration;
        public String image;
        public String source;
        public String title;
        public String vid;

        public static VideoListEntry parse(JSONObject json) throws JSONException {
            return parseItem(json);
        }

        /**
         * Every field uses optString, so a missing key gives an empty string and the reads here
         * raise no JSONException; comment_num is the only key whose name differs from its field.
         */
        private static VideoListEntry parseItem(JSONObject json) throws JSONException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11058, null, json);
                if (result != null) {
                    return (VideoListEntry) result.objValue;
                }
            }
            VideoListEntry item = new VideoListEntry();
            item.image = json.optString("image");
            item.duration = json.optString("duration");
            item.title = json.optString("title");
            item.source = json.optString("source");
            item.commentNum = json.optString("comment_num");
            item.cmd = json.optString("cmd");
            item.vid = json.optString("vid");
            return item;
        }

        public boolean isValid() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(11057, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // An entry is valid only with both a non-empty image and a non-empty cmd; for example
            // an entry with an image but cmd "" is invalid.
            return (TextUtils.isEmpty(this.image) || TextUtils.isEmpty(this.cmd)) ? false : true;
        }
    }

    @Override
    public FeedItemData createFromJson(JSONObject rawData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11064, this, rawData);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        return new FeedVideoListModel(rawData);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11065, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        return this.rawJson;
    }

    public FeedVideoListModel(JSONObject rawData) {
        // The base class parses its fields first; parseJson then adds the items and keeps the raw
        // object.
        super(rawData);
        parseJson(rawData);
    }

    public FeedVideoListModel() {
    }

    private void parseJson(JSONObject rawData) {
        Interceptable interceptable = $ic;
        // A non-null result from $ic skips the items parsing and leaves rawJson null.
        if (interceptable != null && interceptable.invokeL(11062, this, rawData) != null) {
            return;
        }
        this.rawJson = rawData;
        try {
            if (rawData.has("items")) {
                JSONArray jsons = rawData.optJSONArray("items");
                int length = jsons == null ? 0 : jsons.length();
                int i = 0;
                // Cleared only when "items" is present; a non-array value gives length 0 and so an
                // empty list.
                this.items.clear();
                while (i < length) {
                    // A non-object element throws from getJSONObject and ends the loop; earlier
                    // entries stay and the exception is only logged.
                    this.items.add(VideoListEntry.parse(jsons.getJSONObject(i)));
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11063, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Builds tagNames on the first call that finds it non-null and empty, from the non-empty
        // image strings in list order; later calls return that list without rescanning.
        if (this.tagNames != null && this.tagNames.size() == 0 && this.items != null && this.items.size() > 0) {
            for (VideoListEntry item : this.items) {
                if (!TextUtils.isEmpty(item.image)) {
                    this.tagNames.add(item.image);
                }
            }
        }
        return this.tagNames;
    }
}
