/*
 * Extends the news item with three text fields stored under "image_text_top", "image_text_bottom"
 * and "title_tag". toJson adds them to the parent's JSON, and createFromJson reads them after the
 * parent has parsed its own keys.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedImageTextNews extends FeedItemDataNews {
    public static Interceptable $ic;
    public String imageTextTop;
    public String imageTextBottom;
    public String titleTag;

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11232, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson();
        // Falls back to an empty object when the parent returns null, so the three keys can still
        // be written.
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("image_text_top", imageTextTop);
            json.put("image_text_bottom", imageTextBottom);
            json.put("title_tag", titleTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        FeedImageTextNews news = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11231, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }

        // Null input returns null and leaves this object untouched.
        if (json != null) {
            // The parent's return value is ignored; fields are read into this same instance, which
            // is then returned.
            super.createFromJson(json);
            // Missing keys become "" through optString.
            imageTextTop = json.optString("image_text_top");
            imageTextBottom = json.optString("image_text_bottom");
            titleTag = json.optString("title_tag");
            news = this;
        }
        return news;
    }
}
