package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataHeaderCard;

import org.json.JSONObject;

/**
 * Parses EXPRESS_ASSISTANT items as a FeedItemDataHeaderCard built from the item JSON.
 */
public class ExpressAssistantParser extends FeedItemParser {
    @Override
    public FeedItemData parseModel(JSONObject jsonObject) {
        FeedItemDataHeaderCard headerCard = new FeedItemDataHeaderCard();
        return new FeedItemDataHeaderCard(jsonObject);
    }

}
