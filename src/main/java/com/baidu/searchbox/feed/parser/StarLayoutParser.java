/*
 * Parses a star-layout feed item, choosing the model class from the FeedLayout given to the
 * constructor: text, big image, three images or one small image, each parsed by that class's own
 * method.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.model.FeedPrefetchReasonItem;
import com.baidu.searchbox.feed.model.FeedPrefetchTitleItem;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedTextItem;
import com.baidu.searchbox.feed.model.ReasonFeedItem;
import com.baidu.searchbox.feed.model.UserFeedItem;

import org.json.JSONObject;

public class StarLayoutParser extends FeedItemParser {
    public FeedLayout layout = null;

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return parseStar(json);
    }

    public StarLayoutParser(FeedLayout layout) {
        this.layout = layout;
    }

    /**
     * Any layout other than the four handled here returns null, so a parser built with another
     * layout yields no item.
     */
    public UserFeedItem parseStar(JSONObject json) {
        UserFeedItem item = null;
        if (layout == FeedLayout.STAR_TEXT) {
            item = new FeedTextItem().parseFields(json);
        } else if (layout == FeedLayout.STAR_BIG_IMAGE) {
            item = new ReasonFeedItem().parseReasonItem(json);
        } else if (layout == FeedLayout.STAR_IMG3) {
            item = new FeedPrefetchReasonItem().parseFields(json);
        } else if (layout == FeedLayout.STAR_SMALL_IMAGE1) {
            item = new FeedPrefetchTitleItem().parseFields(json);
        }
        return item;
    }

}
