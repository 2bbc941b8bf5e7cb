package com.baidu.searchbox.home.feed;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that calls playWithoutWifi on the activity's network manager.
 */
public class ShortVideoNetworkTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity.JSPlayCallback moreHolder;

    public ShortVideoNetworkTask(ShortVideoDetailActivity.JSPlayCallback jSPlayCallback) {
        this.moreHolder = jSPlayCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19516, this) == null) {
            // The manager may not exist yet, in which case nothing happens.
            if (this.moreHolder.activity.mNetworkManager != null) {
                this.moreHolder.activity.mNetworkManager.playWithoutWifi();
            }
        }
    }
}
