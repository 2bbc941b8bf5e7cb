/*
 * Feed block model that holds a list of video items and an optional "further" text and command, on
 * top of the inherited image-group fields. createFromJson calls parseFields, which runs the
 * superclass parsing and then reads "further". parseItems fills the item list. toJson adds both
 * parts to the superclass output. Every method first checks the static $ic interceptor and, when
 * it returns a non-null result, uses that result instead of running its own body.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataBlock extends TabImageGroup{
    public static Interceptable $ic;
    /**
     * Holds the optional text and command pair read from the "further" object, and stays null when
     * the JSON lacks that object.
     */
    public FeedItemDataFurther further;
    /**
     * Keeps only the items whose isValid check passes, in JSON order, and stays null when the
     * source has no non-empty "items" array.
     */
    public List<FeedBlockVideoItem> items;

    public static class FeedItemDataFurther {
        public static Interceptable $ic;
        public String text;
        public String cmd;

        public static FeedItemDataFurther fromJson(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11287, null, json);
                if (result != null) {
                    return (FeedItemDataFurther) result.objValue;
                }
            }
            if (json == null) {
                return null;
            }
            FeedItemDataFurther fur = new FeedItemDataFurther();
            // optString yields an empty string for a missing key, so text and cmd are not null
            // after parsing.
            fur.text = json.optString("text");
            fur.cmd = json.optString("cmd");
            return fur;
        }

        public static JSONObject toJson14(FeedItemDataFurther fur) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11286, null, fur);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (fur == null) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("text", fur.text);
                json.put("cmd", fur.cmd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    @Override
    protected void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11289, this, json) != null) {
            return;
        }
        // Superclass parsing runs even when json is null; only the "further" lookup is skipped for
        // null input.
        super.parseFields(json);

        if (json == null) {
            return;
        }

        JSONObject fur = json.optJSONObject("further");
        // Without a "further" object the field keeps its previous value instead of being reset.
        if (fur != null) {
            further = FeedItemDataFurther.fromJson(fur);
        }
    }

    @Override
    protected void parseItems(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11291, this, json) != null) {
            return;
        }
        // json is used without a null check, so callers must pass a non-null object.
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null) {
            final int count = jsonArray.length();
            // An empty array leaves items untouched, so the field can stay null.
            if (count > 0) {
                // The capacity is the raw count, and skipped entries make the final size smaller:
                // six entries with two invalid leave four items.
                items = new ArrayList<FeedBlockVideoItem>(count);
                for (int i = 0; i < count; i++) {
                    // optJSONObject gives null for a non-object entry, and that value goes to
                    // FeedBlockVideoItem.parse as is.
                    JSONObject jitem = jsonArray.optJSONObject(i);
                    FeedBlockVideoItem parsedItem = FeedBlockVideoItem.parse(jitem);
                    // ignore invalid items
                    if (parsedItem.isValid()) {
                        items.add(parsedItem);
                    }
                }
            }
        }
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11294, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson();
        try {
            JSONArray array = new JSONArray();
            // With no items an empty array is still written, so "items" is always present in the
            // output.
            if (items != null && items.size() > 0) {
                final int count = items.size();
                for (int i = 0; i < count; i++) {
                    FeedBlockVideoItem item = items.get(i);
                    array.put(FeedBlockVideoItem.toJsonObject(item));
                }
            }
            json.put("items", array);
            // A null further makes toJson14 return null, and putting a null value removes the key,
            // so "further" is left out of the output.
            json.put("further", FeedItemDataFurther.toJson14(further));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11292, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }

        // The same instance is filled and returned, so repeated calls overwrite the fields of one
        // object.
        parseFields(json);
        return this;
    }

    public static boolean hasEnoughItems(FeedItemDataBlock block) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11290, null, block);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The block needs a non-null list of 4 to 12 items that holds at least imageNum entries:
        // imageNum 3 with 5 items passes, imageNum 6 with 5 items fails, and 13 items always fail.
        return (block != null
                && block.items != null
                && block.imageNum <= block.items.size()
                && block.items.size() >= 4
                && block.items.size() <= 12);
    }

}
