/*
 * Builds an article item from one feed JSON object by filling a new ArticleItemData, unless the
 * static hook answers first.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.ArticleItemData;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class ArticleParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        // When the hook is set and its invokeL returns non-null, that object is returned and no
        // parsing runs.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10544, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        FeedItemData item = new ArticleItemData().createFromJson(json);
        return item;
    }
}
