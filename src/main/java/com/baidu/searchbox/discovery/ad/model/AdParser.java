/*
 * Turns a JSON response into an AdItemList. parse walks the items array, parseItem maps each
 * object's fields onto an AdItem, and readString supplies every field as a string. Items without
 * an image are dropped. parse returns null for empty input, a missing or empty items array, or
 * malformed JSON; in that last case the exception is printed instead of thrown.
 */
package com.baidu.searchbox.discovery.ad.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdParser {
    public static Interceptable $ic;

    public static AdItemList parse(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47128, null, json);
            if (result != null) {
                return (AdItemList) result.objValue;
            }
        }
        AdItemList model = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject data = new JSONObject(json);
                JSONArray jsonItems = data.optJSONArray("items");
                // If every entry is dropped, the result is still a non-null list with zero items,
                // which isValid reports as invalid.
                if (jsonItems != null && jsonItems.length() != 0) {
                    ArrayList<AdItemList.AdItem> items2 = new ArrayList<>();
                    for (int i = 0; i < jsonItems.length(); i++) {
                        // getJSONObject throws when an entry is not an object. That abandons the
                        // whole parse and returns null, rather than skipping just that entry.
                        AdItemList.AdItem item = parseItem(jsonItems.getJSONObject(i));
                        if (item != null) {
                            items2.add(item);
                        }
                    }
                    model = new AdItemList();
                    model.items = items2;
                }
            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Returns null for items without an image.
     */
    private static AdItemList.AdItem parseItem(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47126, null, json);
            if (result != null) {
                return (AdItemList.AdItem) result.objValue;
            }
        }
        if (json != null) {
            AdItemList.AdItem item = new AdItemList.AdItem();
            item.title = readString(json, "title");
            item.description = readString(json, "desc");
            item.imageUrl = readString(json, "image");
            item.buttonText = readString(json, "button_text");
            item.extra = readString(json, "ext");
            item.shareUrl = readString(json, "share_url");
            // cmd is kept only when it is a JSON object, stored as its JSON text; any other type
            // leaves command null.
            JSONObject self = json.optJSONObject("cmd");
            if (self != null) {
                item.command = self.toString();
            }
            // A missing or JSON-null image reads as an empty string, so such items are dropped as
            // well.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                return item;
            }
            return null;
        }
        return null;
    }

    private static String readString(JSONObject json, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(47127, null, json, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // isNull is true for a missing key or a JSON null, and both give an empty string. Other
        // values are converted by optString, so a number 5 becomes "5".
        return json.isNull(key) ? "" : json.optString(key, "");
    }
}
