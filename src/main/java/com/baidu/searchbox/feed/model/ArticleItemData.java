package com.baidu.searchbox.feed.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The item data of a knowledge article card (KNOW_IMAGE / KNOW_TEXT): the common fields plus an
 * optional image, the article's tags and its rich text pieces.
 */
public class ArticleItemData extends FeedItemData {
    public String image;
    public ArrayList<String> tags;
    public ArrayList<FeedItemData.TitleRich> richTextItems;

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        fillFromJson(json, this);
        image = json.optString("image");
        JSONArray tagArray = json.optJSONArray("tags");
        if (tagArray != null) {
            tags = new ArrayList<>();
            for (int i = 0; i < tagArray.length(); i++) {
                tags.add(tagArray.optString(i));
            }
        }
        JSONArray richArray = json.optJSONArray("rich_text");
        if (richArray != null) {
            richTextItems = FeedItemData.TitleRich.fromJsonArray(richArray);
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = toJson2();
        try {
            json.put("image", image);
            if (tags != null) {
                json.put("tags", new JSONArray(tags));
            }
            if (richTextItems != null) {
                json.put("rich_text", FeedItemData.TitleRich.toJsonArray(richTextItems));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
