/*
 * Reads a feed response stream into a string, parses it as JSON and builds a FeedDataHolder from
 * it. The errno and timestamp fields go into the holder's name and label. The object keyed "154"
 * under "data" is parsed by a FeedModelGroupParser that receives this parser's channelId and
 * sourceTab, so set those before calling parse. The parsed item becomes the holder's model only if
 * FeedAdValidator returns 0. Otherwise it is reported, and ad items also get a discard log.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedResponseParser {
    public String channelId;
    public String sourceTab = "feed";

    public FeedDataHolder parse(InputStream input) {
        return parseFeed(input);
    }

    private FeedDataHolder parseFeed(InputStream in) {
        FeedDataHolder blockData = null;
        String feedStr = FileUtils2.streamToString(in);
        // Null is returned only when the stream yields no string. A later JSON error still returns
        // the holder with whatever fields were set before the failure.
        if (feedStr != null) {
            blockData = new FeedDataHolder();
            try {
                JSONObject jo = new JSONObject(feedStr);
                blockData.name = jo.optString("errno");
                blockData.label = jo.optString("timestamp");
                JSONObject blocksObj = jo.optJSONObject("data");
                if (blocksObj != null) {
                    JSONObject feedJo = blocksObj.optJSONObject("154");
                    if (feedJo != null) {
                        FeedModelGroupParser parser3 = new FeedModelGroupParser();
                        parser3.channelId = channelId;
                        parser3.sourceType = sourceTab;
                        FeedBaseModel itemData = parser3.parseItem(feedJo);
                        int resultCode = FeedAdValidator.getInstance().validateItem(itemData);
                        if (resultCode == 0) {
                            blockData.model = itemData;
                        } else {
                            FeedUtil.reportFeedClick(null, itemData.id, "11", null);
                            if (FeedAdValidator.isAdItem(itemData)) {
                                ADRequester.sendDiscardLog(itemData, resultCode);
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return blockData;
    }

}
