/*
 * Video player listener that only logs most events in debug builds. An end marks the LiveVideoView
 * as Error, notifies its play listener and, in play mode 2, plays the next item of the list. An
 * error marks Error and destroys the video. Info code 100 takes the end path.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.webkit.sdk.VideoPlayer;

public class LiveVideoPlayerListener implements VideoPlayer.VideoPlayerListener {

    public final LiveVideoView videoView;

    public LiveVideoPlayerListener(final LiveVideoView view) {
        videoView = view;
    }

    @Override
    public void onPrepared() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "setListener onPrepared");
        }
    }

    @Override
    public void onPlayed() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "setListener onPlayed");
        }
    }

    @Override
    public void onPaused() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "setListener onPaused");
        }
    }

    @Override
    public void onEnded() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "setListener onEnded");
        }

        // An end is recorded with the same Error state as a failure.
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Error);
        if (LiveVideoView.getPlayListener(videoView) != null) {
            LiveVideoView.getPlayListener(videoView).onEnded();
        }
        // in play mode 2, move on to the next item of the list
        if (LiveVideoView.getPlayMode(videoView) == 2 && LiveVideoView.getIndex(videoView) < LiveVideoView.getPlaybackList(videoView).size() - 1) {
            LiveVideoView.incrementIndex(videoView);
            videoView.playItem(LiveVideoView.getPlaybackList(videoView).get(LiveVideoView.getIndex(videoView)));
        }
    }

    @Override
    public void onError(int i) {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "setListener onError " + i);
        }
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Error);
        LiveVideoView.invokeDestroyVideo(videoView, true);
    }

    @Override
    public void onInfo(int i, Object o) {
        if (i == 100) { // info 100 is handled as the end of playback
            onEnded();
        }
    }
}
