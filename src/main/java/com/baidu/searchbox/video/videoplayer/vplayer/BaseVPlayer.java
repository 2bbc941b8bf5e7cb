/*
 * Drives one video playback session on top of an engine object (BVideoPlayer) and the shared views
 * and mode logic held by VPlayerManager. A caller supplies a VideoModel through setVideoModel,
 * which fills a VideoTask with URL, title and resume position. play() then moves the shared view
 * into the holder for the current play mode and takes audio focus, and after a network check
 * doPlay() hands the URL to the engine. Engine callbacks (onPrepared, onStart, onPause, onResume,
 * onEnd, onError, onInfo and the buffer and cache ones) update the shared views, the barrage
 * controller, the listeners in PlayerRegistry and statistics. The static instance field and the
 * attached flag decide which player owns the shared views, and many entry points do nothing for a
 * detached player.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.PlayerHost;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.download.DownloadConfig;
import com.baidu.searchbox.video.videoplayer.download.DownloadManager;
import com.baidu.searchbox.video.videoplayer.json.JsonEventBuilder;
import com.baidu.searchbox.video.videoplayer.content.DurationUtils;
import com.baidu.searchbox.video.videoplayer.meta.VideoMeta;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.player.VideoViewPlayer;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerExitReporter;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.stats.StatisticsReporter;
import com.baidu.searchbox.video.videoplayer.ui.DefaultViewFlags;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoRootView;
import com.baidu.searchbox.video.videoplayer.utils.BdFileUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.searchbox.video.videoplayer.utils.ScreenHelper;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.searchbox.video.videoplayer.utils.TimeConstants;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVPlayer extends AbsVPlayer {

    /**
     * True only in debug builds, per AppConfig.isDebug(). It guards the android.util.Log calls,
     * while the BdVideoLog calls in this class run regardless of it.
     */
    public static final boolean DEBUG = AppConfig.isDebug() & true;

    /**
     * The player that last called setAsCurrentInstance, through the constructor, attach() or
     * resumeVPlayer on a detached player. A newer player simply replaces it, and the previous one
     * is not notified here.
     */
    public static BaseVPlayer instance;
    public static BaseVPlayer getCurrentInstance() {
        return instance;
    }

    /**
     * Model last passed to setVideoModel. It may be null, in which case the task keeps its earlier
     * values.
     */
    public VideoModel videoModel;

    /**
     * Per-video values (URL, title, source page, resume position and duration, offline path).
     * setVideoModel fills them, and play, doPlay, onPrepared and resumeVPlayer read them.
     */
    public VideoTask task;

    /**
     * Engine for this player, created in the public constructor and handed to VPlayerManager in
     * init(). Many methods use it without a null check, so it must be set before they run.
     */
    public BVideoPlayer videoPlayer;

    /**
     * Barrage and feature settings written by doAction: text comes from player_feature, and
     * enabled and visible come from danmu_on. Each write is followed by updateSource with the
     * player type.
     */
    public PlayerState playerState;

    /**
     * Mode this player asks for. When it is null or equal to the manager's mode, play() switches
     * to the manager's current mode instead.
     */
    public PlayMode playMode = null;

    /**
     * Created lazily in requestAudioFocus and set back to null in abandonAudioFocus, together with
     * audioFocusListener.
     */
    public AudioManager mAudioManager;

    // muted manually
    public boolean muted;

    // audio focus
    public boolean hasAudioFocus;

    /**
     * Listener registered with the last focus request. A new one is made after each abandon, and
     * AudioFocusRunnable ignores callbacks whose holder is no longer this field.
     */
    public PlayerOwnerHolder audioFocusListener;

    /**
     * Set to construction time in milliseconds. Its decimal string is the key for every
     * reportPlayDuration call, with true on start and false on stop.
     */
    public long mTimeStamp = 0L;

    /**
     * Updated only by goBackOrForground. resume() reports a restart to statistics only while this
     * is false.
     */
    public boolean inForeground = true;

    /**
     * Set in onPrepared from the engine duration. Together with isAlive it blocks the resume seek
     * there.
     */
    public boolean isAd = false;

    /**
     * True when onPrepared saw an engine duration of 0.
     */
    public boolean isAlive = false;

    /**
     * Recomputed in onPrepared and pushed to the view through updateSource. init() pushes
     * DOWNLOAD_DISABLE without reading this field.
     */
    public DownloadStatus downloadStatus = DownloadStatus.DOWNLOAD_DISABLE;

    /**
     * True after doPlay or resume, and false after end, pause or pauseInside. isOpened returns it,
     * and handleEndCode only restarts while it is true.
     */
    public boolean playRequested;

    /**
     * Number of automatic restarts made by handleEndCode; zero means isFirstPlay is true. It is
     * reset to 0 when the player goes to background and on end code 0.
     */
    public int resumeCount = 0;

    /**
     * Marks this player attached and makes it the static instance. The previous instance is left
     * as it is.
     */
    public void setAsCurrentInstance() {
        attached = true;
        instance = this;
    }

    @Override
    public void detach() {
        // Releases the engine first, then reports the pause to the stat listener before handing
        // over to the parent's detach.
        pause();

        PlayerCallbackInvoker.notifyPaused(getStatListener());
        super.detach();
    }

    /**
     * Held weakly, so this player does not keep the page's layout alive. get() may return null
     * once the holder is collected.
     */
    public WeakReference<FrameLayout> videoViewHolder;

    /**
     * Set from the no_half key of a player_settings action. isEmbedded returns its negation.
     */
    public boolean noHalf = false;

    /**
     * Leaves task, playerState and videoPlayer null and skips init(). A subclass using it must
     * create and register these itself before calling methods that use them.
     */
    protected BaseVPlayer(Context ctx) {
    }

    public BaseVPlayer(Context ctx, VPType type) {
        // Claimed as the current, attached instance before the engine exists.
        setAsCurrentInstance();

        vpType = type;

        task = new VideoTask();
        playerState = new PlayerState();
        // The engine must exist before init(), which hands it to VPlayerManager.
        videoPlayer = new VideoViewPlayer(ctx);
        // The engine id is the decimal string of playerId.
        videoPlayer.setId(playerId + "");
        videoPlayer.setPlayer(this);

        // Records the activity from the context, so later ActivityTracker calls (keep-screen-on,
        // orientation, toasts) have one to use.
        ActivityTracker.getInstance().setActivityFromContext(ctx);

        init();

        if (DEBUG) {
            Log.d("VPlayer", "cyberVer sdk " + videoPlayer.getSdkVersion() + " native " + videoPlayer.getCoreVersion());
        }

        // Taken last, after init, and used as this player's statistics key.
        mTimeStamp = System.currentTimeMillis();
    }

    /**
     * Shared setup, also re-run by resumeVPlayer for a detached player. It sets the root view
     * strategy, shows the play view, registers engine and player with the manager, and pushes play
     * mode, player type and a disabled download state to the full-screen view.
     */
    protected void init() {
        configureRootView();

        showVideoView();

        VPlayerManager.getManager()
                .setPlayer(videoPlayer);
        VPlayerManager.getManager()
                .setVPlayer(this);

        // The manager's mode is refreshed before it is copied to the full-screen view, so the view
        // starts from the current mode.
        VPlayerManager.getManager()
                .refreshPlayMode();
        VPlayerManager.getFullPlayerView()
                .setPlayMode(VPlayerManager.getManager().getPlayMode());

        VPlayerManager.getFullPlayerView().updateSource(vpType.toString());

        VPlayerManager.getFullPlayerView().updateSource(DownloadStatus.DOWNLOAD_DISABLE.toString());
    }

    protected void showVideoView() {
        VPlayerManager.getManager()
                .getFullScreenView()
                .getPlayView()
                .setVisibility(View.VISIBLE);
    }

    /**
     * Sets the DEFAULT update strategy on the root and on its embedded main view, then applies it
     * only on the embedded view.
     */
    public void configureRootView() {
        VideoRootView root = VPlayerManager.getFullPlayerView();
        root.setVideoUpdateStrategy(DefaultViewFlags.DEFAULT);
        root.getEmbeddedMain().setVideoUpdateStrategy(DefaultViewFlags.DEFAULT);

        root.getEmbeddedMain().applyUpdateStrategy();
    }

    /**
     * Dispatches an action string from the page, with a JSON string of parameters. Unknown actions
     * are ignored, and so is JSON that parseJsonObject returns as null.
     */
    public void doAction(String action, String params) {
        BdVideoLog.d("VPlayer", "doAction " + action + " params " + params);
        // A detached player drops every action, including URL notifications that would otherwise
        // start the engine.
        if (!isAttached()) {
            BdVideoLog.d("VPlayer", "doAction detach");
            return;
        }

        if ("notify_video_url".equals(action)) {
            // notify video url
            JSONObject object = JsonEventBuilder.parseJsonObject(params);
            if (object != null) {
                String url = object.optString("video_url");
                // An empty or missing video_url (optString gives an empty string) starts nothing.
                if (!TextUtils.isEmpty(url) && isAttached()) {
                    BdVideoLog.d("VPlayer", "play shuoshu get url " + url);
                    videoPlayer.play(url);

                    // Here the page URL is set after play(url), while doPlay sets it before
                    // playing.
                    videoPlayer.setPageUrl(task.sourceId);
                }
            }
        } else if ("notify_get_url_error".equals(action)) {
            // notify get url error

            videoPlayer.play("videoplayer:error");
        } else if ("player_settings".equals(action)) {
            // player settings
            JSONObject object = JsonEventBuilder.parseJsonObject(params);
            if (object != null) {
                // player feature settings
                if (object.has("player_feature")) {
                    // player_feature wins over no_half: when both keys are present, only the
                    // feature text is stored.
                    String str  = object.optString("player_feature");
                    playerState.text = str;
                    VPlayerManager.getManager().getFullScreenView().updateSource(vpType.toString());
                } else if (object.has("no_half")) {
                    noHalf = object.optBoolean("no_half");
                }
            }
        } else if ("player_on_off".equals(action)) {
            // barrage switch
            JSONObject object = JsonEventBuilder.parseJsonObject(params);
            if (object != null) {
                // optBoolean yields false when danmu_on is missing or not a boolean, which turns
                // the barrage off and hides it.
                boolean bOn = object.optBoolean("danmu_on");
                playerState.enabled = bOn;
                playerState.visible = bOn;

                VPlayerManager.getManager().getFullScreenView().updateSource(vpType.toString());
            }
        } else if ("player_mode_switch".equals(action)) {
            // change play mode

            JSONObject object = JsonEventBuilder.parseJsonObject(params);
            if (object != null) {
                // refreshPlayMode returns the manager's current mode. A switch happens only when
                // player_mode parses to a mode that differs, so asking for the mode already shown
                // does nothing.
                PlayMode playMode = VPlayerManager.getManager().refreshPlayMode();
                PlayMode vPlayerMode = PlayMode.parser(object.optString("player_mode"));
                if (vPlayerMode != null && playMode != vPlayerMode) {
                    VPlayerManager.getManager().switchPlayMode(vPlayerMode);
                }
            }
        }
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public VideoTask getVideoTask() {
        return task;
    }

    /** Makes this the player the views and the engine belong to. */
    public void attach() {
        setAsCurrentInstance();
    }

    public boolean isPrepared() {
        return videoPlayer != null && videoPlayer.isPrepared();
    }

    /** Whether a play was asked for since the player was made or released. */
    public boolean isOpened() {
        return playRequested;
    }

    /** Whether the player lives in a page (it has a half mode) rather than only full screen. */
    public boolean isEmbedded() {
        return !isNoHalf();
    }

    /** Set by the player of videos that another app hands in. */
    public boolean fromThird;

    /** An offline player that another app opened. */
    public boolean isFromOuter() {
        return fromThird && "from_third".equals(vpType.getFrom());
    }

    /** Whether the screen keeps its orientation: the control's lock, unless a player kind never locks. */
    public boolean isOrientationLocked() {
        return VPlayerManager.getManager().isOrientationLocked();
    }

    public boolean isAutoPlay() {
        return startType == StartType.START_AUTO;
    }

    /** The engine's video view, which the modes move between holders. */
    public View getMainView() {
        return videoPlayer != null ? videoPlayer.getVideoView() : null;
    }

    /** Where playback is now; 0 without an engine. */
    public int getCurrentPosition() {
        return videoPlayer != null ? videoPlayer.getPosition() : 0;
    }

    /**
     * Buffering means the engine condition is PREPARED_CACHE; the result is false without an
     * engine.
     */
    public boolean isBuffering() {
        return videoPlayer != null && videoPlayer.getPlayerCond() == BVideoPlayer.PLAYER_COND.PREPARED_CACHE;
    }

    public boolean isNoHalf() {
        return noHalf;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * True only when the holder still exists, PlayerUtils reports it visible, and it is not out of
     * screen. A collected or never-set holder yields false.
     */
    public boolean isHolderVisible() {
        return getVideoViewHolder() != null && PlayerUtils.isVisible(getVideoViewHolder())
                && !PlayerUtils.isOutOfScreen(getVideoViewHolder());
    }

    /**
     * Resets state through the parent's releaseState, and with clearPlayerOption also sets the
     * engine option to null. doPlay calls it with true before playing a URL rewritten by the host.
     */
    @Override
    public void release(boolean clearPlayerOption) {
        super.releaseState();
        if (clearPlayerOption) {
            setPlayerOption(null);
        }
    }

    /**
     * A detached player reports not playing without asking the engine.
     */
    public boolean isPlaying() {
        return isAttached()
                ? videoPlayer.isPlaying()
                : false;
    }

    /**
     * 0 when detached.
     */
    public int getDuration() {
        int dur = 0;
        if (isAttached()) {
            dur = videoPlayer.getDuration();
        }
        BdVideoLog.d("VPlayer", "duration " + dur);
        return dur;
    }

    /**
     * Unlike getDuration, this reads the engine whether or not the player is attached.
     */
    public int getVideoWidth() {
        int width = videoPlayer.getVideoWidth();
        BdVideoLog.d("VPlayer", "getVideoWidth = " + width);
        return width;
    }

    public int getVideoHeight() {
        int height = videoPlayer.getVideoHeight();
        BdVideoLog.d("VPlayer", "getVideoHeight = " + height);
        return height;
    }

    public int getPositionMs() {
        return isAttached()
                   ? videoPlayer.getPositionMs()
                   : 0;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    /**
     * Copies a new model into the task and the engine. The plugin holder and video meta are
     * updated even for a null model; without a model or video data the method stops there, and the
     * task keeps its previous values.
     */
    public void setVideoModel(VideoModel model) {
        this.videoModel = model;

        VideoPluginHolder.getInstance().setVideoModel(this.videoModel);

        parseVideoMeta();

        if (this.videoModel == null || this.videoModel.getVideoData() == null) {
            return;
        }

        // Proxy and proxy header reach the engine before the URL is set at the end of this method.
        videoPlayer.setHeader(videoModel.getProxy(), videoModel.proxyHeader);

        // offline video
        String path = this.videoModel.getVideoData().getLocalPath();
        // A local file that exists marks the task cached, and onPrepared then reports
        // DOWNLOAD_END.
        if (BdFileUtils.fileExists(path)) {
            task.cached = true;
            task.mFilePath = path;
        }
        task.mTitle = this.videoModel.getVideoData().getTitle();
        task.sourceId = this.videoModel.getVideoData().getSourceUrl();

        // URL choice: the direct URL when useDirectUrl is set; otherwise the source list's default
        // when the list is non-empty; otherwise the video data's play URL.
        if (useDirectUrl) {
            task.url = this.videoModel.getDirectUrl();
        } else {
            VideoSourceList sourceList = this.videoModel.getSourceList();
            if (sourceList != null && sourceList.size() > 0) {
                task.url = sourceList.getDefaultUrl();
            } else {
                task.url = this.videoModel.getVideoData().getPlayUrl();
            }
        }

        // Position and total arrive as strings. A value that does not parse throws and is caught,
        // so if only the total fails, mPosition is updated while mDuration keeps its old value.
        try {
            task.mPosition = Integer.parseInt(this.videoModel.getVideoData().getPosition());
            task.mDuration = Integer.parseInt(this.videoModel.getVideoData().getTotal());
    
            // close to the end, play from start
            if (task.mDuration > 0) {
                // A resume position within 5 of the end restarts from 0. With total 300 and
                // position 296 the gap is 4, so the position becomes 0; position 290 is kept.
                if ((task.mDuration - task.mPosition) <= 5) {
                    task.mPosition = 0;
                }
            } else {
                // A non-positive total clears both values, so onPrepared will not seek.
                task.mDuration = 0;
                task.mPosition = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Title, barrage and clarity sync actions go to the full-screen view and its views are
        // released, all before the engine gets the new URL.
        VPlayerManager.getFullPlayerView().updateSource(SyncViewAction.ACTION_SET_TITLE.toString());

        VPlayerManager.getFullPlayerView().updateSource(SyncViewAction.ACTION_SET_BARRAGE.toString());

        VPlayerManager.getFullPlayerView().updateSource(SyncViewAction.ACTION_SET_CLARITY.toString());

        VPlayerManager.getFullPlayerView().releaseViews();

        videoPlayer.setVideoUrl(task.url);

        BdVideoLog.d("VPlayer", "VTask " + task);
    }

    public void setPlayerOption(Object data) {
        videoPlayer.setPlayerOption(data);
    }

    /**
     * Starts playback of task.url: switches the manager's mode, moves the shared full-screen view
     * into the right holder, and takes audio focus. It then uses the network state to decide
     * whether to play, play with a toast, or show a tip view. It does nothing when detached or
     * when there is no URL.
     */
    public void play() {

        if (!isAttached()) {
            BdVideoLog.d("VPlayer", "play deattach");
            return;
        }

        if (TextUtils.isEmpty(task.getUrl())) {
            BdVideoLog.d("VPlayer", "play-1");
            return;
        }

        // A player-specific mode that differs from the manager's wins; otherwise the manager's
        // current mode is switched to again. Either way switchPlayMode runs.
        if (playMode != null && playMode != VPlayerManager.getManager().getPlayMode()) {
            VPlayerManager.getManager().switchPlayMode(playMode);
        } else {
            VPlayerManager.getManager().switchPlayMode(VPlayerManager.getManager().getPlayMode());
        }

        // Half mode: if the full-screen view does not hold the engine view yet, the holder is
        // emptied, and the full-screen view is taken from its old parent and put into this
        // player's holder.
        if (VPlayerManager.getManager().isHalfMode()) {
            if (!VPlayerManager.getFullPlayerView().hasVideoView(videoPlayer.getVideoView())) {
                PlayerUtils.clearHolder(getVideoViewHolder());
                PlayerUtils.detachFromParent(VPlayerManager.getFullPlayerView());
                PlayerUtils.addToHolder(VPlayerManager.getFullPlayerView(), getVideoViewHolder());
            }
        } else if (VPlayerManager.getManager().isBayWinMode()) {
            // Bay window: the holder is emptied and gets the legacy manager's bay container
            // instead of the full-screen view.
            PlayerUtils.clearHolder(getVideoViewHolder());
            PlayerUtils.addToHolder(VPlayerManager.getLegacyManager().getBayContainer(), getVideoViewHolder());
        } else if (VPlayerManager.getManager().isFullScreen()) {
            // Without a holder (a player handed a file from outside) the view stays where full
            // screen put it, in the activity.
            if (getVideoViewHolder() != null
                    && !VPlayerManager.getFullPlayerView().hasVideoView(videoPlayer.getVideoView())) {
                PlayerUtils.clearHolder(getVideoViewHolder());
                PlayerUtils.detachFromParent(VPlayerManager.getFullPlayerView());
                PlayerUtils.addToHolder(VPlayerManager.getFullPlayerView(), getVideoViewHolder());
            }
        } else {
            // Any other mode only empties the holder.
            PlayerUtils.clearHolder(getVideoViewHolder());
        }

        // A muted player does not take focus; mute(false) takes it later.
        if (!muted) {
            requestAudioFocus();
        }

        // The engine view is added to the full-screen view and both rotate-cache indicators are
        // hidden before the manager starts playback.
        VPlayerManager.getFullPlayerView().addPlayView(videoPlayer.getVideoView());
        VPlayerManager.getFullPlayerView().getEmbeddedMain().setRotateCacheVisiable(View.INVISIBLE);
        VPlayerManager.getFullPlayerView().getMainView().setRotateCacheVisiable(View.INVISIBLE);

        VPlayerManager.getManager().play();

        // With tips enabled and hasSimCardOrWifi false: on a mobile network, a ready host gets
        // playback plus a toast, and a host that is not ready gets the tip view. Otherwise
        // playback starts only when isNetworkDisconnected is true. When tips are off or
        // hasSimCardOrWifi is true, doPlay runs directly.
        if (isNetworkTipEnabled() && (!BdNetUtils.hasSimCardOrWifi())) {
            if (BdNetUtils.isMobileNetwork()) {
                // show mobile network tips

                if (PlayerCoordinator.getListener().isPlayerReady()) {
                  doPlay();

                  // The toast appends the video size in MB only when SizeUtils returns a non-empty
                  // string.
                  String size = SizeUtils.getVideoSize();
                  Context appContext = ActivityTracker.getInstance().getAppContext();
                  StringBuilder sb = new StringBuilder(
                          appContext.getString(R.string.player_message_network_3g));

                  if (!size.isEmpty()) {
                      sb.append("\uff0c\n")
                          .append(appContext
                                  .getString(R.string.video_net_tip_size_toast))
                          .append(size).append("MB");
                  }

                  ToastBuilder.makeText(appContext.getApplicationContext(), sb).show();

                  // Toasts are counted with flag 1 and tip views with flag 0.
                  VideoStatistics.reportToast("toast_show", 1);
                } else {
                  showNetworkTips();
                }
            } else {
                if (BdNetUtils.isNetworkDisconnected()) {
                    doPlay();
                }
            }
        } else {
            doPlay();
        }
    }

    public void setSurface(Surface surface) {
        videoPlayer.setSurface(surface);
    }

    /**
     * Reports to the host and shows a tip view whose TipsClickListener holds this player. onStart
     * hides the tip view again.
     */
    private void showNetworkTips() {
        PlayerCoordinator.getListener().reportError("initPlayer");
        PlayerCoordinator.getListener().sendEvent("tipsShow", null);
        VPlayerManager.getFullPlayerView()
                .getEmbeddedMain()
                .showNetTipsView(new TipsClickListener(this));

        VideoStatistics.reportToast("tips_show", 0);
    }

    /**
     * Last step before the engine plays: reports the start, sets the user agent and page URL from
     * the host, lets the host rewrite the URL, then plays it and marks playRequested.
     */
    protected void doPlay() {
        StatisticsReporter.reportEvent(task.mTitle, task.sourceId, task.url);
        // true marks a start in the duration report. onPause, onEnd and onError send false with
        // the same key.
        StatisticsReporter.reportPlayDuration("" + mTimeStamp, true);

        final PlayerHost listener = PlayerCoordinator.getListener();
        videoPlayer.setUserAgent(listener.getUserAgent());
        videoPlayer.setPageUrl(task.sourceId);

        String ret = task.getUrl();
        // The assignment inside the call runs after the first argument is read, so this compares
        // the task URL with the URL returned by processUrl. Only when a SIM card is present and the
        // two differ is the player state released and its option cleared before playing the
        // returned URL.
        if (BdNetUtils.hasSimCard() && !TextUtils.equals(ret, (ret = listener.processUrl(ret)))) {
            release(true);
        }

        // Without a SIM card processUrl is never called, so the task URL is played unchanged.
        videoPlayer.play(ret);
        playRequested = true;
    }

    /**
     * Tears down the session's views and returns the manager to half mode. Unlike end(), it leaves
     * playRequested and the covers alone.
     */
    public void endPlay() {
        BdVideoLog.d("VPlayer", "endPlay");
        ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), false);

        // In full screen, the full-screen view is detached from its parent and the orientation
        // saved in the manager is restored.
        if (VPlayerManager.getManager().isFullScreen()) {
            PlayerUtils.detachFromParent(VPlayerManager.getFullPlayerView());

            ScreenHelper.setOrientation(ActivityTracker.getInstance()
                    .getCurrentActivity(), VPlayerManager.getManager().getOrientation());
        }

        // The holder leaves its parent and the weak reference is cleared, so getVideoViewHolder
        // returns null until setVideoViewHolder is called again.
        PlayerUtils.detachFromParent(getVideoViewHolder());
        clearVideoViewHolder();

        VPlayerManager.getManager().stop();
        VPlayerManager.getLegacyManager().hideBayWin();
        // The next session starts from HALF_MODE whatever mode was used here.
        VPlayerManager.getManager().setPlayMode(PlayMode.HALF_MODE);
    }

    /**
     * Stops playback and resets the covers, except for a web player showing a bay window, which is
     * left as it is. playRequested is cleared in both cases.
     */
    public void end() {
        playRequested = false;
        BdVideoLog.d("VPlayer", "end " + isAttached());
        if (isWebPlayer() && VPlayerManager.getManager().isBayWinMode()) {
            // do nothing when baywin visible
            BdVideoLog.d("VPlayer", "end web baywin");
        } else {
            videoPlayer.pause();

            // When the manager's engine is this one, the manager stops it and the holder is
            // emptied; a different engine is stopped directly.
            if (VPlayerManager.getBVideoPlayer().equals(videoPlayer)) {
                VPlayerManager.getManager().stop();
                PlayerUtils.clearHolder(getVideoViewHolder());
            } else {
                videoPlayer.stop();

                if (DEBUG) {
                    Log.d("VPlayer", "videoPlayer != Current Player");
                }
            }
            // Covers are reset, so the embedded view shows the cover image again.
            VPlayerManager.getFullPlayerView().getEmbeddedMain().clearCoverImage();
            VPlayerManager.getFullPlayerView().getEmbeddedMain().showCoverImage();
            VPlayerManager.getFullPlayerView().getMainView().clearCover();

            VideoStatistics.reportPlayFlowPhase(false, true, getResumeCount());
        }
    }

    /**
     * Releases the engine rather than calling its pause. pauseInside does the same, and onPrepared
     * uses it when the app is in background.
     */
    public void pause() {
        BdVideoLog.d("VPlayer", "pause " + isAttached());
        playRequested = false;

        videoPlayer.release();
    }

    public void pauseInside() {
        playRequested = false;
        BdVideoLog.d("VPlayer", "pauseInside " + isAttached());

        videoPlayer.release();
    }

    /**
     * playRequested is set before the attached check, so a detached player still counts as
     * requested.
     */
    public void resume() {
        BdVideoLog.d("VPlayer", "resume " + isAttached());
        playRequested = true;
        if (isAttached()) {
            VPlayerManager.getManager().resume();

            // 记录重启播放次数 statistics log
            if (!isInForeground()) {
                VideoStatistics.reportBreakOrContinue(false);
                VideoStatistics.reportPlayFlow(true, false);
            }
        }
    }

    /**
     * Three paths. A prepared engine resumes. An idle engine replays its own URL with the position
     * saved in the task. A detached player saves the engine position, re-attaches, and re-runs
     * init() and play(). An attached engine that is neither prepared nor idle is left alone.
     */
    public void resumeVPlayer(boolean isShowCoverPreError) {
        BdVideoLog.d("VPlayer", "resumeVPlayer " + isAttached());
        if (isAttached()) {
            if (videoPlayer.isPrepared()) {
                videoPlayer.resume();
            } else if (videoPlayer.isIdle()) {
                // isShowCoverPreError restarts from 0 with no duration, so onPrepared skips its
                // resume seek.
                if (isShowCoverPreError) {
                    task.mPosition = 0;
                    task.mDuration = 0;
                } else {
                    task.mPosition = videoPlayer.getPosition();
                    task.mDuration = videoPlayer.getDuration();
                }

                videoPlayer.play(videoPlayer.getVideoUrl());

                videoPlayer.setPageUrl(task.sourceId);
            }
        } else {
            // Position and duration are read before init() and play(), so onPrepared can seek back
            // when the durations match.
            task.mPosition = videoPlayer.getPosition();
            task.mDuration = videoPlayer.getDuration();

            setAsCurrentInstance();
            init();
            play();
        }

        BdVideoLog.d("VPlayer", "pos " + videoPlayer.getPosition() + " dur " + videoPlayer.getDuration());
    }

    /**
     * pos is divided by TimeConstants.millisPerSecond with integer division, so the manager and
     * the listener get whole units and any remainder is dropped. Detached players ignore seeks.
     */
    public void seekTo(int pos) {
        if (isAttached()) {
            int posSec = pos / TimeConstants.millisPerSecond;
            BdVideoLog.d("VPlayer", "seek to " + posSec);
            if (isWebPlayer()) {
                VPlayerManager.getManager().seekTo(posSec);
            } else {
                VPlayerManager.getManager().seekTo(posSec);
            }

            // The listener receives the value as a decimal string.
            PlayerCallbackInvoker.notifySeek(PlayerRegistry.getListener("player"), "" + posSec);
        }
    }

    /**
     * Stores the flag the focus code reads. Muted players do not request focus in play() or
     * onResume, and focus callbacks are not posted for them.
     */
    public void mute(boolean mute) {
        videoPlayer.mute(mute);
        muted = mute;
        if (muted) {
            abandonAudioFocus();
        } else {
            requestAudioFocus();
        }
    }

    /**
     * Requests music-stream focus with AUDIOFOCUS_GAIN; while hasAudioFocus is true, repeated
     * calls do nothing. hasAudioFocus becomes true only when the request is granted, so a denied
     * request is tried again on the next call.
     */
    private void requestAudioFocus() {
        if (!hasAudioFocus) {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) ActivityTracker
                        .getInstance()
                        .getAppContext()
                        .getSystemService(Context.AUDIO_SERVICE);
            }

            if (audioFocusListener == null) {
                audioFocusListener = new PlayerOwnerHolder();
            }

            int result = mAudioManager.requestAudioFocus(audioFocusListener,
                                                         AudioManager.STREAM_MUSIC,
                                                         AudioManager.AUDIOFOCUS_GAIN);
            hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

            if (DEBUG) {
                Log.d("VPlayer", "video player requestAudioFocus");
            }
        }
    }

    /** After a focus loss released the player, gives the focus back. */
    static void restoreAfterRelease(BaseVPlayer player) {
        player.abandonAudioFocus();
    }

    /**
     * Abandons with the current listener and drops both the manager and the listener, so the next
     * request registers a fresh listener and late callbacks to the old one are ignored.
     * hasAudioFocus is cleared even when nothing was registered.
     */
    private void abandonAudioFocus() {
        if (mAudioManager != null && audioFocusListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
            mAudioManager = null;
            audioFocusListener = null;
        }

        hasAudioFocus = false;

        if (DEBUG) {
            Log.d("VPlayer", "video player abandonAudioFocus");
        }
    }

    /**
     * Focus listener for this player. Changes are posted to the current activity's UI thread, and
     * dropped when there is no activity or the player is muted.
     */
    class PlayerOwnerHolder implements AudioManager.OnAudioFocusChangeListener {

        final BaseVPlayer player = BaseVPlayer.this;

        @Override
        public void onAudioFocusChange(final int focusChange) {

            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity != null && !muted) {
                activity.runOnUiThread(new AudioFocusRunnable(this, focusChange));
            }
        }
    }

    /**
     * Applies one focus change on the UI thread, but only while focus is still held, the listener
     * that got the change is still the registered one, and an engine exists.
     */
    private class AudioFocusRunnable implements Runnable {

        private PlayerOwnerHolder audioManagerHolder;

        private int focusChange;

        public AudioFocusRunnable(PlayerOwnerHolder holder, int focusChange) {
            audioManagerHolder = holder;
            this.focusChange = focusChange;
        }

        @Override
        public void run() {
            if (DEBUG) {
                Log.d("VPlayer",
                      "onAudioFocusChange :" + focusChange + " viewAttached :" + isAttached());
            }

            // Read into a local, so the same engine is used for the whole switch.
            BVideoPlayer videoPlayer = BaseVPlayer.this.videoPlayer;

            if (!hasAudioFocus || (audioManagerHolder != audioFocusListener)
                    || videoPlayer == null) {
                return;
            }

            switch (focusChange) {
                // Any loss abandons focus and mutes the engine without setting muted. Since
                // hasAudioFocus is then false, later runnables return early until focus is
                // requested again.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    abandonAudioFocus();
                    videoPlayer.mute(true);
                    break;
                // On gain, an engine in the PREPARED_RESUME condition is resumed before sound is
                // restored.
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (videoPlayer.getPlayerCond() == BVideoPlayer.PLAYER_COND.PREPARED_RESUME) {
                        videoPlayer.resume();
                    }

                    videoPlayer.mute(false);
                    break;
                // Other changes, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, unmute the engine.
                default:
                    videoPlayer.mute(false);
                    break;
            }
        }
    }

    /**
     * A new weak reference replaces the old one. A null holder is stored too, which makes
     * getVideoViewHolder return null.
     */
    public void setVideoViewHolder(FrameLayout holder) {
        videoViewHolder = new WeakReference<>(holder);

        if (holder != null) {
            BdVideoLog.d("VPlayer",  "width " + holder.getWidth() + " height " + holder.getHeight());
        } else {
            BdVideoLog.d("VPlayer",  "holder null");
        }
    }

    /**
     * Callback set by the caller and returned by getSuffixAdListener.
     */
    public PlayerStateCallback suffixAdListener;
    public void setSuffixAdListener(PlayerStateCallback suffixAdListener) {
        this.suffixAdListener = suffixAdListener;
    }

    public PlayerStateCallback getSuffixAdListener() {
        return suffixAdListener;
    }

    /**
     * Returns true only when the player is attached and in full screen or bay window mode, and
     * false for a detached player. Background handling pauses through the manager unless a bay
     * window shows, then reports the play phase and resets resumeCount.
     */
    public boolean goBackOrForground(boolean isInForeground) {
        BdVideoLog.d("VPlayer",  "goBackOrForeground " + isInForeground);
        this.inForeground = isInForeground;

        boolean bFullScreen = false;

        // The orientation helper is updated even for a detached player.
        VPlayerManager.getManager().updateOrientationHelper(isInForeground);
        if (isAttached()) {
            if (isInForeground) {
                // keep screen on
                ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), true);
                VPlayerManager.getFullPlayerView().setDanmakuVisible(true);
            } else {
                if (!VPlayerManager.getManager().isBayWinMode()) {
                    ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), false);

                    VPlayerManager.getManager().pause();
                    // Controls are hidden only when the whole app is in background.
                    if (ScreenHelper.isAppInBackground()) {
                        VPlayerManager.getManager().setControlsVisible(false);
                    }
                    VPlayerManager.getFullPlayerView().setDanmakuVisible(false);
                }

                if (ScreenHelper.isAppInBackground()) {
                    VideoStatistics.reportBreakOrContinue(true);
                }
                // The phase is reported with the count before it is reset, so the next start
                // counts as a first play again.
                VideoStatistics.reportPlayFlowPhase(false, true, getResumeCount());
                resumeCount = 0;
            }

            bFullScreen = VPlayerManager.getManager().isFullScreen()
                || VPlayerManager.getManager().isBayWinMode();
        }

        return bFullScreen;
    }

    /**
     * Null when no holder was set, when endPlay cleared the reference, or when the holder was
     * collected.
     */
    public FrameLayout getVideoViewHolder() {
        FrameLayout holder = videoViewHolder == null
                ? null
                : videoViewHolder.get();
        return holder;
    }

    public void clearVideoViewHolder() {
        if (videoViewHolder != null) {
            videoViewHolder.clear();
        }
    }

    /**
     * Passes the manager's mode, the engine condition and an int to the full-screen view. Callers
     * use the int for different things: 0 or 100 on buffer start and end, a cache percent, the
     * last position, and error or end codes.
     */
    public void updateViewProgress(int pos) {
        if (isAttached() && videoPlayer != null) {
            BdVideoLog.d("VPlayer", "updateView " + videoPlayer.getPlayerCond() + " " + pos);
            VPlayerManager.getFullPlayerView()
                    .updateCondition(VPlayerManager.getManager().getPlayMode(),
                                     videoPlayer.getPlayerCond(),
                                     pos);
        }
    }

    /**
     * Same as updateViewProgress(0).
     */
    public void updateView() {
        if (isAttached()) {
            updateViewProgress(0);
        }
    }

    /**
     * Pushes a condition chosen by the caller instead of the engine's. onPrepared, onPause and
     * onResume use it.
     */
    public void updateView(BVideoPlayer.PLAYER_COND playerState) {
        if (isAttached() && videoPlayer != null) {
            BdVideoLog.d("VPlayer", "updateView " + playerState + " 0");
            VPlayerManager.getFullPlayerView()
                .updateCondition(VPlayerManager.getManager().getPlayMode(), playerState,
                                 0);
        }
    }

    /**
     * Click by default. isAutoPlay tests for START_AUTO, and the onInfo statistics send its
     * ordinal as auto_play.
     */
    public StartType startType = StartType.START_CLICK;
    public void setStartType(StartType startType) {
        this.startType = startType;
    }
    public StartType getStartType() {
        return this.startType;
    }

    public VideoMeta videoMeta;
    public void setVideoMeta(VideoMeta meta) {
        this.videoMeta = meta;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    /**
     * Copies vType from the model's ext log JSON into videoMeta, creating videoMeta if needed. A
     * null model or an empty ext log leaves videoMeta alone, a missing vType stores an empty
     * string, and malformed JSON is logged only in debug builds.
     */
    private void parseVideoMeta() {
        if (videoModel != null) {
            String extLog = videoModel.getExtLog();
            if (!TextUtils.isEmpty(extLog)) {
                try {
                    JSONObject json = new JSONObject(extLog);
                    String vType = json.optString("vType");

                    if (videoMeta == null) {
                        videoMeta = new VideoMeta();
                    }

                    videoMeta.mContentType = vType;
                } catch (JSONException e) {
                    if (DEBUG) {
                        Log.d("VPlayer", Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    /**
     * Read in setVideoModel, so it must be set before the model to pick the direct URL.
     */
    public boolean useDirectUrl = false;

    /** Set when the page's URL processing gave the chosen clarity another URL. */
    public boolean urlChanged;

    public void setUrlChanged(boolean urlChanged) {
        this.urlChanged = urlChanged;
    }

    /**
     * Forwards two extended info codes to the registered player listener as strings: 5000 passes a
     * String payload as is, and 5001 turns a Bundle into JSON. Other codes, and payloads of other
     * types, are ignored.
     */
    @Override
    public void onInfoExtend(int what, Object info) {
        switch (what) {
            case 5000: {
                if (info instanceof String) {
                    PlayerCallbackInvoker.notifyInfoExtend(PlayerRegistry.getListener("player"), "" + what, "" + info);
                }
                break;
            }
            case 5001: {
                if (info instanceof Bundle) {
                    Bundle bundle = (Bundle) info;
                    JSONObject json = new JSONObject();
                    try {
                        // putOpt skips null values, so missing bundle entries are left out of the
                        // JSON.
                        json.putOpt("serverIp", bundle.get("serverIp"));
                        json.putOpt("carltonLength", bundle.get("carltonLength"));
                        json.putOpt("carlton_type", bundle.get("carlton_type"));
                        json.putOpt("buffer", bundle.get("buffer"));
                        json.putOpt("max_frames", bundle.get("max_frames"));
                        json.putOpt("decodeSpeed", bundle.get("decodeSpeed"));
                        json.putOpt("loadSpeed", bundle.get("loadSpeed"));

                        PlayerCallbackInvoker.notifyInfoExtend(PlayerRegistry.getListener("player"), "" + what, "" + json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Always returns true. It forwards the code and extra as strings to both listeners, hides the
     * rotate indicators, closes the duration report and hands the code to the view.
     */
    @Override
    public boolean onError(int what, int msg) {
        // cyber player error
        BdVideoLog.d("VPlayer", "onError what " + what + " extra " + msg);

        // When the task URL equals the string notify_get_url_error, both listeners receive 10001
        // instead of the engine's code.
        if ("notify_get_url_error".equals(task.url)) {
            what = 10001;
        }

        PlayerCallbackInvoker.notifyError(PlayerRegistry.getListener("player"), "" + what, "" + msg);
        PlayerCallbackInvoker.notifyError(getStatListener(), "" + what, "" + msg);

        VPlayerManager.getFullPlayerView().getEmbeddedMain().setRotateCacheVisiable(View.INVISIBLE);
        VPlayerManager.getFullPlayerView().getMainView().setRotateCacheVisiable(View.INVISIBLE);

        StatisticsReporter.reportPlayDuration("" + mTimeStamp, false);
        // The error code travels through the int argument of updateViewProgress.
        updateViewProgress(what);
        return true;
    }

    /**
     * Forwards every info event to both listeners. For code 904 it also hides the covers, reports
     * firstFramePlay and videoPlay to the host and sends statistics. It returns false in every
     * case.
     */
    @Override
    public boolean onInfo(final int what, final int msg) {
        PlayerCallbackInvoker.notifyInfo(getStatListener(), "" + what, "" + msg);
        PlayerCallbackInvoker.notifyInfo(PlayerRegistry.getListener("player"), "" + what, "" + msg);
        if (what == 904) {
            VPlayerManager.getFullPlayerView().getEmbeddedMain().hideCover();
            VPlayerManager.getFullPlayerView().getMainView().hideCover();
            VPlayerManager.getFullPlayerView().setRotateCacheVisiable(View.INVISIBLE);

            PlayerCoordinator.getListener().reportError("firstFramePlay");
            PlayerCoordinator.getListener().reportError("videoPlay");

            // statistics
            BaseVPlayer player = VPlayerManager.getPlayer();
            // Statistics use the manager's current player, which need not be this one. They send
            // vid, the default source URL when a source list exists, the ext log, and the start
            // type ordinal, or 0 without a start type.
            if (player != null && player.getVideoModel() != null) {
                VideoModel videoModel = player.getVideoModel();
                JSONObject json = new JSONObject();
                try {
                    json.put("vid", videoModel.getVid());
                    if (videoModel.getSourceList() != null) {
                        json.put("url", videoModel.getSourceList().getDefaultUrl());
                    }
                    json.put("ext_log", videoModel.getExtLog());
                    json.put("auto_play", getStartType() == null ? "0" : getStartType().ordinal() + "");
                } catch (JSONException e) {
                    BdVideoLog.w("VPlayer", Log.getStackTraceString(e));
                }
                PlayerCoordinator.getListener().sendStatistics(json);
            }

            // Counted only while resumeCount is 0.
            if (isFirstPlay()) {
                VideoStatistics.reportPlayFlow(true, false);
                VideoStatistics.reportFirstFrame();
            }
        }
        return false;
    }

    @Override
    public void onErrorInfo(String errorInfo) {
        PlayerCallbackInvoker.notifyErrorInfo(PlayerRegistry.getListener("player"), errorInfo);
    }

    @Override
    public void onVideoSizeChanged(int w, int h) {
        BdVideoLog.d("VPlayer",  "onVideoSizeChanged width: " + w + " height: " + h);
    }

    /**
     * Runs when the engine is ready. It notifies listeners, saves progress, classifies the stream,
     * sets the download state, refreshes views, seeks to the stored position and starts the
     * barrage; in background it releases the engine again.
     */
    @Override
    public void onPrepared() {
        BdVideoLog.d("VPlayer",  "onPrepared " + videoPlayer.isPlaying());
        if (isFeedPlayer()) {
            PlayerCallbackInvoker.notifyStart(getStatListener());
        }
        PlayerCallbackInvoker.notifyPlayed(getStatListener());
        PlayerCallbackInvoker.notifyPrepared(getStatListener());

        DurationUtils.saveProgress(videoModel, videoPlayer.getPosition(), videoPlayer.getDuration());
        PlayerExitReporter.reportExit(vpType, videoModel);

        if (videoPlayer != null) {
            BdVideoLog.d("VPlayer",  "onPrepared " + videoPlayer.isPlaying() + " dur " + videoPlayer.getDuration() + " pos " + videoPlayer.getPosition());
            // Classification by engine duration: 0 is live, and up to
            // DownloadConfig.AD_MAX_DURATION inclusive is an ad, so a duration equal to the limit
            // counts as an ad. Anything longer is on-demand and downloadable.
            if (videoPlayer.getDuration() == 0) {
                // live
                isAlive = true;
                isAd = false;
                downloadStatus = DownloadStatus.DOWNLOAD_DISABLE;
            } else if (videoPlayer.getDuration() <= DownloadConfig.AD_MAX_DURATION) {
                // ad
                isAlive = false;
                isAd = true;
                downloadStatus = DownloadStatus.DOWNLOAD_DISABLE;
            } else {
                // vod
                isAlive = false;
                isAd = false;
                downloadStatus = DownloadStatus.DOWNLOAD_ENABLE;
            }

            // Overrides, in order: a cached task or an existing download path gives DOWNLOAD_END
            // even for live or ad. Otherwise a source page on one of the hosts in the condition
            // disables download.
            if (task.cached) {
                downloadStatus = DownloadStatus.DOWNLOAD_END;
            } else if (!TextUtils.isEmpty(DownloadManager.getDownloadedPath(DurationUtils.getKey(videoModel)))) {
                downloadStatus = DownloadStatus.DOWNLOAD_END;
            } else if (!TextUtils.isEmpty(task.sourceId)) {
                if ((task.sourceId.contains("tv.sohu.com") || task.sourceId.contains("iqiyi.com") || task.sourceId.contains("qiyi.com"))) {
                    downloadStatus = DownloadStatus.DOWNLOAD_DISABLE;
                }
            }

            BdVideoLog.d("VPlayer",  "onPrepared download " + downloadStatus + " alive " + isAlive + " ad " + isAd + " offline " + task.cached);
            VPlayerManager.getFullPlayerView().updateSource(downloadStatus.toString());
        }

        // updateView refreshes with the engine condition. The shown state is then overridden with
        // PREPARED_RESUME or PREPARED_PAUSE, depending on whether the manager's engine is playing.
        updateView();

        if (VPlayerManager.getBVideoPlayer().isPlaying()) {
            updateView(BVideoPlayer.PLAYER_COND.PREPARED_RESUME);
        } else {
            updateView(BVideoPlayer.PLAYER_COND.PREPARED_PAUSE);
        }

        // Resume seek only for on-demand streams with a positive stored position whose stored
        // duration exactly equals the engine's. Stored 120 of 600 with an engine duration of 600
        // seeks to 120; an engine duration of 601 does not seek.
        if (!isAd && (!isAlive) && (task.mDuration > 0)
                && (task.mPosition > 0) && (videoPlayer.getDuration() == task.mDuration)) {
            VPlayerManager.getManager()
                    .seekTo(task.mPosition);
        }

        // 弹幕开始渲染
        VPlayerManager.getFullPlayerView()
            .getBarrageController().handleOperation(BarrageViewController.BarrageOperation.START, task.mPosition);
        PlayerCallbackInvoker.notifyPrepared(PlayerRegistry.getListener("player"));

        // A stream that becomes ready while the app is in background is released at once through
        // pauseInside, which also clears playRequested.
        if (ScreenHelper.isAppInBackground()) {
            if (DEBUG) {
                Log.d("VPlayer",  "onPrepared when in Background");
            }
            pauseInside();
        }
    }

    /**
     * Playback began: refreshes views, hides the network tip view, keeps the screen on, clears the
     * barrage and reports the page URL.
     */
    @Override
    public void onStart() {
        BdVideoLog.d("VPlayer",  "onStart");

        updateView();
        VPlayerManager.getFullPlayerView().getEmbeddedMain().hideNetTips();
        ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), true);
        VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.CLEAR);

        PlayerCallbackInvoker.notifyStart(PlayerRegistry.getListener("player"));

        VideoStatistics.reportPageUrl();
    }

    /**
     * Saves progress and reports exit and duration before touching views, then pauses the barrage
     * and gives up audio focus. The prepared-pause state is shown only when the manager's player
     * is prepared.
     */
    @Override
    public void onPause() {
        PlayerCallbackInvoker.notifyPaused(getStatListener());

        DurationUtils.saveProgress(videoModel, videoPlayer.getPosition(), videoPlayer.getDuration());

        PlayerExitReporter.reportExit(vpType, videoModel);

        StatisticsReporter.reportPlayDuration("" + mTimeStamp, false);

        if (VPlayerManager.getManager().isVPlayerPrepared()) {
            updateView(BVideoPlayer.PLAYER_COND.PREPARED_PAUSE);
        }

        VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.PAUSE);

        abandonAudioFocus();
        PlayerCallbackInvoker.notifyPaused(PlayerRegistry.getListener("player"));

        VPlayerManager.getFullPlayerView().setAdViewVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of onPause: reopens the duration report, shows the resume state if prepared,
     * resumes the barrage and takes focus back unless muted.
     */
    @Override
    public void onResume() {
        BdVideoLog.d("VPlayer",  "onResume");
        PlayerCallbackInvoker.notifyPlayed(getStatListener());
        StatisticsReporter.reportPlayDuration("" + mTimeStamp, true);

        if (VPlayerManager.getManager().isVPlayerPrepared()) {
            updateView(BVideoPlayer.PLAYER_COND.PREPARED_RESUME);
        }

        VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.RESUME);
        if (!muted) {
            requestAudioFocus();
        }

        PlayerCallbackInvoker.notifyResume(PlayerRegistry.getListener("player"));

        VPlayerManager.getFullPlayerView().setAdViewVisibility(View.INVISIBLE);
    }

    /**
     * Handles an end by player kind, then stops the barrage and passes the end code to the view
     * and to handleEndCode. For web, small-video, feed and detail players, code 307 gets its own
     * branch.
     */
    @Override
    public void onEnd(int what) {
        BdVideoLog.d("VPlayer",  "onEnd " + what + " " + videoPlayer.getPosition());
        PlayerCallbackInvoker.notifyPaused(getStatListener());
        StatisticsReporter.reportPlayDuration("" + mTimeStamp, false);
        PlayerExitReporter.reportExit(vpType, videoModel);


        abandonAudioFocus();

        // Web and small-video players. On 307, listeners are told, keep-screen-on is turned off,
        // both views go to IDLE_END, and the stored position is reset to 0 so the next start is
        // from the beginning. On code 0 with no pending seek, every registered listener is
        // removed.
        if (isWebPlayer() || isSmallVideoPlayer()) {
            if (what == 307) {
                PlayerCallbackInvoker.notifyEnded(getStatListener(), "auto_end");

                PlayerCallbackInvoker.notifyEnded(PlayerRegistry.getListener("player"), "" + what);

                ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), false);
                VPlayerManager.getFullPlayerView().getEmbeddedMain().onPlayerCondChanged(BVideoPlayer.PLAYER_COND.IDLE_END, 0);
                VPlayerManager.getFullPlayerView().getEmbeddedMain().setRotateCacheVisiable(View.INVISIBLE);

                VPlayerManager.getFullPlayerView().getMainView().onPlayerCondChanged(BVideoPlayer.PLAYER_COND.IDLE_END, 0);
                VPlayerManager.getFullPlayerView().getMainView().setRotateCacheVisiable(View.INVISIBLE);


                // statistics play end
                VideoStatistics.reportPlayFlow(false, false);

                task.mPosition = 0;
            } else if (what == 0 && !videoPlayer.hasPendingSeek()) {
                PlayerRegistry.removeAllListeners();
            }
        } else if (isFeedPlayer()) {
            // Feed players: 307 is auto_end; any other code is stop_end and drops all registered
            // listeners.
            if (what == 307) {
                PlayerCallbackInvoker.notifyEnded(getStatListener(), "auto_end");
            } else {
                PlayerCallbackInvoker.notifyEnded(getStatListener(), "stop_end");
                PlayerRegistry.removeAllListeners();
            }
        } else if (isDetailPlayer()) {
            // Detail players notify only the registered listener, and only for 307.
            if (what == 307) {
                PlayerCallbackInvoker.notifyEnded(PlayerRegistry.getListener("player"), "" + what);
            }
        } else {
            // Other kinds send an ended event with an empty reason for any code.
            PlayerCallbackInvoker.notifyEnded(getStatListener(), "");
        }

        VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.STOP);

        updateViewProgress(what);

        handleEndCode(what);
    }

    /**
     * Restart logic gated by isAutoResumeEnabled, which returns false in this class, so it acts
     * only when a subclass overrides that. On 307 with playRequested still true, the count rises
     * and resume() restarts; on 0, the count resets and listeners are removed.
     */
    private void handleEndCode(int endCode) {
        if (isAutoResumeEnabled()) {
            if (endCode == 307) {
                PlayerCallbackInvoker.notifyEnded(getStatListener(), "auto_end");

                PlayerCallbackInvoker.notifyEnded(PlayerRegistry.getListener("player"), String.valueOf(endCode));

                if (playRequested) {
                    resumeCount++;
                    resume();
                }
            } else if (endCode == 0) {
                resumeCount = 0;
                PlayerRegistry.removeAllListeners();
            }
        }
    }

    /**
     * Defaults to true; setSupportOrientation also switches the manager's orientation helper on or
     * off.
     */
    public boolean supportOrientation = true;
    public boolean isSupportOrientation() {
        return supportOrientation;
    }

    /**
     * True in this class, so play() runs its network checks unless a subclass overrides this.
     */
    public boolean isNetworkTipEnabled() {
        return true;
    }

    public void setSupportOrientation(boolean support) {
        supportOrientation = support;
        if (supportOrientation) {
            VPlayerManager.getManager()
                    .enableOrientationHelper();
        } else {
            VPlayerManager.getManager()
                    .disableOrientationHelper();
        }
    }

    /**
     * Buffer start and end refresh the view with 0 and 100 before notifying the registered
     * listener.
     */
    @Override
    public void onBufferStart() {
        BdVideoLog.d("VPlayer",  "onBufferStart");
        updateViewProgress(0);
        PlayerCallbackInvoker.notifyBufferStart(PlayerRegistry.getListener("player"));
    }

    @Override
    public void onBufferEnd() {
        BdVideoLog.d("VPlayer",  "onBufferEnd");
        updateViewProgress(100);

        PlayerCallbackInvoker.notifyBufferEnd(PlayerRegistry.getListener("player"));
    }

    @Override
    public void onSeekEnd() {
        BdVideoLog.d("VPlayer",  "onSeekEnd");
        PlayerCallbackInvoker.notifySeekEnd(PlayerRegistry.getListener("player"));
    }

    /**
     * The view gets BdMiscUtils.clamp(0, 100, percent), while the listener receives the raw
     * percent.
     */
    @Override
    public void onCache(int percent) {
        BdVideoLog.d("VPlayer",  "onCache percent: " + percent);

        updateViewProgress(BdMiscUtils.clamp(0, 100, percent));

        PlayerCallbackInvoker.notifyCache(PlayerRegistry.getListener("player"), percent);
    }

    /**
     * The view is refreshed with the engine's last position, not the speed; only the listener gets
     * the speed.
     */
    @Override
    public void onNetworkSpeedUpdate(int speed) {
        BdVideoLog.d("VPlayer",  "onNetworkSpeedUpdate speed: " + speed);

        updateViewProgress(videoPlayer != null ? videoPlayer.getLastPosition() : 0);

        PlayerCallbackInvoker.notifyNetworkSpeedUpdate(PlayerRegistry.getListener("player"),
                                                    speed);
    }

    public interface ContinueListener {
        void onContinue();
    }

    /**
     * Returns false here, which turns handleEndCode into a no-op for this class.
     */
    public boolean isAutoResumeEnabled() {
        return false;
    }

    public boolean isFirstPlay() {
        return getResumeCount() == 0;
    }

    public int getResumeCount() {
        return resumeCount;
    }

    public String getBusinessType() {
        return "video";
    }

}
