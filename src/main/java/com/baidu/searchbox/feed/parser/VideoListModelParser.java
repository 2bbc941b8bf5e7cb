/*
 * Parses one feed item's JSON by returning what FeedVideoListModel's createFromJson builds from
 * it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedVideoListModel;

import org.json.JSONObject;

public class VideoListModelParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new FeedVideoListModel().createFromJson(json);
    }
}
