/*
 * Parses a feed item's JSON into a TabGroup model by delegating to its createFromJson.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;

import org.json.JSONObject;

public class AdModelParser extends FeedItemParser {

    @Override
    public FeedItem2 parseModel(JSONObject json) {
        return new TabGroup().createFromJson(json);
    }
}
