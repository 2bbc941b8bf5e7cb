/*
 * Parses a feed card whose JSON carries an "items" array into FeedItemEntry objects, each with
 * optional title and desc sub-objects, after the base FeedItemData fields are filled. The raw JSON
 * is kept and toJson returns it unchanged, so edits to the parsed fields are not written back.
 * getTagNames lazily collects the entries' image strings into the inherited tagNames list.
 * createFromJson builds a new instance from JSON and returns null for null input.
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

public class FeedItemsModel extends FeedItemData {
    public static Interceptable $ic;
    /**
     * Initialized here so parsing and getTagNames can use it without a null check; parsing clears
     * it before refilling.
     */
    public List<FeedItemEntry> items = new ArrayList<>();
    public JSONObject rawJson;

    public static class FeedItemEntry {
        public static Interceptable $ic;
        public String cmd;
        public EntryDesc desc;
        public String duration;
        public String ext;
        public boolean selected;
        /** Set once the entry was seen on screen, so its exposure is reported once. */
        public boolean isChecked;
        public String id;
        public String image;
        public EntryTitle title;
        public String type;

        public static class EntryTitle {
            public static Interceptable $ic;
            public String text = "";
            public String align = "";
        }

        public static class EntryDesc {
            public static Interceptable $ic;
            public String align;
            public String color;
            public String text;
        }

        /**
         * Throws JSONException when a present "title" or "desc" value is not a JSON object,
         * because parseItem reads them with getJSONObject.
         */
        public static FeedItemEntry parse(JSONObject json) throws JSONException {
            return parseItem(json);
        }

        private static FeedItemEntry parseItem(JSONObject json) throws JSONException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11048, null, json);
                if (result != null) {
                    return (FeedItemEntry) result.objValue;
                }
            }
            // Plain string fields fall back to empty strings through optString; title and desc
            // stay null when their keys are absent.
            FeedItemEntry item = new FeedItemEntry();
            item.image = json.optString("image");
            item.type = json.optString("type");
            item.duration = json.optString("duration");
            item.id = json.optString("id");
            item.ext = json.optString("ext");
            item.cmd = json.optString("cmd");
            if (json.has("title")) {
                JSONObject jsonEntryTitle = json.getJSONObject("title");
                EntryTitle title = new EntryTitle();
                title.text = jsonEntryTitle.optString("text");
                title.align = jsonEntryTitle.optString("align");
                item.title = title;
            }
            if (json.has("desc")) {
                JSONObject jsonEntryDesc = json.getJSONObject("desc");
                EntryDesc desc = new EntryDesc();
                desc.text = jsonEntryDesc.optString("text");
                desc.align = jsonEntryDesc.optString("align");
                desc.color = jsonEntryDesc.optString("color");
                item.desc = desc;
            }
            return item;
        }
    }

    public FeedItemData createFromJson(JSONObject rawData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11054, this, rawData);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (rawData == null) {
            return null;
        }
        return new FeedItemsModel(rawData);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11055, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        return this.rawJson;
    }

    public FeedItemsModel(JSONObject rawData) {
        parseFields(rawData);
    }

    public FeedItemsModel() {
    }

    private void parseFields(JSONObject rawData) {
        Interceptable interceptable = $ic;
        // Any non-null result from $ic skips all parsing, leaving rawJson null and items empty.
        if (interceptable != null && interceptable.invokeL(11052, this, rawData) != null) {
            return;
        }
        // Stored before parsing, so toJson returns the input even if an entry later fails.
        this.rawJson = rawData;
        try {
            super.fillFromJson(rawData, this);
            if (rawData.has("items")) {
                JSONArray jsons = rawData.optJSONArray("items");
                int length = jsons == null ? 0 : jsons.length();
                int i = 0;
                // An "items" value that is not an array gives length 0, so the list ends up empty.
                this.items.clear();
                while (i < length) {
                    // A bad entry throws out of the loop; entries before it stay in the list,
                    // later ones are dropped, and the exception is only logged.
                    this.items.add(FeedItemEntry.parse(jsons.getJSONObject(i)));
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
            InterceptResult result = interceptable.invokeV(11053, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Fills tagNames only while it is non-null and still empty, so the first call builds it
        // and later calls return the same list; if no entry has an image, the scan runs again on
        // each call. For example images "a", "" and "b" give ["a", "b"].
        if (this.tagNames != null && this.tagNames.size() == 0 && this.items != null && this.items.size() > 0) {
            for (FeedItemEntry item : this.items) {
                if (!TextUtils.isEmpty(item.image)) {
                    this.tagNames.add(item.image);
                }
            }
        }
        return this.tagNames;
    }
}
