/*
 * Base type for parsers that turn one JSON object into a FeedItem2.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;

import org.json.JSONObject;

public abstract class FeedItemParser {
    public abstract FeedItem2 parseModel(JSONObject jsonObject);
}
