/*
 * Marks a feed item as the spoken back-to-skip prompt built by TtsControlAction.createBackToSkip,
 * which sets its titleTts.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public final class BackToSkipData extends FeedItemData {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.feed.model.FeedItemData
    public JSONObject toJson() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A JSON form exists only when the static $ic hook is set and returns a result; otherwise
        // this yields null.
        return (interceptable == null || (invokeV = interceptable.invokeV(14939, this)) == null) ? null : (JSONObject) invokeV.objValue;
    }
}
