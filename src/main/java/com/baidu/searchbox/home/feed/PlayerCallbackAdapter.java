/*
 * Adapts player event callbacks from BdVideoPlayerProxy to a VideoPlayer2.VideoControlListener;
 * VideoPlayerWrapper.setControlListener installs it. Each override forwards to a differently named
 * listener method and passes its argument on only where that method takes one. A null callback
 * makes every event a no-op, and each method yields to the static interceptor when it returns
 * non-null.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListenerStub;
import com.baidu.titan.runtime.Interceptable;

public class PlayerCallbackAdapter extends PlayerEventListenerStub {
    public static Interceptable $ic;
    public final VideoPlayer2.VideoControlListener callback;
    public final VideoPlayerWrapper owner;

    public PlayerCallbackAdapter(VideoPlayerWrapper owner, VideoPlayer2.VideoControlListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The int from onCache2 is passed through unchanged as the onVolumeChanged value.
     */
    @Override
    public void onCache2(int rotation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(19437, this, rotation) == null) {
            if (this.callback != null) {
                this.callback.onVolumeChanged(rotation);
            }
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19440, this) == null) {
            if (this.callback != null) {
                this.callback.onResume();
            }
        }
    }

    /**
     * The seek url is dropped, because the listener's onShare takes no argument.
     */
    @Override
    public void onSeek(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19441, this, url) == null) {
            if (this.callback != null) {
                this.callback.onShare();
            }
        }
    }

    /**
     * Playback completion is reported to the listener as onClose.
     */
    @Override
    public void onPlayCompletion() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19436, this) == null) {
            if (this.callback != null) {
                this.callback.onClose();
            }
        }
    }

    /**
     * The click state is forwarded unchanged to onOrientationChanged.
     */
    @Override
    public void onPlayBtnClicked(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(19438, this, state) == null) {
            if (this.callback != null) {
                this.callback.onOrientationChanged(state);
            }
        }
    }

    /**
     * The ended url is passed on to onUrlChanged.
     */
    @Override
    public void onEnded(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19439, this, url) == null) {
            if (this.callback != null) {
                this.callback.onUrlChanged(url);
            }
        }
    }
}
