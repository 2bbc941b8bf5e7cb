package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;

import org.json.JSONObject;

/**
 * Parses the common content cards (COMMON_CONTENT_CHANGE and FEED_COMMON_HCROLLVIEW) into a
 * FeedItemDataBlock, whose items their templates show.
 */
public class CommonContentParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new FeedItemDataBlock().createFromJson(json);
    }
}
