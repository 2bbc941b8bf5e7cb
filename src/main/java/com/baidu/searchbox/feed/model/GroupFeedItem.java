/*
 * Represents a feed item that groups several sub-items, each with id, type, cmd, title, desc, read
 * flag, icon, info and ext. parseJson fills the base fields through fillFromJson, then turns the
 * "items" array into GroupItem objects with GroupItem.parseList. toJson starts from toJson2 and
 * writes the list back through listToJson. GroupItemIcon maps a single "image" url, and
 * getTagNames collects those urls. The static helpers return null when given null.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFeedItem extends FeedItemData {
    public static Interceptable $ic;
    /**
     * Starts as ""; none of the JSON methods here read or write it.
     */
    public String label = "";
    /**
     * Stays null when "items" is missing, is not an array, or is empty, because parseList returns
     * null for an empty array.
     */
    public ArrayList<GroupItem> groupItems;

    public GroupFeedItem() {
    }

    public GroupFeedItem(JSONObject json) {
        parseJson(json);
    }

    private void parseJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10865, this, json) != null) {
            return;
        }
        if (json != null) {
            // Base fields are filled before the item list is read.
            super.fillFromJson(json,this);
            JSONArray array = json.optJSONArray("items");
            if (array != null) {
                groupItems = GroupItem.parseList(array);
            }
        }
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10867, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Unlike the in-place parsing of the other item types, this returns a new instance and
        // leaves this one unchanged; null gives null.
        return (json == null ? null : new GroupFeedItem(json));
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10868, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson2();
        try {
            // A null or empty list writes no "items" key at all.
            if (groupItems != null && groupItems.size() > 0) {
                JSONArray array = GroupItem.listToJson(groupItems);
                if (array != null) {
                    json.put("items", array);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10866, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Filled lazily, and only while the inherited list is empty. Items without an icon or with
        // an empty url are skipped, so three items with one icon missing give two names.
        if (tagNames != null && tagNames.size() == 0
                && groupItems != null && groupItems.size() > 0) {
            for (GroupItem item : groupItems) {
                if (item.icon != null && !TextUtils.isEmpty(item.icon.imageUrl)) {
                    tagNames.add(item.icon.imageUrl);
                }
            }
        }
        return tagNames;
    }

    /**
     * 组合模板ITEM
     */
    public static final class GroupItem {
        public static Interceptable $ic;
        public String id;
        public String type;
        public String cmd;
        public String title;
        public String desc;
        public String isRead;
        public GroupItemIcon icon;
        public FeedItemData.InfoItem info;
        public String ext;

        public GroupItem() {
        }

        /**
         * Null item gives null. Null string fields and a null icon drop their keys, because
         * JSONObject.put with null removes the mapping.
         */
        public static JSONObject itemToJson(GroupItem item) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10859, null, item);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            if (item != null) {
                json = new JSONObject();
                try {
                    json.put("id", item.id);
                    json.put("type", item.type);
                    json.put("cmd", item.cmd);
                    json.put("title", item.title);
                    json.put("desc", item.desc);
                    json.put("is_read", item.isRead);
                    json.put("icon", GroupItemIcon.iconToJson(item.icon));
                    json.put("info", FeedItemData.InfoItem.toJson(item.info));
                    json.put("ext", item.ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static GroupItem parseItem(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10860, null, json);
                if (result != null) {
                    return (GroupItem) result.objValue;
                }
            }
            GroupItem item = null;
            if (json != null) {
                item = new GroupItem();
                item.id = json.optString("id");
                item.type = json.optString("type");
                item.cmd = json.optString("cmd");
                item.title = json.optString("title");
                item.desc = json.optString("desc");
                // is_read defaults to "0" when missing, while the other strings default to "".
                item.isRead = json.optString("is_read", "0");
                // A missing or non-object "icon" passes null to parseIcon, which leaves icon null.
                item.icon = GroupItemIcon.parseIcon(json.optJSONObject("icon"));
                item.info = FeedItemData.InfoItem.fromJson(json.optJSONObject("info"));
                item.ext = json.optString("ext");
            }
            return item;
        }

        /**
         * A null list gives null and an empty list gives an empty array; null entries are skipped
         * because itemToJson returns null for them.
         */
        public static JSONArray listToJson(ArrayList<GroupItem> items) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10862, null, items);
                if (result != null) {
                    return (JSONArray) result.objValue;
                }
            }
            JSONArray array = null;
            if (items != null) {
                array = new JSONArray();
                for (GroupItem item : items) {
                    JSONObject json = itemToJson(item);
                    if (json != null) {
                        array.put(json);
                    }
                }
            }
            return array;
        }

        public static ArrayList<GroupItem> parseList(JSONArray array) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10861, null, array);
                if (result != null) {
                    return (ArrayList) result.objValue;
                }
            }
            ArrayList<GroupItem> items = null;
            // Returns null, not an empty list, for a null or empty array. Non-object elements are
            // skipped, so [{...}, 5, {...}] yields two items.
            if (array != null && array.length() != 0) {
                int len = array.length();
                items = new ArrayList<GroupItem>(len);
                for (int i = 0; i < len; i++) {
                    JSONObject json = array.optJSONObject(i);
                    if (json != null) {
                        GroupItem item = parseItem(json);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
            return items;
        }

        public static final class GroupItemIcon {
            public static Interceptable $ic;
            public String imageUrl;

            public GroupItemIcon() {
            }

            public static JSONObject iconToJson(GroupItemIcon icon) {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeL(10856, null, icon);
                    if (result != null) {
                        return (JSONObject) result.objValue;
                    }
                }
                JSONObject json = null;
                if (icon != null) {
                    json = new JSONObject();
                    try {
                        json.put("image", icon.imageUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return json;
            }

            /**
             * Null gives null; a missing "image" becomes "".
             */
            public static GroupItemIcon parseIcon(JSONObject json) {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeL(10857, null, json);
                    if (result != null) {
                        return (GroupItemIcon) result.objValue;
                    }
                }
                GroupItemIcon icon = null;
                if (json != null) {
                    icon = new GroupItemIcon();
                    icon.imageUrl = json.optString("image");
                }
                return icon;
            }
        }
    }

}
