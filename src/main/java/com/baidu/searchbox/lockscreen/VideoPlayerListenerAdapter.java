/*
 * Translates callbacks from the webkit SDK VideoPlayer into the lock screen's
 * VideoPlayer2.PlayerListener. Each callback first lets the static $ic interceptor take over. It
 * then forwards to the wrapped listener when that listener is non-null, passing error codes and
 * info arguments through unchanged.
 */
package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.VideoPlayer;

public class VideoPlayerListenerAdapter implements VideoPlayer.VideoPlayerListener {
    public static Interceptable $ic;
    /**
     * May be null; every forwarding method checks it, so a null listener makes every callback do
     * nothing.
     */
    public final VideoPlayer2.PlayerListener listener;
    public final LockScreenVideoPlayer owner;

    public VideoPlayerListenerAdapter(LockScreenVideoPlayer owner, VideoPlayer2.PlayerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEnded() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(29265, this) == null) && this.listener != null) {
            this.listener.onEnded();
        }
    }

    @Override
    public void onPrepared() {
        // Prepared events stop here and never reach the listener.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29270, this) == null) {
        }
    }

    @Override
    public void onError(int error) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeI(29266, this, error) == null) && this.listener != null) {
            this.listener.onError(error);
        }
    }

    @Override
    public void onInfo(int what, Object extra) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeIL(29267, this, what, extra) == null) && this.listener != null) {
            this.listener.onInfo(what, extra);
        }
    }

    @Override
    public void onPaused() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(29268, this) == null) && this.listener != null) {
            this.listener.onPaused();
        }
    }

    @Override
    public void onPlayed() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(29269, this) == null) && this.listener != null) {
            this.listener.onPlayed();
        }
    }
}
