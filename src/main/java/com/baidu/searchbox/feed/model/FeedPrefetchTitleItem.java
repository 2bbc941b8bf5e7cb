/*
 * Parses a feed item that adds a reason, a description and a prefetch image to the fields read by
 * super.parseFeedItem, writes them back together with the inherited title, and decides whether the
 * item can be shown. Both inherited parse entry points route to parseFields, which fills the
 * receiver in place and returns it rather than a new item. Each method defers to $ic first
 * whenever that yields a non-null result.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPrefetchTitleItem extends UserFeedItem {
    // Runtime hook; when set, it may supply a method's result instead of the code below.
    public static Interceptable $ic;
    public String description;
    public String prefetchImage;
    public String reason;

    @Override
    public FeedItemData createFromJson(JSONObject jSONObject) {
        return parseFields(jSONObject);
    }

    @Override
    public UserFeedItem parseFeedItem(JSONObject jSONObject) {
        return parseFields(jSONObject);
    }

    public FeedPrefetchTitleItem parseFields(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10925, this, jSONObject);
            if (result != null) {
                return (FeedPrefetchTitleItem) result.objValue;
            }
        }
        // A null object returns null and leaves every field as it was.
        if (jSONObject == null) {
            return null;
        }
        super.parseFeedItem(jSONObject);
        this.reason = jSONObject.optString("reason");
        // The JSON key is desc, not description, and toJson writes it back under the same key.
        this.description = jSONObject.optString("desc");
        this.prefetchImage = jSONObject.optString("prefetchImage");
        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10929, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // When the base serialization is null, a fresh object holds only the four keys put below.
        JSONObject json = super.toJson();
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("title", this.title);
            json.put("reason", this.reason);
            json.put("desc", this.description);
            json.put("prefetchImage", this.prefetchImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10927, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // TextUtils.isEmpty is true for both null and an empty string, so an unparsed title fails.
        // For example, one image with title "" gives false, and reason, description and
        // prefetchImage are never checked.
        return hasValidUser() && this.images != null && this.images.size() >= 1 && !TextUtils.isEmpty(this.title);
    }
}
