/*
 * Maps a feed item made of one text line and one image to and from JSON. The text is stored under
 * text0, with its skin and type beside it, and the image is reported as the item's only tag name.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed item with one text line and one image. The title declared here hides the title inherited
 * from FeedItemData, so code typed as FeedItemData reads the other field.
 */
public class TitleImageItem extends FeedItemData {
    public static Interceptable $ic;
    // 文本
    public String title;
    public String image;
    public String textType;
    public String textSkin;

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10872, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        try {
            // Writes the field declared in this class, so text held in the inherited title does
            // not reach text0.
            json.put("text0", title);
            json.put("text0_skin", textSkin);
            json.put("text0_type", textType);
            json.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10871, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        } else {
            // Builds and returns a new item; the receiver only supplies the inherited parsing and
            // is left unchanged.
            TitleImageItem item = new TitleImageItem();
            // fillFromJson gets the new item as its target, so inherited fields land there rather
            // than on this.
            super.fillFromJson(json, item);
            item.title = json.optString("text0");
            item.textSkin = json.optString("text0_skin");
            item.textType = json.optString("text0_type");
            item.image = json.optString("image");
            return item;
        }
    }

    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10870, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Adds the image only while tagNames is empty, so repeated calls keep a single entry; an
        // empty image adds nothing.
        if (tagNames != null && tagNames.size() == 0 && !TextUtils.isEmpty(image)) {
            tagNames.add(image);
        }
        return tagNames;
    }

}
