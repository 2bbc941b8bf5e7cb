/*
 * Adds a reason, a description and an image to prefetch on top of the user feed item. Both parse
 * entry points route to parseReasonItem, which fills this instance through UserFeedItem parsing
 * and then reads the three extra keys. toJson writes those keys on top of the parent's JSON, and
 * isValidReasonItem requires a named, described user plus an image.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonFeedItem extends UserFeedItem {
    public static Interceptable $ic;
    public String prefetchImage;
    public String desc;
    public String reason;

    @Override
    public UserFeedItem parseFeedItem(JSONObject json) {
        return parseReasonItem(json);
    }

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        return parseReasonItem(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10907, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson();
        // Falls back to an empty object so the extra keys are still written when the parent
        // returns none.
        if (json == null) {
            json = new JSONObject();
        }

        try {
            json.put("title", title);
            json.put("reason", reason);
            json.put("desc", desc);
            json.put("prefetchImage", prefetchImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public ReasonFeedItem parseReasonItem(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10902, this, json);
            if (result != null) {
                return (ReasonFeedItem) result.objValue;
            }
        }
        if (json == null) {
            return null;
        } else {
            // Calls the parent version directly, because parseFeedItem on this would dispatch back
            // to parseReasonItem and recurse without end.
            super.parseFeedItem(json);
            reason = json.optString("reason");
            desc = json.optString("desc");
            prefetchImage = json.optString("prefetchImage");
            // Returns the receiver, not a copy, so parsing a second object overwrites this one.
            return this;
        }
    }

    public boolean isValidReasonItem() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10905, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return hasValidUser() && hasImage();
    }
}
