/*
 * Implements every PlayerEventListener callback with an empty body, so a subclass can override
 * only the events it needs and inherit no-ops for the rest.
 */
package com.baidu.searchbox.video.videoplayer.stats;

/**
 * Each method ignores its arguments and has no side effects. Any method added to
 * PlayerEventListener needs a matching empty override here, or this class no longer compiles.
 */
public class PlayerEventListenerStub implements PlayerEventListener {
    @Override
    public void onPlayerSizeChanged(int width, int height) {

    }

    @Override
    public void onWindowSizeChanged(int width, int height) {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onBufferStart2() {

    }

    @Override
    public void onBufferEnd2() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd2() {

    }

    @Override
    public void onPanelVisibilityChanged2(boolean visibility) {

    }

    @Override
    public void onCache2(int value) {

    }

    @Override
    public void onPlayBtnClicked(int btnState) {

    }

    @Override
    public void onPlayProgress(int percent) {

    }

    @Override
    public void onPlayingNext2(int timeLeft) {

    }

    @Override
    public void onEnded(String what) {

    }

    @Override
    public void onErrorInfo(String errorResult) {

    }

    @Override
    public void onNetworkSpeedUpdate(int value) {

    }

    /**
     * Catch-all event hook; its type code and message are discarded here like every other
     * callback.
     */
    @Override
    public void onEvent(int type, String msg) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onSeek(String msg) {

    }
}
