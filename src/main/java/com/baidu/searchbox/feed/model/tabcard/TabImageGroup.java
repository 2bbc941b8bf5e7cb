/*
 * Models a feed card holding a grid of image items and converts it to and from JSON. Parsing fills
 * the inherited fields first, then the group index, image_num, image scale and valid items, and
 * toJson writes the same keys back. The static checks test a parsed group's size limits and
 * whether its items fill complete rows.
 */
package com.baidu.searchbox.feed.model.tabcard;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabImageGroup extends FeedItemData {


    public static class ImageScale {

        /**
         * Both dimensions stay as raw JSON strings; a missing key gives an empty string, not null.
         */
        public static ImageScale fromJson(JSONObject json) {
            if (json == null) return null;
            ImageScale scale = new ImageScale();
            scale.width = json.optString("width");
            scale.height = json.optString("height");
            return scale;
        }


        public static JSONObject toJson3(ImageScale scale) {
            if (scale == null) return null;
            JSONObject json = new JSONObject();
            try {
                json.put("width", scale.width);
                json.put("height", scale.height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public String width;

        public String height;

    }


    public List<TabCardItem> items;


    public int currentIndex;

    /**
     * Stays -1 when the JSON has no usable image_num, and -1 always passes the size comparison in
     * isValidGroup.
     */
    public int imageNum = -1;


    public ImageScale imageScale;


    @Override
    public JSONObject toJson () {
        JSONObject json = super.toJson2();
        try {
            JSONArray jsonItems = new JSONArray();
            if (items != null && items.size() > 0) {
                int count = items.size();
                for(int i = 0; i < count; i++) {
                    TabCardItem item = items.get(i);
                    jsonItems.put( TabCardItem.toJson(item) );
                }
            }

            json.put("group_index", currentIndex);
            // Written as a string because parseFields reads it with optString and then parses it,
            // so -1 round-trips as "-1".
            json.put("image_num", "" + imageNum);
            json.put("image_scale", ImageScale.toJson3(imageScale));
            json.put("items", jsonItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public FeedItemData createFromJson(JSONObject json) {
        if (json == null) return null;
        parseFields(json);
        return this;
    }


    protected void parseFields(JSONObject json) {
        if (json == null) return;
        super.fillFromJson(json, this);

        currentIndex = json.optInt("group_index", 0);

        // An absent or empty value leaves imageNum unchanged, which is -1 on a fresh object.
        String num = json.optString("image_num");
        if(!TextUtils.isEmpty(num)) {
            imageNum = FeedUtil.parseIntSafe(num);
        }

        JSONObject scaleJson = json.optJSONObject("image_scale");
        if (scaleJson != null) {
            imageScale = ImageScale.fromJson(scaleJson);
        }

        if (json.has("items")) {
            parseItems(json);
        }
    }


    /**
     * Builds a new list only for a non-empty array. Entries that are not objects or fail isValid
     * are dropped, so the list can be shorter than the array. An empty array leaves the previous
     * items untouched.
     */
    protected void parseItems(JSONObject json) {
        JSONArray jsonItems = json.optJSONArray("items");
        if (jsonItems != null) {
            int count = jsonItems.length();
            if (count > 0) {
                items = new ArrayList<TabCardItem>(count);
                for (int j = 0; j < count; j++) {
                    TabCardItem item = TabCardItem.fromJson(jsonItems.optJSONObject(j));
                    if (item != null && item.isValid())
                        items.add(item);
                }
            }
        }
    }


    public static boolean isValidGroup(TabImageGroup group) {
        boolean isValid = (group != null && group.items != null);
        if (isValid) {
            int size = group.items.size();

            // Valid means 4 to 24 items and imageNum no greater than the item count. For example,
            // 9 items with imageNum 3 pass, 3 items fail, and 6 items with imageNum 8 fail.
            isValid = !(group.imageNum > size || size < 4 || size > 24);
        }

        return isValid;
    }


    public static boolean isValidColumnCount(int colCount) {
        return colCount >= 2 && colCount <= 4;
    }


    public static boolean isEvenlyDivided(TabImageGroup group) {
        boolean isEvenly = false;
        if (group != null && group.items != null) {
            final int colCount = group.imageNum; // column count
            // Despite its name this holds the remainder: 9 items over 3 columns gives 0, so the
            // rows are even, while 10 items gives 1.
            final int rowCount = group.items.size() % colCount;
            isEvenly = rowCount == 0;
        }

        return isEvenly;
    }
}
