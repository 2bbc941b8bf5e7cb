/*
 * Player event listener that maps playback events onto a LiveVideoView's state through the view's
 * static accessors. Start and resume set Playing, pause sets Pause, and prepared sets Prepare and
 * then forwards to the view's play listener. Window size changes and cache callbacks set Error.
 * The end callback's string is handed to the view as the player mode. The other events only log in
 * debug builds or do nothing.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;

public class LiveVideoPlaybackListener implements PlayerEventListener {

    public final LiveVideoView videoView;

    public LiveVideoPlaybackListener(final LiveVideoView view) {
        videoView = view;
    }

    @Override
    public void onPlayerSizeChanged(int width, int height) {

    }

    @Override
    public void onWindowSizeChanged(int width, int height) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onError what=" + width+ ", extra=" + height);
        }
        // The guard makes the error report fire once: a repeat call while the state is already
        // Error changes nothing and does not call onError again.
        if (LiveVideoView.currentVideoState(videoView) != LiveVideoView.VideoState.Error) {
            LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Error);
            // The play listener may be null, so it is checked before each call.
            if (LiveVideoView.getPlayListener(videoView) != null) {
                LiveVideoView.getPlayListener(videoView).onError();
            }
        }
    }

    @Override
    public void onEvent(int event, String msg) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onInfoExtent what=" + event + " extra=" + msg);
        }
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd2() {

    }

    @Override
    public void onPlayingNext2(final int what) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onPlayingNext videoID="+what);
        }
    }

    @Override
    public void onPlayProgress(int progress) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onCache "+progress);
        }
    }

    @Override
    public void onBufferStart2() {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onBufferStart");
        }
    }

    @Override
    public void onBufferEnd2() {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onBufferEnd ");
        }
    }

    @Override
    public void onCache2(int cache) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onEnd "+ cache);
        }

        // Unlike the window-size path, this sets Error on every call and does not notify the play
        // listener.
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Error);
    }

    @Override
    public void onPlayBtnClicked(int result) {

    }

    @Override
    public void onNetworkSpeedUpdate(int bps) {

    }

    @Override
    public void onSeek(String result) {

    }

    @Override
    public void onPlayCompletion() {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onSeekEnd");
        }
    }

    @Override
    public void onPanelVisibilityChanged2(final boolean visible) {

    }

    @Override
    public void onStart() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "onStart");
        }
        // onStart and onResume both lead to Playing, so the state alone does not tell a first
        // start from a resume.
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Playing);
    }

    @Override
    public void onPause() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "onPause");
        }
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Pause);
    }

    @Override
    public void onResume() {
        if (AppContextHolder.DEBUG) {
            Log.d(LiveVideoView.TAG, "onResume");
        }
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Playing);
    }

    @Override
    public void onPrepared() {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onPrepared");
        }
        // The state is set before the play listener is called, so a listener that reads the state
        // inside onPrepared sees Prepare.
        LiveVideoView.setVideoState(videoView, LiveVideoView.VideoState.Prepare);
        if (LiveVideoView.getPlayListener(videoView) != null) {
            LiveVideoView.getPlayListener(videoView).onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(int what, int extra) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onVideoSizeChanged width=" + what + " height=" + extra);
        }
    }

    @Override
    public void onEnded(String s) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onVideoSwitchMode mode=" + s);
        }
        // The mode string is passed on as received.
        LiveVideoView.setPlayerMode(videoView, s);
    }

    @Override
    public void onErrorInfo(String s) {
        if (AppContextHolder.DEBUG){
            Log.d(LiveVideoView.TAG, "onErrorInfo =" + s);
        }
    }
}
