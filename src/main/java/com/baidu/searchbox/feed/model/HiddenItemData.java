package com.baidu.searchbox.feed.model;

import org.json.JSONObject;

/**
 * The item data of the hidden template: a feed slot that takes its place in the list (and in the
 * reports) but shows nothing, so it holds only the common fields.
 */
public class HiddenItemData extends FeedItemData {

    @Override
    public JSONObject toJson() {
        return toJson2();
    }
}
