/*
 * Parses one feed item's JSON by returning what FeedItemsModel's createFromJson builds from it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemsModel;

import org.json.JSONObject;

public class SlideParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new FeedItemsModel().createFromJson(json);
    }
}
