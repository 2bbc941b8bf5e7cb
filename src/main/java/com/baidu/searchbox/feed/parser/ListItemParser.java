/*
 * Parses a feed item's JSON into an ItemListFeedItem by delegating to its createFromJson.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.ItemListFeedItem;

import org.json.JSONObject;

public class ListItemParser extends FeedItemParser {
    @Override
    public FeedItem2 parseModel(JSONObject json) {
        return new ItemListFeedItem().createFromJson(json);
    }
}
