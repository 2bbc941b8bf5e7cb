/*
 * Models one image card of a tab card group and converts it to and from JSON. fromJson builds a
 * fresh item through fillFromJson, which copies the flat string and boolean fields and passes the
 * nested "desc" and "title" objects to DescInfo and TitleInfo. toJson writes the same keys back,
 * so its output parses into the same set of fields. Parsing accepts a card even without an image,
 * so TabImageGroup.parseItems calls isValid afterwards to filter cards.
 */
package com.baidu.searchbox.feed.model.tabcard;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;

import org.json.JSONException;
import org.json.JSONObject;

public class TabCardItem {


    /**
     * Describes the card's description line; fromJson and toJson use the same three keys, so a
     * round trip keeps text, alignment and color.
     */
    public static class DescInfo {



        /**
         * Missing keys become empty strings through optString rather than null, so callers see ""
         * for absent text, align or color.
         */
        public static DescInfo fromJson(JSONObject json) {
            if (json == null) return null;
            DescInfo desc = new DescInfo();
            desc.text = json.optString("text");
            desc.align = json.optString("align");
            desc.color = json.optString("color");
            return desc;
        }


        public static JSONObject toJson(DescInfo desc) {
            if (desc == null) return null;
            JSONObject json = new JSONObject();
            try {
                json.put("text", desc.text);
                json.put("align", desc.align);
                json.put("color", desc.color);
            } catch (JSONException e) {
                // A failed put is only logged; the partly filled object is still returned.
                e.printStackTrace();
            }
            return json;
        }



        public String text;


        public String align;

        public String color;
    }



    public static class TitleInfo {

        public static TitleInfo fromJson(JSONObject json) {
            if (json == null) return null;
            TitleInfo title = new TitleInfo();
            title.text = json.optString("text");
            title.align = json.optString("align");
            // The line count is kept as the raw string with no numeric parsing; an absent key
            // yields an empty string.
            title.lineNum = json.optString("line_num");
            return title;
        }


        public static JSONObject toJson(TitleInfo title) {
            if (title == null) return null;
            JSONObject json = new JSONObject();
            try {
                json.put("text", title.text);
                json.put("align", title.align);
                json.put("line_num", title.lineNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public String text;


        public String align;


        public String lineNum;
    }


    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;



    public String id;


    public String imageUrl;


    public String cmd;


    public String duration;


    public String leftTag;


    public String type;


    public boolean itemRead;


    public boolean hasDisplayed;


    public String ext;


    public DescInfo desc;


    public TitleInfo title;

    /**
     * Null input yields null; otherwise fields are read into a new item, so absent nested objects
     * leave desc and title null.
     */
    public static TabCardItem fromJson(JSONObject json) {
        return json == null ? null : fillFromJson(new TabCardItem(), json);
    }

    /**
     * Fills an existing item in place and returns null when item or json is null. Nested desc and
     * title are only assigned when their objects are present, so on a reused item an absent key
     * keeps the earlier value.
     */
    protected static TabCardItem fillFromJson(TabCardItem item, JSONObject json) {
        if (item != null && json != null) {
            item.id = json.optString("id");
            item.imageUrl = json.optString("image");
            item.cmd = json.optString("cmd");
            item.duration = json.optString("duration");
            item.leftTag = json.optString("left_tag");
            item.type = json.optString("type");
            // Boolean flags default to false when the key is missing or not a boolean.
            item.itemRead = json.optBoolean("isItemRead");
            item.hasDisplayed = json.optBoolean("hasDisplayed");
            item.ext = json.optString("ext");

            JSONObject descJson = json.optJSONObject("desc");
            if (descJson != null)
                item.desc = DescInfo.fromJson(descJson);

            JSONObject titleJson = json.optJSONObject("title");
            if (titleJson != null) {
                item.title = TitleInfo.fromJson(titleJson);
            }
        } else {
            item = null;
        }

        return item;
    }


    /**
     * Writes "image" for imageUrl, mirroring fillFromJson, so the output of toJson can be parsed
     * back by fromJson.
     */
    public static JSONObject toJson(TabCardItem item) {
        if (item == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", item.id);
            json.put("title", TitleInfo.toJson(item.title));
            json.put("image", item.imageUrl);
            json.put("cmd", item.cmd);
            json.put("ext", item.ext);
            json.put("desc", DescInfo.toJson(item.desc));
            json.put("left_tag", item.leftTag);
            json.put("type", item.type);
            json.put("duration", item.duration);
            json.put("isItemRead", item.itemRead);
            json.put("hasDisplayed", item.hasDisplayed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * A card is valid only when its image URL is non-empty; for example {"image":""} fails and is
     * dropped by TabImageGroup.parseItems. Other fields, including cmd and title, are not checked.
     */
    public boolean isValid() {
        boolean isValid = !TextUtils.isEmpty(imageUrl);

        if (!isValid) {
            if (DEBUG)
                Log.e("TabOptShowInfo", "add tab from outside is not validate !!!");
        }
        return isValid;
    }

}
