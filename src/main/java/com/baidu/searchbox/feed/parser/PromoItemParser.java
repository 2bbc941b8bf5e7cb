/*
 * Parses one feed item's JSON by returning what PromoItemData's createFromJson builds from it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.PromoItemData;

import org.json.JSONObject;

public class PromoItemParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new PromoItemData().createFromJson(json);
    }
}
