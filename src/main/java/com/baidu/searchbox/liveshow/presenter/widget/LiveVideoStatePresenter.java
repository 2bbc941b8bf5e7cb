/*
 * Drives the overlay on a live room's video from one state value that can take six values. Every
 * state change goes through setState, which records the state, shows the foreground view for any
 * state other than idle and living, and shows the state line and the action button only when they
 * get a text. The show methods then set the living or finished label and call updateUI, whose
 * label color depends on the state. The constructor wires the mute, full screen, back and action
 * clicks to onClick and starts in the idle state, and a click on the action button is routed by
 * the current state.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

/**
 * The controls over a live room's video: the mute, full screen and back buttons, the living or
 * finished label, a loading view, and one state line with an action for the error (reload), the
 * no-wifi (continue) and the ended (playback) states. Clicks go to the LiveVideoStateCallback.
 */
public class LiveVideoStatePresenter implements View.OnClickListener {

    public interface LiveVideoStateCallback {
        void onReloadClick();

        void onNoWifiContinueClick();

        void onSwitchClick();

        void onLivingStateChanged(boolean fullscreen);

        void back();

        void onPlaybackClick();

        void onMuteChanged(boolean mute);
    }

    /**
     * STATE_IDLE and STATE_LIVING keep foregroundView hidden; the other four states show it.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LIVING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_NO_WIFI = 3;
    private static final int STATE_ENDED = 4;
    private static final int STATE_ENDED_PLAYBACK = 5;

    public final View rootView;
    public final LiveVideoStateCallback callback;
    public final View muteView;
    public final View switchView;
    public final View loadingView;
    public final View foregroundView;
    public final TextView statusTv;
    public final TextView stateTv;
    public final TextView actionBtn;
    public LiveRoom roomInfo;
    public boolean muted;
    public boolean fullscreen;
    /**
     * Written only by setState; read by updateUI to pick the label color and by onClick to route
     * the action button.
     */
    public int state = STATE_IDLE;

    public LiveVideoStatePresenter(View rootView, LiveVideoStateCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
        muteView = rootView.findViewById(R.id.liveshow_mute_view);
        switchView = rootView.findViewById(R.id.liveshow_switch_view);
        loadingView = rootView.findViewById(R.id.liveshow_video_loading_view);
        foregroundView = rootView.findViewById(R.id.liveshow_video_foreground_view);
        statusTv = (TextView) rootView.findViewById(R.id.liveshow_live_status_tv);
        stateTv = (TextView) rootView.findViewById(R.id.liveshow_video_state_tv);
        actionBtn = (TextView) rootView.findViewById(R.id.liveshow_video_state_btn);
        muteView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        rootView.findViewById(R.id.liveshow_banner_video_back).setOnClickListener(this);
        // Runs last, after every view has been found, because showIdle touches foregroundView,
        // stateTv, actionBtn and statusTv.
        showIdle();
    }

    public void updateUI() {
        ViewResourceHelper.setTextColor(stateTv, R.color.liveshow_no_network_tv);
        ViewResourceHelper.setTextColor(actionBtn, R.color.liveshow_check_network_tv);
        // In the idle, error and no-wifi states the label color is left as it was.
        if (state == STATE_LIVING) {
            ViewResourceHelper.setTextColor(statusTv, R.color.liveshow_image_living_text);
        } else if (state == STATE_ENDED || state == STATE_ENDED_PLAYBACK) {
            ViewResourceHelper.setTextColor(statusTv, R.color.liveshow_live_end_text);
        }
    }

    public void setLiveInfo(LiveRoom roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        switchView.setSelected(fullscreen);
        // The callback is told on every call, even when the value has not changed.
        callback.onLivingStateChanged(fullscreen);
    }

    public void setMuted(boolean mute) {
        muted = mute;
        // Only updates the view; the callback hears of a mute change only from a click in onClick.
        muteView.setSelected(mute);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Nothing over the video: no label, no state line. */
    public void showIdle() {
        setState(STATE_IDLE, 0, 0);
        // setState never touches statusTv, so each show method sets the label itself.
        statusTv.setVisibility(View.GONE);
    }

    public void showLiving() {
        setState(STATE_LIVING, 0, 0);
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(R.string.liveshow_living);
        updateUI();
    }

    public void setError() {
        hideLoading();
        // statusTv is not changed here, so whatever label was shown before the error stays.
        setState(STATE_ERROR, R.string.liveshow_video_error, R.string.liveshow_video_reload);
    }

    public void showNoWifi() {
        hideLoading();
        setState(STATE_NO_WIFI, R.string.liveshow_video_no_wifi, R.string.liveshow_video_continue);
    }

    /**
     * The room has ended; startTime is shown in the state line. With hasPlayback the action opens
     * the room's playback.
     */
    public void showEnded(String startTime, boolean hasPlayback) {
        hideLoading();
        if (hasPlayback) {
            // A textRes of 0 makes setState hide stateTv; the lines below show it again with the
            // start time, so this call has to come first.
            setState(STATE_ENDED_PLAYBACK, 0, R.string.liveshow_playback);
        } else {
            setState(STATE_ENDED, 0, 0);
        }
        stateTv.setVisibility(View.VISIBLE);
        stateTv.setText(rootView.getContext().getString(R.string.liveshow_video_ended, startTime == null ? "" : startTime));
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(R.string.liveshow_finised);
        updateUI();
    }

    private void setState(int newState, int textRes, int actionRes) {
        state = newState;
        foregroundView.setVisibility(newState == STATE_IDLE || newState == STATE_LIVING ? View.GONE : View.VISIBLE);
        // A 0 resource hides the view and keeps its old text; setState(STATE_ERROR,
        // R.string.liveshow_video_error, R.string.liveshow_video_reload) shows both views with new
        // text, while setState(STATE_IDLE, 0, 0) hides both.
        if (textRes != 0) {
            stateTv.setText(textRes);
        }
        stateTv.setVisibility(textRes != 0 ? View.VISIBLE : View.GONE);
        if (actionRes != 0) {
            actionBtn.setText(actionRes);
        }
        actionBtn.setVisibility(actionRes != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.liveshow_mute_view) {
            // The selected flag of the view flips first, then the callback gets the new value.
            setMuted(!muted);
            callback.onMuteChanged(muted);
        } else if (id == R.id.liveshow_switch_view) {
            callback.onSwitchClick();
        } else if (id == R.id.liveshow_banner_video_back) {
            callback.back();
        } else if (id == R.id.liveshow_video_state_btn) {
            // Error and no-wifi switch to idle, which hides the foreground and the button, before
            // the callback runs; the ended-with-playback state stays, so its button keeps showing.
            // STATE_ENDED hides the button, so it needs no branch.
            if (state == STATE_ERROR) {
                setState(STATE_IDLE, 0, 0);
                callback.onReloadClick();
            } else if (state == STATE_NO_WIFI) {
                setState(STATE_IDLE, 0, 0);
                callback.onNoWifiContinueClick();
            } else if (state == STATE_ENDED_PLAYBACK) {
                callback.onPlaybackClick();
            }
        }
    }
}
