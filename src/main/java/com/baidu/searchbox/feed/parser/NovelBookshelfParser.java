/*
 * Used by the factory for the NOVEL_BOOKSHELF layout, it fills a new FeedItemDataBookShelf from
 * the feed JSON unless the static hook answers.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class NovelBookshelfParser extends FeedItemParser {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.parser.FeedItemParser
    public FeedItemData parseModel(JSONObject json) {
        Interceptable interceptable = $ic;
        // Parsing through createFromJson is bypassed only when the hook is non-null and its result
        // is also non-null.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10552, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        FeedItemData item = new FeedItemDataBookShelf().createFromJson(json);
        return item;
    }
}
