/*
 * Holds a menu card as a list of entries parsed from the items array. Unlike the other feed types
 * here, createFromJson fills this same instance and returns it. It returns null instead when the
 * array is missing, has a non-object entry, or fails the item-count rule. toJson writes the
 * entries back, putting each label under title or text according to the key it was read from, so a
 * parsed menu round-trips with the same keys. Each method first consults the static $ic hook and
 * returns its non-null result.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataMenu extends FeedItemData {
    public static Interceptable $ic;

    /**
     * Starts empty and is appended to only by createFromJson. toJson writes the entries in this
     * order.
     */
    public List<MenuItem2> mItems = new ArrayList<MenuItem2>();
    public String menuHint = "";

    public FeedItemDataMenu() {
        super();
    }

    public void setMenuHint(String menuHint) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11278, this, menuHint) != null) {
            return;
        }
        this.menuHint = menuHint;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11279, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        JSONArray array = new JSONArray();
        for (int i = 0; i < mItems.size(); i++) {
            JSONObject item = new JSONObject();
            MenuItem2 mi = mItems.get(i);
            try {
                item.put("cmd", mi.cmd);
                // The useTitle flag picks the key, so the label keeps the name it was read from.
                if (mi.useTitle) {
                    item.put("title", mi.text);
                } else {
                    item.put("text", mi.text);
                }
                item.put("flag", mi.flag);
                item.put("cmd_pos", mi.cmdPos);
                item.put("ext", mi.ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(item);
        }
        try {
            // The items key is always written, as an empty array when mItems is empty.
            json.put("items", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11276, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }

        boolean useTitle = false;
        // Base fields are filled into this object before the items are checked, so a null return
        // can still leave them set.
        super.fillFromJson(json, this);
        JSONArray items = json.optJSONArray("items");
        if (items == null) {
            return null;
        }
        int size = items.length();
        for (int i = 0; i < size; ++i) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                return null;
            }
            // useTitle is reassigned for each entry, so after the loop it holds the last entry's
            // choice, and that alone selects the count rule.
            useTitle = item.has("title");
            MenuItem2 mi = new MenuItem2();
            mi.cmd = item.optString("cmd");
            mi.text = useTitle ? item.optString("title") : item.optString("text");
            mi.flag = item.optString("flag");
            mi.cmdPos = item.optString("cmd_pos");
            mi.ext = item.optString("ext");
            mi.useTitle = useTitle;
            mItems.add(mi);
        }

        // Worked cases: 8 titled entries pass because 8 % 4 == 0, 6 plain entries pass, and 4
        // plain entries fail. An empty array leaves useTitle false and a count of 0, which also
        // fails.
        return isItemCountValid(useTitle) ? this : null;
    }

    // titled menus need a non-zero multiple of 4 items, plain ones exactly 6
    private boolean isItemCountValid(boolean useTitle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(11277, this, useTitle);
            if (result != null) {
                return result.booleanValue;
            }
        }
        int count = mItems.size();
        if (useTitle) {
            return count != 0 && count % 4 == 0;
        } else {
            return count == 6;
        }
    }

    /**
     * One menu entry. checked is neither written by toJson nor read by createFromJson. As an inner
     * class, it can only be created through an enclosing FeedItemDataMenu instance.
     */
    public class MenuItem2 {
        public String cmd = "";
        public String text = "";
        public String flag = "";
        public String cmdPos = "";
        public String ext = "";
        public boolean checked;
        public boolean useTitle;
    }
}
