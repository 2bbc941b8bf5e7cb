/*
 * Adapts the webkit VideoPlayer.VideoPlayerListener interface to VideoPlayer2.PlaybackListener;
 * VideoPlayerWrapper.setPlaybackListener installs a new one on each call. Ended, error, info,
 * paused and played events go straight to the listener with their arguments unchanged. A null
 * listener turns them into no-ops, and every method yields to the static interceptor when it
 * returns non-null.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.VideoPlayer;

public class VideoPlayerListenerAdapter implements VideoPlayer.VideoPlayerListener {
    public static Interceptable $ic;
    public final VideoPlayer2.PlaybackListener listener;
    public final VideoPlayerWrapper owner;

    public VideoPlayerListenerAdapter(VideoPlayerWrapper owner, VideoPlayer2.PlaybackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEnded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19429, this) == null) {
            if (this.listener != null) {
                this.listener.onEnded();
            }
        }
    }

    /**
     * errorCode is passed through untouched; interpreting it is left to the listener.
     */
    @Override
    public void onError(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(19430, this, errorCode) == null) {
            if (this.listener != null) {
                this.listener.onError(errorCode);
            }
        }
    }

    /**
     * key and obj reach the listener's onInfo exactly as received.
     */
    @Override
    public void onInfo(int key, Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(19431, this, key, obj) == null) {
            if (this.listener != null) {
                this.listener.onInfo(key, obj);
            }
        }
    }

    @Override
    public void onPaused() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19432, this) == null) {
            if (this.listener != null) {
                this.listener.onPaused();
            }
        }
    }

    @Override
    public void onPlayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19433, this) == null) {
            if (this.listener != null) {
                this.listener.onPlayed();
            }
        }
    }

    /**
     * onPrepared is not forwarded to the listener; only the interceptor, if set, receives it.
     */
    @Override
    public void onPrepared() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(19434, this);
        }
    }
}
