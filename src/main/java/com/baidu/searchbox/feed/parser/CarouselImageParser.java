/*
 * Parses a carousel-image JSON object into an ImageItemsModel through its constructor and keeps
 * the result in a public field.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.ImageItemsModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class CarouselImageParser extends FeedItemParser {
    public static Interceptable $ic;
    /**
     * Replaced on every call that is not intercepted; when the hook returns a result, the field
     * keeps its previous value.
     */
    public ImageItemsModel parsedItem;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result bypasses parsing.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10556, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        this.parsedItem = new ImageItemsModel(json);
        return this.parsedItem;
    }
}
