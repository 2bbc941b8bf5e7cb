/*
 * Used by the factory for DIVERSION_VIDEO and the four VIDEO_LAND layouts, it fills a new
 * PosterItem from the feed JSON unless the static hook answers.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.PosterItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class PosterItemParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result is returned instead of the PosterItem.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10564, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        FeedItemData item = new PosterItem().createFromJson(json);
        return item;
    }
}
