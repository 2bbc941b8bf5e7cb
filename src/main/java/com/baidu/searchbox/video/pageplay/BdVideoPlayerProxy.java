/*
 * Wraps a ZeusVideoPlayer behind the webkit VideoPlayer interface, forwarding playback, data and
 * listener calls to it. While no inner player exists, it returns 0 or false or does nothing. Each
 * constructor first subscribes this proxy to PlayerEvent on RxBus, then builds the inner player
 * unless the context is a finishing Activity. A callback and data source set before a player
 * exists are cached and applied once one is created. Plugin install progress is kept in
 * mInstallViewStatus and mirrored onto the install view, and install results reach
 * onEventMainThread, which may rebuild and start the player, show a restart dialog or show a
 * failure toast.
 */
package com.baidu.searchbox.video.pageplay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.CustomDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.feed.tts.FeedTTSExternalHandler;
import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import com.baidu.searchbox.music.callback.MusicExternalHandler;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.player.SurfaceVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayerFactory;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.meta.VideoMeta;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.VideoPlayer;

import java.util.HashMap;

public class BdVideoPlayerProxy extends VideoPlayer implements NoProGuard {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "BdVideoPlayerProxy";

    /**
     * Inner player that does the real work. It stays null when the context is a finishing Activity
     * or the factory returns a player that is not a ZeusVideoPlayer, so every forwarding method
     * checks it first.
     */
    public ZeusVideoPlayer mVideoPlayer;
    public Context mContext;
    /**
     * Callback cached only when setPlayerCallback runs with no inner player; both
     * createProxyPlayer variants hand it to the player they build.
     */
    public PlayerEventListener mPlayerCallback = null;

    public static final int MSG_INSTALL_PLUGIN = 1;
    public static final int MSG_INSTALL_PLUGIN_NEED_RESTART = 2;
    public static final int MSG_INSTALL_PLUGIN_FAILED = 3;

    //2: 等待用户点击安装插件
    //1: 正在安装插件
    //3：等待用户重启搜索
    public PagePlayPluginInstallView mPluginInstallView;
    /**
     * Holds one of the MSG_INSTALL_PLUGIN* values and is pushed to mPluginInstallView whenever it
     * changes.
     */
    public int mInstallViewStatus = 2;
    public FrameLayout mHolder;
    /**
     * True between registPlayerEvent and unregistPlayerEvent; postPluginIntallEvent does nothing
     * while it is false.
     */
    public boolean mIsRegistPlayerEvent;
    public boolean mNeedCheckNetBeforePlay = true;
    /**
     * Data source cached by setDataSource when no inner player exists. startInstallVideoPlugin
     * reads keys 5 and 0 from it for its stat event, and onEventMainThread replays it after a
     * successful install.
     */
    public HashMap<Integer, String> mVideoInfo;
    public int mSourceType = 0;

    public BdVideoPlayerProxy(Context context) {
        super(context);
        this.mContext = context;
        // The subscription is made before the player is built, so it exists even when player
        // creation is skipped for a finishing Activity.
        registPlayerEvent();
        // A null type sends createProxyPlayer down the default ZeusVideoPlayer path.
        init(null);
    }

    public BdVideoPlayerProxy(Context context, AbsVPlayer.VPType type) {
        super(context);
        this.mContext = context;
        registPlayerEvent();
        init(type);
    }

    private void init(AbsVPlayer.VPType type) {
        createProxyPlayer(type);
    }

    @Override
    public boolean prepareAsync() {
        // Reports false without touching the inner player.
        return false;
    }

    public void setSourceType(int type) {
        mSourceType = type;
    }

    public void setPlayerCallback(PlayerEventListener callback) {
        // With a live player the callback goes straight to it and is not cached; mPlayerCallback
        // only changes when no player exists.
        if (this.mVideoPlayer != null) {
            this.mVideoPlayer.setPlayerCallback(callback);
        } else {
            mPlayerCallback = callback;
        }
    }
    
    /**
     * Sets the long video data.
     * 
     * @param longVideo The long video data.
     */
    public void setLongVideo(String longVideo) {
        // A null or empty string is not forwarded.
        if (mVideoPlayer != null && !TextUtils.isEmpty(longVideo)) {
            mVideoPlayer.setLongVideo(longVideo);
        }
    }

    public void setSuffixAdListener(PlayerStateCallback listener) {
        if (mVideoPlayer != null && listener != null) {
            mVideoPlayer.setSuffixAdListener(listener);
        }
    }

