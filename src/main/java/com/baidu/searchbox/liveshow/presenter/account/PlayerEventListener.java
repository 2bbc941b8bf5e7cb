/*
 * Forwards video view playback events to the VideoPresenter's state controls, but only while a
 * room exists with status 0. Preparation hides the loading indicator and shows the living state.
 * An error and the end of playback both put the controls into the error state.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;

public class PlayerEventListener implements LiveVideoView.PlayListener {
    public final VideoPresenter presenter;

    public PlayerEventListener(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView.PlayListener
    public void onPrepared() {
        // Without a room, or with any status other than 0, events are ignored and the controls
        // keep whatever onRoomChanged showed.
        if (this.presenter.roomInfo != null && this.presenter.roomInfo.status == 0) {
            VideoPresenter.getControls(this.presenter).hideLoading();
            VideoPresenter.getControls(this.presenter).showLiving();
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView.PlayListener
    public void onError() {
        if (this.presenter.roomInfo != null && this.presenter.roomInfo.status == 0) {
            VideoPresenter.getControls(this.presenter).setError();
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView.PlayListener
    public void onEnded() {
        // An ended stream is shown exactly like a playback failure.
        if (this.presenter.roomInfo != null && this.presenter.roomInfo.status == 0) {
            VideoPresenter.getControls(this.presenter).setError();
        }
    }
}
