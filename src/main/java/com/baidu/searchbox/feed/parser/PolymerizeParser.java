/*
 * Parses a POLYMERIZE row into a GroupFeedItem, a single model created from the whole JSON object.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class PolymerizeParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItem2 parseModel(JSONObject json) {
        // An installed hook can answer the call itself; its objValue is cast to FeedItem2, and a
        // null InterceptResult falls through to the GroupFeedItem path.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10560, this, json);
            if (result != null) {
                return (FeedItem2) result.objValue;
            }
        }
        FeedItem2 item = new GroupFeedItem().createFromJson(json);
        return item;
    }
}
