/*
 * Picks the model for the factory's first group of layouts by whether the JSON has a "video" key,
 * after giving the static hook the first say.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.NewsAdItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * Serves the ten title, image, ad and video layouts checked first in the factory.
 */
public class VideoOrNewsParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10550, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // With a "video" key the item is a NewsAdItemData, otherwise a FeedItemDataNews; a null
        // json throws NullPointerException here.
        return json.has("video") ? new NewsAdItemData().createFromJson(json) : new FeedItemDataNews().createFromJson(json);
    }
}
