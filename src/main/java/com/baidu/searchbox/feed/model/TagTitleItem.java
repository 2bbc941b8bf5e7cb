/*
 * Models a feed item showing a tag, a separator text and a title, each with its own color, on top
 * of the base FeedItemData fields. parseJson and toJson map these six fields to JSON keys of the
 * same names, so data survives a round trip. createFromJson is the entry point for parsing and
 * fills this object in place.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带tag的标题，如[AirPods] Apple的下一个“超级周期”产品
 * [tag]标题（title）
 */
public class TagTitleItem extends FeedItemData {
    /**
     * When set, the methods below first offer their call to this interceptor, and a non-null
     * result replaces their own work.
     */
    public static Interceptable $ic;
    public String tag; // 标签文案
    public String tagColor; // 标签颜色
    public String splitText; // tag和标题的分割文本
    public String splitColor; // tag和标题的分割分割文本颜色
    public String title; // 标题文案
    public String titleColor; // 标题颜色

    public TagTitleItem() {

    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10854, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Uses the same keys that parseJson reads; a null field drops its key, because
        // JSONObject.put with null removes the mapping.
        JSONObject jsonObject = super.toJson2();
        try {
            jsonObject.put("tag", tag);
            jsonObject.put("tag_color", tagColor);
            jsonObject.put("split", splitText);
            jsonObject.put("split_color", splitColor);
            jsonObject.put("title", title);
            jsonObject.put("title_color", titleColor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Fills this instance in place and returns it; a null object returns null without touching any
     * field.
     */
    public FeedItemData createFromJson(JSONObject jsonObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10853, this, jsonObject);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (jsonObject == null) {
            return null;
        }

        parseJson(jsonObject);
        return this;
    }

    private void parseJson(JSONObject jsonObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10851, this, jsonObject) != null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }

        super.fillFromJson(jsonObject, this);

        // optString turns each missing key into "", so after parsing none of these fields is null.
        tag = jsonObject.optString("tag");
        tagColor = jsonObject.optString("tag_color");
        splitText = jsonObject.optString("split");
        splitColor = jsonObject.optString("split_color");
        title = jsonObject.optString("title");
        titleColor = jsonObject.optString("title_color");
    }

    public boolean hasTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10852, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False for a null or "" title; after parseJson a missing "title" key gives "", so this
        // returns false.
        return !TextUtils.isEmpty(title);
    }
}
