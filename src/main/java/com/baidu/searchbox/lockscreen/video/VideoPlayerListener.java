/*
 * Playback listener for one item view that tracks whether the current video has started and, when
 * it ends, asks the item view's listener to play the next one. onInfo with what equal to 100 is
 * handled exactly like onEnded, while errors reset the item view's playback instead.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.titan.runtime.Interceptable;

public class VideoPlayerListener implements VideoPlayer2.PlaybackListener {
    public static Interceptable $ic;
    public final LockScreenVideoItemView itemView;
    /**
     * Set on the first onPlayed after creation, an end or an error; cleared by onEnded and
     * onError.
     */
    public boolean played;

    public VideoPlayerListener(LockScreenVideoItemView superview) {
        this.itemView = superview;
        this.played = false;
    }

    @Override
    public void onPlayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30421, this) == null) {
            if (!this.played) {
                this.played = true;
            }
        }
    }

    @Override
    public void onPaused() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30420, this) == null) {
        }
    }

    @Override
    public void onEnded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30417, this) == null) {
            this.played = false;
            // Advancing needs both a listener on the item view and SizeUtils reporting auto play
            // enabled; otherwise the end only clears played.
            if (LockScreenVideoItemView.getListener(this.itemView) != null && SizeUtils.isWifiAutoPlayEnabled()) {
                LockScreenVideoItemView.getListener(this.itemView).playNext();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(30418, this, errorCode) == null) {
            // The reset runs with true before played is cleared.
            LockScreenVideoItemView.resetPlayback(this.itemView, true);
            this.played = false;
        }
    }

    @Override
    public void onInfo(int what, Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(30419, this, what, extra) == null) {
            // The value 100 is routed to onEnded, so played resets and advancing follows the same
            // two conditions.
            if (what == 100) {
                onEnded();
            }
        }
    }
}
