/*
 * Models a feed item whose JSON carries an "api" object on top of the base item fields. The JSON
 * constructor parses the base fields and then that object into a FeedMoreInfo, and toJson writes
 * them back the same way. Each method first asks the static $ic hook, and a non-null result from
 * it replaces the method's own work.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedApiItemData extends FeedItemData {

    public static Interceptable $ic;
    public FeedMoreInfo api;

    public FeedApiItemData() {
        super();
    }

    public FeedApiItemData(JSONObject json) {
        // A null json leaves every field at its default.
        parseFields(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11174, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Starts from the base toJson2 output and adds "api" to it; a null api leaves the key out.
        JSONObject jsonobject = super.toJson2();
        try {
            if (api != null) {
                jsonobject.put("api", api.toJson());
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11173, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Builds a new instance instead of filling this one, and null input yields null.
        return json != null ? new FeedApiItemData(json) : null;

    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // Here a non-null hook result means the hook handled the call, so parsing is skipped.
        if (interceptable == null || interceptable.invokeL(11172, this, json) == null) {
            if (json != null) {
                super.fillFromJson(json, this);
                JSONObject api = json.optJSONObject("api");
                // A missing or non-object "api" value leaves this.api null.
                if (api != null) {
                    this.api = new FeedMoreInfo().fromJson(api);
                }
            }
        }
    }
}
