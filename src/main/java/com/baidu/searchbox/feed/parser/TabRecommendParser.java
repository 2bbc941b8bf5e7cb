/*
 * Parses one feed item's JSON by returning what TabGroup's createFromJson builds from it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;

import org.json.JSONObject;

public class TabRecommendParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new TabGroup().createFromJson(json);
    }
}
