/*
 * Pauses the short video from a posted task by calling pauseVideo on the activity reached through
 * the held JSPlayCallback.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.titan.runtime.Interceptable;

public class ShortVideoPauseTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity.JSPlayCallback moreHolder;

    public ShortVideoPauseTask(ShortVideoDetailActivity.JSPlayCallback jSPlayCallback) {
        this.moreHolder = jSPlayCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19514, this) == null) {
            // Nothing is checked first, so each run issues one pause call.
            this.moreHolder.activity.pauseVideo();
        }
    }
}
