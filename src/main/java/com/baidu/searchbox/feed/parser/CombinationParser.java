package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;

import org.json.JSONObject;

/**
 * Parses COMBINATION items into a FeedItemDataMulti built from the item JSON.
 */
public class CombinationParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject jsonObject) {
        return new FeedItemDataMulti().createFromJson(jsonObject);
    }

}
