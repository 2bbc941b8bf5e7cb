/*
 * Parses one feed item's JSON by returning what ItemListFeedItem's createFromJson builds from it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.ItemListFeedItem;

import org.json.JSONObject;

public class ListItemParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new ItemListFeedItem().createFromJson(json);
    }
}
