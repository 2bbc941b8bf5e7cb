/*
 * Parses one feed item's JSON by returning what DownloadAdItemData's createFromJson builds from
 * it.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedItemData;

import org.json.JSONObject;

public class DownloadAdItemParser extends FeedItemParser {

    @Override
    public FeedItemData parseModel(JSONObject json) {
        return new DownloadAdItemData().createFromJson(json);
    }
}
