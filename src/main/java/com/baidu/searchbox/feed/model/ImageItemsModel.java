/*
 * Parses an image strip card into at most five ImageItem entries, each an image URL with its cmd.
 * toJson writes them back under the same "image" and "cmd" keys on top of the base JSON from
 * toJson2. Entries missing either value are skipped when parsing, so every stored item has both.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageItemsModel extends FeedItemData {
    public static Interceptable $ic;
    public boolean expanded = false;
    public List<ImageItem> items = new ArrayList<>();

    /**
     * Instances are created inside parseFields, an instance method, and so are bound to the model
     * that parsed them.
     */
    public class ImageItem {
        public static Interceptable $ic;
        public String cmd;
        public String url;
    }

    public ImageItemsModel(JSONObject data) {
        parseFields(data);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11042, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject baseJson = super.toJson2();
        try {
            JSONArray jsonItems = new JSONArray();
            // An empty list still gets an empty "items" array written, so readers find the key
            // either way.
            if (this.items != null && this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("image", this.items.get(i).url);
                    jsonItem.put("cmd", this.items.get(i).cmd);
                    jsonItems.put(jsonItem);
                }
            }
            baseJson.put("items", jsonItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseJson;
    }

    private void parseFields(JSONObject rawData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11041, this, rawData) != null) {
            return;
        }
        // Null input leaves items empty and the base fields unfilled.
        if (rawData != null) {
            super.fillFromJson(rawData, this);
            try {
                JSONArray jsons = rawData.optJSONArray("items");
                if (jsons != null) {
                    for (int i = 0; i < jsons.length(); i++) {
                        // getJSONObject throws for a non-object element; the catch below logs it
                        // and parsing stops with the items kept so far.
                        JSONObject itemJSON = jsons.getJSONObject(i);
                        String image = itemJSON.optString("image");
                        String cmd = itemJSON.optString("cmd");
                        // For example entries {a, x}, {"", y} and {b, z} keep two items, a and b,
                        // because the second lacks an image.
                        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(cmd)) {
                            ImageItem itemObj = new ImageItem();
                            itemObj.url = image;
                            itemObj.cmd = cmd;
                            this.items.add(itemObj);
                            // keep at most five images
                            if (this.items.size() >= 5) {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
