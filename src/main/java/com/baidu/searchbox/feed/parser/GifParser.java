/*
 * Maps a GIF feed JSON object to a FeedItemDataGif filled by createFromJson, after giving the
 * static hook the first say.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataGif;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class GifParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // The hook's non-null result is cast to FeedItemData and returned without reading the
        // JSON.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10536, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Returns whatever createFromJson returns.
        FeedItemData item = new FeedItemDataGif().createFromJson(json);
        return item;
    }
}
