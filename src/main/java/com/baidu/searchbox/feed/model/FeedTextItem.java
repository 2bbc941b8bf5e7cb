/*
 * Parses a feed item whose only own field is a main text, read from and written back to the key
 * text0, on top of the fields handled by super.parseFeedItem and super.toJson. Both inherited
 * parse entry points route to parseFields, which fills the receiver in place and returns it. Each
 * method lets $ic answer first when it returns non-null.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTextItem extends UserFeedItem {
    // Runtime hook; when set, it may supply a method's result instead of the code below.
    public static Interceptable $ic;
    public String mainText;

    @Override
    public FeedItemData createFromJson(JSONObject jSONObject) {
        return parseFields(jSONObject);
    }

    @Override
    public UserFeedItem parseFeedItem(JSONObject jSONObject) {
        return parseFields(jSONObject);
    }

    public FeedTextItem parseFields(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10932, this, jSONObject);
            if (result != null) {
                return (FeedTextItem) result.objValue;
            }
        }
        // A null object returns null without touching any field.
        if (jSONObject == null) {
            return null;
        }
        super.parseFeedItem(jSONObject);
        // An absent text0 yields an empty string, which isValid then rejects.
        this.mainText = jSONObject.optString("text0");
        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10936, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // When the base serialization is null, the result holds only text0.
        JSONObject json = super.toJson();
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("text0", this.mainText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10934, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // TextUtils.isEmpty is true for both null and "", so an item that was never parsed is
        // invalid as well.
        return hasValidUser() && !TextUtils.isEmpty(this.mainText);
    }
}
