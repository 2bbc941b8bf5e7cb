/*
 * Makes the proxy build an RNVideoPlayer on the proxy's context as its underlying player, handing
 * over the player callback when one has already been set; the static $ic hook can take over
 * creation instead.
 */
package com.baidu.searchbox.video.rn;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.titan.runtime.Interceptable;

public class RNVideoPlayerProxy extends BdVideoPlayerProxy {
    public static Interceptable $ic;

    public RNVideoPlayerProxy(Context context) {
        super(context);
    }

    @Override
    protected void createProxyPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12903, this) == null) {
            mVideoPlayer = new RNVideoPlayer(mContext);
            if (mPlayerCallback != null) {
                mVideoPlayer.setPlayerCallback(mPlayerCallback);
            }
        }

    }
}
