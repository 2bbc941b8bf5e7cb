/*
 * Builds the wrapped player through PlayerFactory using the type fixed at construction, then hands
 * it the callback already held by the base proxy.
 */
package com.baidu.searchbox.video.live;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;

public class LivePlayerProxy extends BdVideoPlayerProxy {
    public int mPlayerType;

    @Override
    protected void createProxyPlayer() {
        mVideoPlayer = PlayerFactory.create(mContext, mPlayerType);

        // Attaching is skipped if the factory returns null or no callback is set yet.
        if (mVideoPlayer != null && mPlayerCallback != null) {
            mVideoPlayer.setPlayerCallback(mPlayerCallback);
        }
    }

    public LivePlayerProxy(Context context, int playerType) {
        super(context);
        this.mPlayerType = playerType;
    }
}
