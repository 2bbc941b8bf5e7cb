/*
 * Parses a feed item's JSON into a FeedItemsModel by delegating to its createFromJson.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.FeedItemsModel;

import org.json.JSONObject;

public class TextModelParser extends FeedItemParser {

    @Override
    public FeedItem2 parseModel(JSONObject json) {
        return new FeedItemsModel().createFromJson(json);
    }
}
