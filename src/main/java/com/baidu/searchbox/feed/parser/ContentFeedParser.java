/*
 * Parses content items into a FeedImageTextNews built from the item JSON, returning the result of
 * its createFromJson unchanged.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedImageTextNews;
import com.baidu.searchbox.feed.model.FeedItemData;

import org.json.JSONObject;

public class ContentFeedParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject jsonObject) {
        FeedImageTextNews feedContentItem = new FeedImageTextNews();
        return feedContentItem.createFromJson(jsonObject);
    }

}