    @Override
    public void setListener(VideoPlayerListener listener) {
        // The base class gets the listener even without an inner player; doPlay, setDataSource and
        // setVideoViewHolder rebind mListener to the inner player later.
        super.setListener(listener);
        if (mVideoPlayer != null && listener != null) {
            mVideoPlayer.setPlayerListener(listener);
        }
    }
    
    public void setCheckNetBeforePlay(boolean isCheckNetBeforePlay) {
        mNeedCheckNetBeforePlay = isCheckNetBeforePlay;
    }

    private void showDataDialog() {
        NetworkDialogHelper.getInstance().showNetworkDialog(mContext, new PluginInstallListener(this));
    }

    public void startInstallVideoPlugin() {
        // The view switches to the installing state before the install request is made.
        mInstallViewStatus = MSG_INSTALL_PLUGIN;
        if (mPluginInstallView != null) {
            mPluginInstallView.setInstallStatus(mInstallViewStatus);
        }
        PluginInstallManager.getInstance(mContext)
                .startInstall("com.baidu.browser.videoplayer", new PluginInstallResultListener(this));
        // Stat event 312 with type 1 and an empty status. Page and video URLs come from keys 5 and
        // 0 of the cached data source, or are empty when nothing was cached.
        HashMap<String, String> ext = new HashMap<String, String>();
        ext.put("type", "1");
        ext.put("status", "");
        ext.put("pageurl", mVideoInfo != null ? mVideoInfo.get(5) : "");
        ext.put("videourl", mVideoInfo != null ? mVideoInfo.get(0) : "");
        UBC.onEvent("312", ext);
    }

    public void waitUserStartInstallVideoPlugin() {
        // Sets 2, the same value the field starts with; onEventMainThread calls this after showing
        // the install-failed toast.
        mInstallViewStatus = MSG_INSTALL_PLUGIN_NEED_RESTART;
        if (mPluginInstallView != null) {
            mPluginInstallView.setInstallStatus(mInstallViewStatus);
        }
    }

    public void noteUserRestartSearchbox() {
        // Sets 3, the value MSG_INSTALL_PLUGIN_FAILED.
        mInstallViewStatus = MSG_INSTALL_PLUGIN_FAILED;
        if (mPluginInstallView != null) {
            mPluginInstallView.setInstallStatus(mInstallViewStatus);
        }
    }
    /**
     * Posts an event to notify the player of the plugin install result.
     */
    public void postPluginIntallEvent(String packageName, int status) {
        if (DEBUG) {
            Log.d(TAG, "postPluginIntallEvent() packageName: " + packageName
                    + ", statusCode: " + status
                    + " regist flag: " + mIsRegistPlayerEvent);
        }
        if (mIsRegistPlayerEvent) {
            PlayerEvent event = new PlayerEvent();
            // Incoming status codes do not match the constants one to one. For example, status 2
            // becomes MSG_INSTALL_PLUGIN_FAILED (3), status 3 becomes
            // MSG_INSTALL_PLUGIN_NEED_RESTART (2), and any unknown status is treated as failure.
            switch (status) {
            case 1:
                event.what = MSG_INSTALL_PLUGIN;
                break;
            case 2:
                event.what = MSG_INSTALL_PLUGIN_FAILED;
                break;
            case 3:
                event.what = MSG_INSTALL_PLUGIN_NEED_RESTART;
                break;
            default:
                event.what = MSG_INSTALL_PLUGIN_FAILED;
                break;
            }
            RxBus.unregisterInternal(event);
        }
    }

    public void registPlayerEvent() {
        if (DEBUG) {
            Log.d(TAG, "registPlayerEvent()");
        }
        // The subscription is keyed by this proxy, which is the key unregistPlayerEvent passes to
        // RxBus.unregister.
        RxBus.subscribeSticky(this, PlayerEvent.class, new PlayerEventAction(this));
        mIsRegistPlayerEvent = true;
    }

    public void unregistPlayerEvent() {
        if (DEBUG) {
            Log.d(TAG, "unregistPlayerEvent()");
        }
        RxBus.unregister(this);
        mIsRegistPlayerEvent = false;
    }

