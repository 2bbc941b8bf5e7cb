/*
 * Builds a parameter holder for entering a live room from an Intent by copying its roomId, source
 * and scheme string extras.
 */
package com.baidu.searchbox.liveshow.presenter;

import android.content.Intent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EnterRoomParams {
    public String roomId;
    public String source;
    public String scheme;
    public static Interceptable $ic;

    public static EnterRoomParams fromIntent(Intent intent) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeL(28142, null, intent);
            if (invocationResult != null) {
                return (EnterRoomParams) invocationResult.objValue;
            }
        }
        // A null intent yields null rather than an empty holder, so callers must check for it; a
        // missing extra leaves the matching field null.
        EnterRoomParams params = null;
        if (intent != null) {
            params = new EnterRoomParams();
            params.roomId = intent.getStringExtra("roomId");
            params.source = intent.getStringExtra("source");
            params.scheme = intent.getStringExtra("scheme");
        }
        return params;
    }
}
