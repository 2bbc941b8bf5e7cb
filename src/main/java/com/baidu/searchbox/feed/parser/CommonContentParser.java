package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;

import org.json.JSONObject;

/**
 * Parses the common content cards (COMMON_CONTENT_CHANGE and FEED_COMMON_HCROLLVIEW) into a
 * FeedItemDataBlock, whose items their templates show.
 */
public class CommonContentParser extends FeedItemParser {
    @Override
    public FeedItem2 parseModel(JSONObject json) {
        return new FeedItemDataBlock().createFromJson(json);
    }
}
