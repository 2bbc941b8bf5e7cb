/*
 * Drives the live-show video area: it binds the player view and its state overlay, sizes the area
 * for fullscreen or an embedded 16:9 strip, and picks what to play when a room arrives.
 * onRoomChanged chooses between a stream built from the room's category, an ended screen and a
 * playback list, then subscribes to two streams from second on the main thread. autoPlay gates
 * playback on the paused flag and the network type, with a mobile-data prompt that
 * onNoWifiContinueClick overrides. Lifecycle callbacks pause and resume the stream and register a
 * connectivity receiver that onDestroy removes, while overlay callbacks are forwarded to first.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.util.Utility;

import rx.android.schedulers.AndroidSchedulers;

public class VideoPresenter extends BasePresenter implements LiveVideoStatePresenter.LiveVideoStateCallback {
    public static final String TAG = VideoPresenter.class.getSimpleName();
    public Context mContext;
    /**
     * Written only when the mute request comes from the controller, and read by applyMute to
     * ignore non-controller unmute requests.
     */
    public boolean muted;
    public BroadcastReceiver networkReceiver;
    /**
     * Holds the last value from currentNetworkType: 1 for wifi, 2 for mobile, 0 for none.
     */
    public int networkType;
    /**
     * Set by onPause and cleared by onResume; while true, autoPlay refuses to start and play only
     * takes the playback path.
     */
    public boolean paused;
    public LiveVideoView.VideoSource playItem;
    public View rootView;
    public LiveVideoStatePresenter videoControls;
    public LiveVideoView videoView;

    // Static accessors used by the listener classes of this package.
    public static int setNetworkType(VideoPresenter presenter, int networkType) {
        presenter.networkType = networkType;
        return networkType;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static LiveVideoView.VideoSource setPlayItem(VideoPresenter presenter, LiveVideoView.VideoSource playItem) {
        presenter.playItem = playItem;
        return playItem;
    }

    public static LiveVideoStatePresenter getControls(VideoPresenter presenter) {
        return presenter.videoControls;
    }

    public static LiveVideoView getVideoView(VideoPresenter presenter) {
        return presenter.videoView;
    }

    public static int getNetworkType(VideoPresenter presenter) {
        return presenter.networkType;
    }

    public static Context getHostContext(VideoPresenter presenter) {
        return presenter.mContext;
    }

    public static LiveVideoView.VideoSource getPlayItem(VideoPresenter presenter) {
        return presenter.playItem;
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    protected void bindViews(View... views) {
        // With null or empty views nothing is bound and every view field stays null, so later
        // calls that touch them depend on a successful bind.
        if (views != null && views.length != 0) {
            this.rootView = views[0];
            // The context must be set before registerNetworkReceiver, which registers on it.
            this.mContext = this.rootView.getContext();
            this.videoView = (LiveVideoView) this.rootView.findViewById(R.id.liveshow_live_video_view);
            this.videoView.setOnPlayListener(new PlayerEventListener(this));
            // The overlay gets this presenter as its callback, which is how the
            // LiveVideoStateCallback methods below are reached.
            this.videoControls = new LiveVideoStatePresenter(this.rootView, this);
            this.videoView.setView(this);
            registerNetworkReceiver();
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void updateUI() {
        super.updateUI();
        ViewResourceHelper.setChildBackgroundColor(this.rootView, R.id.liveshow_video_foreground_view, R.color.liveshow_video_foreground);
        ViewResourceHelper.setChildImageRes(this.rootView, R.id.liveshow_mute_view, R.drawable.liveshow_video_mute_selector);
        ViewResourceHelper.setChildImageRes(this.rootView, R.id.liveshow_switch_view, R.drawable.liveshow_switch_full_screen_selector);
        ViewResourceHelper.setChildImageRes(this.rootView, R.id.liveshow_banner_video_back, R.drawable.liveshow_back_selector);
        if (this.videoControls != null) {
            this.videoControls.updateUI();
        }
    }

    public void registerNetworkReceiver() {
        // Records the starting type so the receiver can compare it against later connectivity
        // changes.
        this.networkType = currentNetworkType();
        this.networkReceiver = new NetworkChangeReceiver(this);
        this.mContext.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    // 1 = wifi, 2 = mobile, 0 = none
    public int currentNetworkType() {
        // Wifi is checked first, so a device reporting both wifi and mobile yields 1.
        if (NetworkUtils.isWifiNetworkConnected(this.mContext)) {
            return 1;
        }
        return NetworkUtils.isMobileNetworkConnected(this.mContext) ? 2 : 0;
    }

    public void setFullScreen(boolean fullscreen) {
        // Without room info nothing changes, because the embedded height depends on the room's
        // mode.
        if (this.roomInfo != null) {
            this.videoControls.setFullscreen(fullscreen);
            ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
            // Only a dual-mode room outside fullscreen gets the short strip; every other case
            // fills the parent in both directions.
            if (!this.roomInfo.isDualMode() || fullscreen) {
                layoutParams.width = -1;
                layoutParams.height = -1;
                return;
            }
            layoutParams.width = -1;
            // Height is 9/16 of the shorter screen side; for a 1080 short side that is 607.5,
            // rounded to 608.
            layoutParams.height = Math.round(LiveShowUtils.getShortScreenSide() * 9.0f / 16.0f);
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape is taken as fullscreen, so rotating the device switches the layout.
        setFullScreen(LiveShowUtils.isLandscape());
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void onResume() {
        super.onResume();
        // Playback resumes only after a matching onPause, and only for a room whose status is 0.
        if (this.paused) {
            this.paused = false;
            if (this.roomInfo != null && this.roomInfo.status == 0) {
                autoPlay();
            }
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void onPause() {
        super.onPause();
        this.paused = true;
        if (this.roomInfo != null && this.roomInfo.status == 0) {
            this.videoView.pausePlay();
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void onRoomChanged(LiveRoom liveRoom) {
        super.onRoomChanged(liveRoom);
        // Unless anchorName equals "1", the video area is hidden and nothing is played or
        // subscribed.
        if (!"1".equals(liveRoom.anchorName)) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        setFullScreen(LiveShowUtils.isLandscape());
        this.videoControls.setLiveInfo(this.roomInfo);
        this.rootView.setVisibility(View.VISIBLE);
        // Status 0 builds a source from the category and autoplays, status 2 shows the ended
        // screen, and status 3 depends on the room's mode; any other status only subscribes below.
        switch (liveRoom.status) {
            case 0:
                if (liveRoom.category != null) {
                    this.playItem = new LiveVideoView.VideoSource();
                    this.playItem.init(liveRoom.category.categoryBg, liveRoom.category.categoryUrl);
                    autoPlay();
                    break;
                } else {
                    // With no category this returns early, so the two subscriptions at the end are
                    // not made.
                    return;
                }
            case 2:
                this.videoControls.showEnded(liveRoom.startTime, false);
                break;
            case 3:
                // For status 3, a single-mode room shows the ended screen with true, and a room
                // that is neither dual nor single shows nothing.
                if (!liveRoom.isDualMode()) {
                    if (liveRoom.isSingleMode()) {
                        this.videoControls.showEnded(liveRoom.startTime, true);
                        break;
                    }
                } else {
                    this.videoControls.showIdle();
                    // A dual-mode room with no playbacks shows the ended screen; otherwise the
                    // full list is handed to the view and the first entry is played at index 0.
                    if (liveRoom.playbacks.size() <= 0) {
                        this.videoControls.showEnded(liveRoom.startTime, false);
                        break;
                    } else {
                        this.videoView.setPlaybackList(liveRoom.playbacks);
                        play(null, liveRoom.playbacks.get(0));
                        this.videoView.setIndex(0);
                        break;
                    }
                }
                break;
        }
        // Both results are observed on the main thread because the subscribers touch views.
        this.second.fetchListB().observeOn(AndroidSchedulers.mainThread()).subscribe(new PausePlaySubscriber(this));
        this.second.fetchListD().observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoInitSubscriber(this));
    }

    public void play(LiveVideoView.VideoSource item, LiveRoom.VideoItem playback) {
        // playItem is overwritten before the branch, so play(null, playback) also clears the
        // stored live source.
        this.playItem = item;
        // When paused, a live source is not started; only a playback item, if given, is played.
        if (item == null || this.paused) {
            if (playback != null) {
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "playUrl=" + playback.url);
                }
                this.videoControls.showIdle();
                this.videoView.playItem(playback);
                return;
            }
            return;
        }
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "playUrl=" + item.url);
        }
        // The loading state is shown and then the living state right after it, before the source
        // is handed to the player.
        this.videoControls.showLoading();
        this.videoControls.showLiving();
        this.videoView.playVideoSource(item);
    }

    public boolean autoPlay() {
        if (this.paused) {
            return false;
        }
        // With no network, a paused player is resumed rather than restarted, and false is
        // returned.
        if (!NetworkUtils.isNetworkConnected(this.mContext)) {
            if (this.videoView.getVideoState() == LiveVideoView.VideoState.Pause) {
                this.videoView.resume();
            }
            return false;
        } else if (NetworkUtils.isWifiNetworkConnected(this.mContext)) {
            play(this.playItem, null);
            return true;
        } else {
            // On mobile data the stream is paused and a prompt is shown; onNoWifiContinueClick
            // then plays anyway.
            this.videoView.pausePlay();
            this.videoControls.showNoWifi();
            return false;
        }
    }

    public void setPlaybackIndex(int index) {
        this.videoView.setIndex(index);
    }

    public void notifyIndexChanged(int index) {
        this.first.setSelectedPlaybackIndex(index);
    }

    @Override // com.baidu.searchbox.liveshow.presenter.account.BasePresenter
    public void onDestroy() {
        super.onDestroy();
        this.videoView.release();
        // Clearing the reference after unregistering keeps a second onDestroy from unregistering
        // the same receiver again.
        if (this.networkReceiver != null) {
            this.mContext.unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onReloadClick() {
        autoPlay();
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onNoWifiContinueClick() {
        this.videoControls.showLiving();
        // Calls play directly, skipping the wifi check in autoPlay, because the user accepted
        // mobile data.
        play(this.playItem, null);
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onSwitchClick() {
        this.first.toggleFullscreen();
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onLivingStateChanged(boolean fullscreen) {
        if (this.first != null) {
            this.first.setFullscreen(fullscreen);
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void back() {
        // Finishes unless in landscape with a non-single-mode room whose anchorName is "1"; in
        // that case it leaves fullscreen instead.
        if (!LiveShowUtils.isLandscape() || this.roomInfo.isSingleMode() || !"1".equals(this.roomInfo.anchorName)) {
            this.first.finish();
        } else {
            this.first.toggleFullscreen();
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onPlaybackClick() {
        // Does nothing when the context, the room or its flvUrl is missing or empty.
        if (!(this.mContext == null || this.roomInfo == null || TextUtils.isEmpty(this.roomInfo.flvUrl))) {
            Utility.invokeSchemeOrCmd(this.mContext, this.roomInfo.flvUrl, "inside");
        }
    }

    @Override // com.baidu.searchbox.liveshow.presenter.widget.LiveVideoStatePresenter.LiveVideoStateCallback
    public void onMuteChanged(boolean mute) {
        // Routed through first, which is expected to call back into applyMute with fromController
        // true.
        this.first.applyMute(mute, true);
    }

    public void applyMute(boolean mute, boolean fromController) {
        if (fromController) {
            this.muted = mute;
        }
        // A controller request always applies; any other request is dropped only when the user
        // muted and the request is to unmute, e.g. muted true with mute false.
        if (!this.muted || fromController || mute) {
            if (!mute && fromController) {
                // Unmuting from the controller also calls first.pausePlayback.
                this.first.pausePlayback();
            }
            if (fromController) {
                this.videoControls.setMuted(mute);
            }
            this.videoView.mute(mute);
        }
    }
}
