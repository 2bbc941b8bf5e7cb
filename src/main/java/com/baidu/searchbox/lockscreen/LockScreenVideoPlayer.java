/*
 * Implements the lock screen's VideoPlayer2 contract by forwarding each call to a
 * BdVideoPlayerProxy created from the given context. Every forwarding method first lets the static
 * $ic interceptor take over. It then skips the call when the proxy is null. Player listeners reach
 * the proxy wrapped in VideoPlayerListenerAdapter, which turns proxy callbacks into
 * VideoPlayer2.PlayerListener calls.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class LockScreenVideoPlayer extends VideoPlayer2 {
    public static Interceptable $ic;
    /**
     * Set in the constructor but public and non-final, so each method checks it for null before
     * use.
     */
    public BdVideoPlayerProxy player;

    public LockScreenVideoPlayer(Context context) {
        this.player = new BdVideoPlayerProxy(context);
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void setPlayerListener(VideoPlayer2.PlayerListener listener) {
        Interceptable interceptable = $ic;
        // A null listener is ignored and the proxy is not touched. Each non-null listener gets a
        // new adapter.
        if ((interceptable == null || interceptable.invokeL(29256, this, listener) == null) && this.player != null && listener != null) {
            this.player.setListener(new VideoPlayerListenerAdapter(this, listener));
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public boolean setAutoPlay(boolean bIsAutoPlay) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        // The outer choice takes the interceptor's boolean when it returns one. Otherwise the
        // result is the proxy's goBackOrForground answer, or false when the proxy is null.
        return (interceptable == null || (invokeZ = interceptable.invokeZ(29258, this, bIsAutoPlay)) == null) ? this.player != null ? this.player.goBackOrForground(bIsAutoPlay) : false : invokeZ.booleanValue;
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void play() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(29259, this) == null) && this.player != null) {
            this.player.play();
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void end() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(29257, this) == null) && this.player != null) {
            this.player.end();
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void setDataSource(HashMap<Integer, String> videoInfoList) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(29260, this, videoInfoList) == null) && this.player != null) {
            // The map goes to the proxy as given; its keys and values are not checked here.
            this.player.setDataSource(videoInfoList);
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void setMute(boolean needMute) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeZ(29261, this, needMute) == null) && this.player != null) {
            this.player.mute(needMute);
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void setSupportOrientation(boolean isSupportOrientation) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeZ(29262, this, isSupportOrientation) == null) && this.player != null) {
            this.player.setSupportOrientation(isSupportOrientation);
        }
    }

    @Override // com.baidu.searchbox.lockscreen.video2.VideoPlayer2
    public void setVideoViewHolder(FrameLayout holder) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(29263, this, holder) == null) && this.player != null) {
            this.player.setVideoViewHolder(holder);
        }
    }
}
