/*
 * Feed item model for a group of novel entries, each made of an icon, text and command.
 * createFromJson fills the common fields through the superclass fillFromJson and then builds the
 * entry list from "novel_items", keeping only complete entries. toJson appends that list to the
 * output of the superclass toJson2. isValid needs at least three complete entries. Every method
 * first checks the static $ic interceptor and uses its non-null result in place of its own work.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Novel data model
 */
public class FeedItemDataNovel extends FeedItemData {
    public static Interceptable $ic;

    /**
     * Parsing needs icon, text and cmd, but toJson16 writes an entry when only icon and text are
     * present, so an entry with an empty cmd is serialized yet dropped on the next parse.
     */
    public static class FeedItemDataNovelItem {
        public static Interceptable $ic;
        public String icon;
        public String text;
        public String cmd;

        public static FeedItemDataNovelItem fromJson(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11314, null, json);
                if (result != null) {
                    return (FeedItemDataNovelItem) result.objValue;
                }
            }
            if (json == null) {
                return null;
            }
            FeedItemDataNovelItem result = null;
            try {
                result = new FeedItemDataNovelItem();
                // Missing keys become empty strings, which the check below then rejects.
                result.icon = json.optString("icon", "");
                result.text = json.optString("text", "");
                result.cmd = json.optString("cmd", "");
                if (TextUtils.isEmpty(result.icon)
                        || TextUtils.isEmpty(result.text)
                        || TextUtils.isEmpty(result.cmd)) {
                    result = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return result;
        }

        public static JSONObject toJson16(FeedItemDataNovelItem item) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11313, null, item);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            // Null is returned for a null entry, for a missing icon or text, and when a put fails.
            JSONObject json = null;
            if (item != null
                    && !TextUtils.isEmpty(item.icon)
                    && !TextUtils.isEmpty(item.text)) {
                json = new JSONObject();
                try {
                    json.put("icon", item.icon);
                    json.put("text", item.text);
                    json.put("cmd", item.cmd);
                } catch (Throwable th) {
                    th.printStackTrace();
                    json = null;
                }
            }
            return json;
        }
    }

    /**
     * Stays null until a non-empty "novel_items" array is parsed, and becomes an empty list when
     * every entry is incomplete.
     */
    public List<FeedItemDataNovelItem> items;

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11317, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        // Common fields are filled into this instance before the novel list is read, and the
        // instance itself is returned.
        super.fillFromJson(json, this);
        try {
            if (json.has("novel_items")) {
                // A non-array value or a non-object entry throws, and the catch leaves items as it
                // was, so the whole array is dropped rather than one entry.
                JSONArray array = json.getJSONArray("novel_items");
                if (array != null && array.length() > 0) {
                    List<FeedItemDataNovelItem> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        FeedItemDataNovelItem book = FeedItemDataNovelItem.fromJson(array.getJSONObject(i));
                        if (book != null) {
                            list.add(book);
                        }
                    }
                    items = list;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11318, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // The superclass toJson2 output is the base, and the novel list is added only when at
        // least one entry serializes.
        JSONObject json = super.toJson2();
        if (items != null && items.size() > 0) {
            JSONArray array = new JSONArray();
            for (FeedItemDataNovelItem item : items) {
                JSONObject ojson = FeedItemDataNovelItem.toJson16(item);
                if (ojson != null) {
                    array.put(ojson);
                }
            }
            if (array.length() > 0) {
                try {
                    json.put("novel_items", array);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11316, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Fewer than three entries fail: four raw entries with one missing cmd parse to three and
        // pass, while two missing cmd leave two and fail.
        if (items == null || items.size() < 3) {
            return false;
        }
        for (FeedItemDataNovelItem item : items) {
            // The parse-time check is repeated because the public list can be filled without
            // fromJson.
            if (TextUtils.isEmpty(item.icon)
                    || TextUtils.isEmpty(item.text)
                    || TextUtils.isEmpty(item.cmd)) {
                return false;
            }
        }
        return true;
    }

}
