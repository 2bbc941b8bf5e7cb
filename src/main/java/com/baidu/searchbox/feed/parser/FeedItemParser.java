package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;

import org.json.JSONObject;

/**
 * Turns one item's JSON into a FeedItemData; each subclass picks the model type.
 */
public abstract class FeedItemParser {
    public abstract FeedItemData parseModel(JSONObject jsonObject);
}
