/*
 * Parses one feed item's JSON into a FeedVideoItem, passing the same JSON both to its constructor
 * and to createFromJson.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedVideoItem;

import org.json.JSONObject;

public class VideoItemParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new FeedVideoItem(json).createFromJson(json);
    }
}
