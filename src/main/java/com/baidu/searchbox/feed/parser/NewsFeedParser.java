/*
 * Parses a news feed item through a new FeedApiItemData and returns the FeedItem2 that its
 * createFromJson builds.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedItem2;

import org.json.JSONObject;

public class NewsFeedParser extends FeedItemParser {
    @Override
    public FeedItem2 parseModel(JSONObject jsonObject) {
        return new FeedApiItemData().createFromJson(jsonObject);
    }
}
