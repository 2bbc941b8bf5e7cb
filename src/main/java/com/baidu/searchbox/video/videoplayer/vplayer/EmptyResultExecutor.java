/*
 * Fallback JsonCallback that ignores its input and answers every call with an empty JSON object,
 * "{}", unless the $ic hook supplies a result. PlayerRegistry hands it out when no listener is
 * registered for a key.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public final class EmptyResultExecutor implements JsonCallback {
    public static Interceptable $ic;

    @Override
    public String onExecute(String params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(15517, this, params);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return new JSONObject().toString();
    }
}
