/*
 * Extends the news card with a vertical colour and a content string. The JSON constructor lets
 * FeedItemDataNews parse first and then reads vertical_color and text0, and toJson adds the same
 * two keys to the parent's output. Each method returns the static $ic hook's non-null result in
 * place of its own.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataVertical extends FeedItemDataNews {
    public static Interceptable $ic;
    public String verticalColor;
    /**
     * Read from and written to the JSON key text0.
     */
    public String content;

    public FeedItemDataVertical() {
    }

    public FeedItemDataVertical(JSONObject json) {
        super(json);
        // Runs after the parent constructor, so these two fields are set on top of the news fields
        // already parsed.
        parseJson(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11284, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Starts from the parent's full JSON. A null field here removes its key through put.
        JSONObject json = super.toJson();
        try {
            json.put("vertical_color", verticalColor);
            json.put("text0", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11283, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        return json == null ? null : new FeedItemDataVertical(json);
    }

    private void parseJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11282, this, json) != null) {
            return;
        }
        if (json != null) {
            // Missing keys leave empty strings rather than null.
            verticalColor = json.optString("vertical_color");
            content = json.optString("text0");
        }
    }
}
