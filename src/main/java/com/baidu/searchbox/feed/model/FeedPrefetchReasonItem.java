/*
 * Parses a feed item that adds a prefetch image and a reason to the fields read by
 * super.parseFeedItem, writes them back on top of super.toJson, and checks whether the item can be
 * used. Both inherited parse entry points route to parseFields, which fills the receiver itself
 * and returns it, so no new item is created. Every method first offers the call to $ic and returns
 * its answer when that is non-null.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPrefetchReasonItem extends UserFeedItem {
    // Runtime hook; when set, it may supply a method's result instead of the code below.
    public static Interceptable $ic;
    /**
     * Both stay null until parsed; after a parse they are never null, because optString yields an
     * empty string for an absent key.
     */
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

    public FeedPrefetchReasonItem parseFields(JSONObject jSONObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10939, this, jSONObject);
            if (result != null) {
                return (FeedPrefetchReasonItem) result.objValue;
            }
        }
        // A null object returns null and leaves every field as it was.
        if (jSONObject == null) {
            return null;
        }
        super.parseFeedItem(jSONObject);
        this.prefetchImage = jSONObject.optString("prefetchImage");
        this.reason = jSONObject.optString("reason");
        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10944, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // When the base serialization is null, the result carries only reason and prefetchImage.
        JSONObject json = super.toJson();
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("reason", this.reason);
            json.put("prefetchImage", this.prefetchImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10942, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Validity depends only on the user and image checks; reason and prefetchImage play no
        // part.
        return hasValidUser() && hasThreeImages();
    }
}
