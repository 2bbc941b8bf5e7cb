/*
 * Maps a GIF feed row's JSON to a FeedItemDataGif by calling createFromJson on a newly created
 * instance.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItem2;
import com.baidu.searchbox.feed.model.FeedItemDataGif;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class GifParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItem2 parseModel(JSONObject json) {
        // When $ic is installed, invokeL may supply the parsed item itself; only a null
        // InterceptResult lets the method reach its own parsing.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10536, this, json);
            if (result != null) {
                return (FeedItem2) result.objValue;
            }
        }
        FeedItem2 item = new FeedItemDataGif().createFromJson(json);
        return item;
    }
}
