/*
 * Parses a mini-video feed JSON object into a FeedItemDataBlock, the model this parser always
 * builds when the static hook does not answer.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class FeedMiniVideoParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // A set hook may return a ready result; only a null hook result lets createFromJson run.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10546, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        FeedItemData item = new FeedItemDataBlock().createFromJson(json);
        return item;
    }
}
