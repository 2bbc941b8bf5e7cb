/*
 * Wraps an integer status code and answers three checks about it by exact comparison: 100 is
 * ready, 101 is paused and 200 is completed. Any other code makes all three return false, and no
 * code makes more than one of them true. Each check instead returns the hook's booleanValue when
 * the static $ic hook is set and answers.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ResponseStatus {
    public static Interceptable $ic;

    public int mStatus;

    public ResponseStatus(int status) {
        mStatus = status;
    }

    public boolean isReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49718, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return (mStatus == 100);
    }

    public boolean isCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49719, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return (mStatus == 200);
    }

    public boolean isPaused() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49720, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return (mStatus == 101);
    }
}
