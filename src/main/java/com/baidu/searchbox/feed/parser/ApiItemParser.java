package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedItemData;

import org.json.JSONObject;

/**
 * Parses ASYNC layout items through FeedApiItemData, returning whatever its parser returns.
 */
public class ApiItemParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject jsonObject) {
        return new FeedApiItemData().createFromJson(jsonObject);
    }
}
