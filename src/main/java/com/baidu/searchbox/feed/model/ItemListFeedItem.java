/*
 * Models a feed card that holds a list of sub-items, each with an image, a title block, a
 * description block and follow info. Building from JSON fills the inherited fields through
 * fillFromJson, then reads the items array and keeps only entries that pass isValidItem. toJson
 * does the reverse on top of the inherited toJson2 output. getTagNames gathers item images into
 * the inherited tagNames list, and isValid decides whether the card as a whole qualifies. Most
 * methods first ask the static $ic hook, and when it is set and returns a non-null result, that
 * result replaces the method's own work.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListFeedItem extends FeedItemData {
    public static Interceptable $ic;

    /**
     * When filled by parseFields this holds only items that passed isValidItem; the field is
     * public, so isValid counts whatever the list holds at call time.
     */
    public List<ListItem> items = new ArrayList<>();

    public ItemListFeedItem() {
    }

    public ItemListFeedItem(JSONObject jsonObject) {
        parseFields(jsonObject);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10922, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Starts from the inherited fields' JSON so the items array is added beside them, not in
        // their place.
        JSONObject json = super.toJson2();

        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<ListItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                ListItem item = iterator.next();
                JSONObject element = ListItem.toJson(item);
                // ListItem.toJson maps a null entry to null, so null entries in the list are
                // dropped rather than written.
                if (element != null) {
                    jsonArray.put(element);
                }
            }

            // The key is written even for an empty list, as an empty array; items are not checked
            // again with isValidItem on the way out.
            json.put("items", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10921, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Returns a new instance parsed from json; the receiver is left unchanged.
        return new ItemListFeedItem(json);
    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook did the parsing, and nothing below runs.
        if (interceptable == null || interceptable.invokeL(10917, this, json) == null) {
            try {
                super.fillFromJson(json, this);
                // Without an items key the current list is kept as is; with a key whose value is
                // not an array, optJSONArray gives null, the length is 0, and the list ends up
                // empty.
                if (json.has("items")) {
                    JSONArray childArr = json.optJSONArray("items");
                    int childLen = childArr == null ? 0 : childArr.length();
                    // Cleared before refilling so a second parse replaces the items instead of
                    // appending to them.
                    this.items.clear();

                    for (int i = 0; i < childLen; ++i) {
                        // getJSONObject throws for an element that is not an object, as parseItem
                        // does for a title or desc that is not an object; the catch below then
                        // ends the whole loop and keeps the items added so far. Example: [valid,
                        // 7, valid] keeps only the first item.
                        ListItem childItem = ListItem.fromJson(childArr.getJSONObject(i));
                        // Entries that fail the check are skipped silently, so the list can be
                        // shorter than the array.
                        if (this.isValidItem(childItem)) {
                            this.items.add(childItem);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10920, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Fills tagNames only while it is empty and items exist, so later calls return the list
        // built the first time instead of adding the images again; if no item has an image, the
        // list stays empty and the scan repeats on each call.
        if (this.tagNames != null && this.tagNames.size() == 0 && this.items != null && this.items.size() > 0) {
            Iterator<ListItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                ListItem item = iterator.next();
                // Images are not deduplicated: two items with the same image add it twice.
                if (!TextUtils.isEmpty(item.image)) {
                    this.tagNames.add(item.image);
                }
            }
        }

        return this.tagNames;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10919, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The count is taken after parseFields dropped invalid entries. Example: an array of 12
        // entries where 3 fail isValidItem leaves 9 items, so this holds if title and source are
        // set; 4 or 11 kept items make it false.
        return !TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(this.source) && !this.items.isEmpty() && this.items.size() >= 5 && this.items.size() <= 10;
    }

    private boolean isValidItem(ListItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10918, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // An item needs a non-empty image, title text and description text, and its follow button
        // must hold exactly two entries; a missing title or desc object leaves its block null,
        // which fails here.
        return item != null && !TextUtils.isEmpty(item.image) && item.titleBlock != null && !TextUtils.isEmpty(item.titleBlock.text) && item.descBlock != null && !TextUtils.isEmpty(item.descBlock.text) && item.follow != null && item.follow.button != null && item.follow.button.items != null && item.follow.button.items.size() == 2;
    }

    public static class ListItem {
        public static Interceptable $ic;
        /**
         * Neither enabled nor isChecked is read or written by parseItem or buildJson, so they do
         * not survive a JSON round trip.
         */
        public boolean enabled;
        /** Set once the item was seen on screen, so its exposure is reported once. */
        public boolean isChecked;
        public String image;
        // 关注
        public InfoItem follow;
        public String vUrl;
        public String vtype;
        // 标题
        public TitleBlock titleBlock;
        // 介绍
        public DescBlock descBlock;
        public String cmd;
        public String ext;
        public String id;

        public static ListItem fromJson(JSONObject json) throws JSONException {
            return parseItem(json);
        }

        public static JSONObject toJson(ListItem target) {
            return buildJson(target);
        }

        private static ListItem parseItem(JSONObject json) throws JSONException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10911, null, json);
                if (result != null) {
                    return (ListItem) result.objValue;
                }
            }
            // Missing string keys become empty strings through optString, not null.
            ListItem item = new ListItem();
            item.image = json.optString("image");
            item.id = json.optString("id");
            item.ext = json.optString("ext");
            item.vtype = json.optString("vtype");
            item.vUrl = json.optString("v_url");
            item.cmd = json.optString("cmd");
            // optJSONObject passes null to InfoItem.fromJson when follow is missing or is not an
            // object.
            item.follow = InfoItem.fromJson(json.optJSONObject("follow"));
            JSONObject jsonObject;
            // getJSONObject throws JSONException when title is present but is not an object, and
            // the exception reaches the caller.
            if (json.has("title")) {
                jsonObject = json.getJSONObject("title");
                TitleBlock titleBlock = new TitleBlock();
                titleBlock.text = jsonObject.optString("text");
                titleBlock.align = jsonObject.optString("align");
                item.titleBlock = titleBlock;
            }

            if (json.has("desc")) {
                jsonObject = json.getJSONObject("desc");
                DescBlock descBlock = new DescBlock();
                descBlock.text = jsonObject.optString("text");
                descBlock.align = jsonObject.optString("align");
                descBlock.color = jsonObject.optString("color");
                item.descBlock = descBlock;
            }

            return item;
        }

        private static JSONObject buildJson(ListItem target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10913, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            // A null item maps to null, which ItemListFeedItem.toJson then skips.
            if (target == null) {
                return null;
            } else {
                JSONObject json = new JSONObject();

                try {
                    // With Android's org.json, putting a null value removes the key, so null
                    // fields are left out instead of being written as JSON null; parsed items hold
                    // empty strings, so their keys are written.
                    json.put("image", target.image);
                    json.put("id", target.id);
                    json.put("ext", target.ext);
                    json.put("vtype", target.vtype);
                    json.put("v_url", target.vUrl);
                    json.put("cmd", target.cmd);
                    json.put("follow", InfoItem.toJson(target.follow));
                    JSONObject jsonObject;
                    // title and desc are written only when present, matching the has checks in
                    // parseItem, so a round trip keeps a missing block missing.
                    if (target.titleBlock != null) {
                        jsonObject = new JSONObject();
                        jsonObject.put("text", target.titleBlock.text);
                        jsonObject.put("align", target.titleBlock.align);
                        json.put("title", jsonObject);
                    }

                    if (target.descBlock != null) {
                        jsonObject = new JSONObject();
                        jsonObject.put("text", target.descBlock.text);
                        jsonObject.put("align", target.descBlock.align);
                        jsonObject.put("color", target.descBlock.color);
                        json.put("desc", jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return json;
            }
        }

        public static class DescBlock {
            public static Interceptable $ic;
            public String align;
            public String color;
            public String text;
        }

        public static class TitleBlock {
            public static Interceptable $ic;
            /**
             * Defaults to empty strings, unlike DescBlock, whose fields start null; parseItem
             * overwrites both fields anyway.
             */
            public String text = "";
            public String align = "";
        }
    }
}