    @Override
    public void end() {
        if (DEBUG) {
            Log.d(TAG, "end player.");
        }
        // Unsubscribing first means later install results are no longer routed to this proxy once
        // it has ended.
        unregistPlayerEvent();
        if (mVideoPlayer != null) {
            Log.w("video_player_surface", "end");
            mVideoPlayer.end();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when there is no inner player; the other getters below likewise return 0 or
        // false.
        return mVideoPlayer != null ? mVideoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mVideoPlayer != null ? mVideoPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mVideoPlayer != null ? mVideoPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mVideoPlayer != null ? mVideoPlayer.getVideoWidth() : 0;
    }

    @Override
    public boolean goBackOrForground(boolean defaultBackward) {
        return mVideoPlayer != null ? mVideoPlayer.goBackOrForground(defaultBackward) : false;
    }

    @Override
    public boolean isPlaying() {
        return mVideoPlayer != null ? mVideoPlayer.isPlaying() : false;
    }

    @Override
    public void pause() {
        if (mVideoPlayer != null) {
            Log.w("video_player_surface", "pause");
            mVideoPlayer.pause();
        }
    }

    public void mute(boolean isMute) {
        if (mVideoPlayer != null){
            mVideoPlayer.mute(isMute);
        }
    }

    public void setSuffixAdInfo(String info) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setSuffixAdInfo(info);
        }
    }

    public void setSupportOrientation(boolean supportOri) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setSupportOrientation(supportOri);
        }
    }

    private void doPlay() {
        if (mVideoPlayer != null) {
            // TTS is interrupted only when the player is not yet prepared, while music is
            // interrupted on every play.
            if (!mVideoPlayer.isPrepared()) {
                FeedTTSExternalHandler.postInterruptEvent("BdVideoPlayerProxy");
            }
            MusicExternalHandler.postInterrupt("BdVideoPlayerProxy");
            // Rebinds the current listener before each play, so a listener replaced after
            // setDataSource is still the one that receives events.
            mVideoPlayer.setPlayerListener(mListener);
            mVideoPlayer.play();

        }
    }

    public void autoPlay() {
        if (mVideoPlayer != null) {
            // autoPlay, previewPlay and play differ only in the start type, which must be set
            // before doPlay starts playback.
            mVideoPlayer.setStartType(AbsVPlayer.StartType.START_AUTO);
            doPlay();
        }
    }

    public void previewPlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.setStartType(AbsVPlayer.StartType.START_PREVIEW);
            doPlay();
        }
    }

    @Override
    public void play() {
        if (mVideoPlayer != null) {
            Log.w("video_player_surface", "play");
            mVideoPlayer.setStartType(AbsVPlayer.StartType.START_CLICK);
            doPlay();
        }
    }

    @Override
    public void resume() {
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mVideoPlayer != null) {
            mVideoPlayer.seekTo(msec);
        }
    }

    @Override
    public void setDataSource(HashMap<Integer, String> dataSource) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setPlayerListener(mListener);
            mVideoPlayer.setDataSource(dataSource);
            // Only a SurfaceVideoPlayer triggers the extra onInfo(102, false) right after the data
            // source is set.
            if (mVideoPlayer instanceof SurfaceVideoPlayer) {
                mListener.onInfo(102, false);
            }
        } else {
            // With no player, the data is kept so onEventMainThread can apply it after a
            // successful install.
            mVideoInfo = dataSource;
        }

    }

    @Override
    public void setVideoViewHolder(FrameLayout frameLayout) {
        if (mVideoPlayer != null) {
            // The install view is detached from the stored holder before the player attaches its
            // own view.
            if(mHolder != null && mPluginInstallView != null){
                mHolder.removeView(mPluginInstallView);
            }
            // When there is no inner player the frame is not stored, so nothing is attached later.
            mVideoPlayer.setPlayerListener(mListener);
            mVideoPlayer.setVideoViewHolder(frameLayout);
        }

    }

    protected void createProxyPlayer() {
        // A finishing Activity leaves mVideoPlayer unchanged and creates nothing.
        if (mContext instanceof Activity) {
            if(((Activity) mContext).isFinishing()) {
                if (DEBUG) {
                    Log.e(TAG, "Activity:" + mContext.toString() + "is Finishing, do not init player");
                }
                return;
            }
        }
        // Replaces any existing inner player; onEventMainThread relies on this to build a fresh
        // default player after an install.
        mVideoPlayer = new ZeusVideoPlayer(mContext, null);
        if (mPlayerCallback != null) {
            mVideoPlayer.setPlayerCallback(mPlayerCallback);
        }
    }

    private void createProxyPlayer(AbsVPlayer.VPType type) {
        if (mContext instanceof Activity) {
            if(((Activity) mContext).isFinishing()) {
                if (DEBUG) {
                    Log.e(TAG, "Activity:" + mContext.toString() + "is Finishing, do not init player");
                }
                return;
            }
        }
        // A null type skips the factory; the finishing check above runs again inside the
        // no-argument overload.
        if (type == null) {
            createProxyPlayer();
        } else {
            VideoPlayerFactory factory = new VideoPlayerFactory(mContext);
            final BaseVideoPlayer player = factory.createPlayer(type, null);
            // A non-Zeus result is only logged, leaving mVideoPlayer at its previous value, which
            // is null during construction.
            if (player instanceof ZeusVideoPlayer) {
                mVideoPlayer = (ZeusVideoPlayer) player;
            } else {
                Log.d(TAG, "player is not zeusPlayer: " + player);
            }
            if (mVideoPlayer != null && mPlayerCallback != null) {
                mVideoPlayer.setPlayerCallback(mPlayerCallback);
            }
        }
        // Inside ShortVideoDetailActivity the new player gets a VideoMeta whose content type comes
        // from that activity's getVType.
        if (mVideoPlayer != null && mContext instanceof ShortVideoDetailActivity) {
            String vType = ( (ShortVideoDetailActivity)mContext).getVType();
            VideoMeta meta = new VideoMeta();
            meta.mContentType = vType;
            mVideoPlayer.setVideoMeta(meta);
        }
    }
    
    public void setVideoMeta(VideoMeta videoMeta) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setVideoMeta(videoMeta);
        }
    }

    @Override
    public void notify(int msg, Object objects) {
        if (DEBUG) {
            Log.d(TAG, "notify what: " + msg + " object: " + objects);
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.notify(msg, objects);
        }
    }

    // Handles plugin install result events.
    public void onEventMainThread(PlayerEvent event) {
        if (DEBUG) {
            Log.v(TAG, "BdVideoPlayerProxy onEventMainThread.");
        }

        switch (event.what) {
            case MSG_INSTALL_PLUGIN:
                // In the background nothing is rebuilt. The listener gets onInfo(100, null) and
                // the player callback gets onPlayerSizeChanged(100, 0) instead.
                if (!ActivityTracker.isForeground()) {
                    if (mListener != null) {
                        mListener.onInfo(100, null);
                    }
                    if (mVideoPlayer != null && mVideoPlayer.getPlayerCallback() != null) {
                        mVideoPlayer.getPlayerCallback().onPlayerSizeChanged(100, 0);
                    }
                } else {//满足点击启动的效果，播放
                    // In the foreground a default player is rebuilt, reattached to mHolder, fed
                    // the cached data and started with START_CLICK, in that order, so play has a
                    // view and a source.
                    createProxyPlayer();
                    if(mHolder!= null) {
                        setVideoViewHolder(mHolder);
                    }
                    if(mVideoInfo != null) {
                        setDataSource(mVideoInfo);
                    }
                    play();

                }
                break;
            case MSG_INSTALL_PLUGIN_NEED_RESTART:
                // Offers two choices via RestartNowClickListener and RestartLaterClickListener;
                // dismissing the dialog goes to RestartCancelListener.
                new CustomDialog.DialogBuilder(mContext)
                        .setTitle(R.string.video_page_play_install_note_title)
                        .setMessage(R.string.video_page_play_need_restart_note_text)
                        .setPositiveButton(R.string.video_page_play_need_restart_continue,
                                new RestartNowClickListener(this))
                        .setNegativeButton(R.string.video_page_play_need_restart_cancel,
                                new RestartLaterClickListener(this))
                        .setOnCancelListener(new RestartCancelListener(this))
                        .show();
                break;
            case MSG_INSTALL_PLUGIN_FAILED:
                // Shows the toast on the application context, then returns the install view to
                // state 2 so the user can retry. Event values other than the three constants are
                // ignored.
                ToastBuilder.makeText(mContext.getApplicationContext(), R.string.video_page_play_install_failed)
                        .setDuration(3)
                        .showToast();
                waitUserStartInstallVideoPlugin();
                break;
        }
    }

    /**
     * Carries one of the MSG_INSTALL_PLUGIN* constants in what, as set by postPluginIntallEvent.
     */
    public static class PlayerEvent {
        public int what;
    }

}
