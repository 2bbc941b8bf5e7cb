/*
 * Tracks playback of a tab-video ad for reporting. The first play after a reset sends a "success"
 * event once. An error releases the player and sends "fail". An end of playback, direct or
 * signalled through onInfo, resets the flag, so the next play reports again.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

public class PlayStateListener implements VideoPlayer2.PlaybackListener {
    public static Interceptable $ic;
    public final FeedTabVideoAdView holder;
    /**
     * True once "success" has been sent for the current playback; it guards against sending it
     * again on repeated onPlayed calls.
     */
    public boolean hasReported;

    public PlayStateListener(FeedTabVideoAdView holder) {
        this.holder = holder;
        this.hasReported = false;
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onPaused() {
        Interceptable interceptable = $ic;
        // Pausing changes no state, so a resume after a pause does not count as a new play.
        if (interceptable == null || interceptable.invokeV(14228, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onPlayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14229, this) == null) {
            // Example: play, pause, play sends one "success"; play, end, play sends two.
            if (!this.hasReported) {
                this.hasReported = true;
                FeedTabVideoAdView.onEvent(this.holder, "success");
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onEnded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14225, this) == null) {
            // Clearing the flag lets the next onPlayed report again.
            this.hasReported = false;
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onError(int what) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14226, this, what) == null) {
            // The player is released first and the flag cleared, so a later successful play after
            // an error is reported again as "success".
            FeedTabVideoAdView.releasePlayer(this.holder, true);
            this.hasReported = false;
            FeedTabVideoAdView.onEvent(this.holder, "fail");
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onInfo(int what, Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(14227, this, what, extra) == null) {
            // An info code of 100 is handled exactly like onEnded; any other code is ignored.
            if (what == 100) {
                onEnded();
            }
        }
    }
}
