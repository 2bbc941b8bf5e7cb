/*
 * Parses a card item by building a TabImageGroup from the item JSON and returning whatever its
 * createFromJson returns.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;

import org.json.JSONObject;

public class CardFeedParser extends FeedItemParser{
    @Override
    public FeedItemData parseModel(JSONObject jsonObject) {
        return new TabImageGroup().createFromJson(jsonObject);
    }
}
