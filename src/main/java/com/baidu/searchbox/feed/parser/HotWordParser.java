/*
 * Used by the factory for the HOT_WORD and HOT layouts, it fills a new FeedItemDataMenu from the
 * feed JSON unless the static hook answers.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class HotWordParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result is returned as is, and the menu model is skipped.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10540, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        FeedItemData item = new FeedItemDataMenu().createFromJson(json);
        return item;
    }
}
