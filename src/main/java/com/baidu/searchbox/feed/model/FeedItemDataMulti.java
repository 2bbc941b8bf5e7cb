/*
 * Represents a card that groups several complete feed models plus an optional bottom button.
 * parseFields lets the base class fill the shared fields, turns each object in items into a
 * FeedBaseModel through FeedBaseModel.fromJson, and reads bottom_bar. toJson serializes the
 * children with FeedBaseModel.toJsonFull on top of the base output. isValid needs a non-empty rich
 * title and a non-empty child list in which every model passes FeedAdValidator with result 0. Each
 * method returns the static $ic hook's non-null result instead of running its body.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataMulti extends FeedItemData {
    public static Interceptable $ic;
    public BottomBarButton bottomBar;
    public String bottomBarTitle = "";

    /**
     * Stays null when items is absent or empty. Otherwise it holds, in array order, only the
     * children that parsed to non-null models.
     */
    public ArrayList<FeedBaseModel> items;

    public FeedItemDataMulti() {
        super();
    }

    public FeedItemDataMulti(JSONObject json) {
        // Parses only non-null JSON; null leaves items and bottomBar null.
        parseFields(json);
    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the parsing below.
        if (interceptable != null && interceptable.invokeL(11238, this, json) != null) {
            return;
        }
        if (json != null) {
            super.fillFromJson(json, this);
            JSONArray jsonItems = json.optJSONArray("items");
            if (jsonItems != null) {
                items = parseItems(jsonItems);
            }
            // Null when bottom_bar is absent or is not an object.
            bottomBar = BottomBarButton.fromJsonObject(json.optJSONObject("bottom_bar"));
        }
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11243, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        try {
            // A null or empty child list leaves out the items key, which matches parseItems giving
            // null for an empty array.
            if (items != null && items.size() > 0) {
                JSONArray jsonItems = serializeItems(items);
                if (jsonItems != null) {
                    json.put("items", jsonItems);
                }
            }
            // A null bottomBar makes toJsonObject return null, and put with null removes the key.
            json.put("bottom_bar", BottomBarButton.toJsonObject(bottomBar));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11241, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Builds a new instance; null JSON gives null.
        return json == null ? null : new FeedItemDataMulti(json);
    }

    private JSONArray serializeItems(ArrayList<FeedBaseModel> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11244, this, items);
            if (result != null) {
                return (JSONArray) result.objValue;
            }
        }
        // Children whose toJsonFull result is null are left out, so the output array can be
        // shorter than the list.
        JSONArray array = new JSONArray();
        for (FeedBaseModel item : items) {
            JSONObject json = FeedBaseModel.toJsonFull(item);
            if (json != null) {
                array.put(json);
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<FeedBaseModel> parseItems(JSONArray jsonItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11242, this, jsonItems);
            if (result != null) {
                return (ArrayList<FeedBaseModel>) result.objValue;
            }
        }
        ArrayList<FeedBaseModel> items = null;

        if (jsonItems != null && jsonItems.length() != 0) {
            int size = jsonItems.length();
            items = new ArrayList<FeedBaseModel>(size);
            for (int i = 0; i < size; i++) {
                // Non-object entries are skipped, and so are objects for which
                // FeedBaseModel.fromJson returns null.
                JSONObject jsonItem = jsonItems.optJSONObject(i);
                if (jsonItem != null) {
                    FeedBaseModel item = FeedBaseModel.fromJson(jsonItem);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }

        return items;
    }

    @Override
    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11239, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // titleRich is inherited. A card with no rich title, or with any segment of empty text, is
        // rejected before the children are checked.
        if (titleRich == null || titleRich.size() == 0) {
            return false;
        }

        for (TitleRich item : titleRich) {
            if (TextUtils.isEmpty(item.text)) {
                return false;
            }
        }

        if (items == null || items.isEmpty()) {
            return false;
        }

        // every item has to pass the validator with result 0
        FeedAdValidator adValidator = FeedAdValidator.getInstance();
        // Checking stops at the first child with a non-zero result, so the children after it are
        // not validated.
        for (FeedBaseModel model : items) {
            if (adValidator.validateItem(model) != 0) {
                return false;
            }
        }

        return true;
    }

    public boolean hasBottomBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11240, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Both cmd and text must be non-empty; otherwise the bar is treated as absent.
        return bottomBar != null
                && !TextUtils.isEmpty(bottomBar.cmd)
                && !TextUtils.isEmpty(bottomBar.text);
    }

    /**
     * Bottom button with a label and the command it runs.
     */
    public static final class BottomBarButton {
        public static Interceptable $ic;
        public String text;
        public String cmd;

        public static JSONObject toJsonObject(BottomBarButton obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11234, null, obj);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            if (obj != null) {
                json = new JSONObject();
                try {
                    json.put("text", obj.text);
                    json.put("cmd", obj.cmd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static BottomBarButton fromJsonObject(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11235, null, json);
                if (result != null) {
                    return (BottomBarButton) result.objValue;
                }
            }
            // Null input gives null, and missing keys become empty strings through optString.
            BottomBarButton obj = null;
            if (json != null) {
                obj = new BottomBarButton();
                obj.text = json.optString("text");
                obj.cmd = json.optString("cmd");
            }
            return obj;
        }
    }

}
