/*
 * Builds and drives the full-screen video player surface: one frame layout stacks the background,
 * barrage, cover, loading, error, control, tip, lock, seek and replay views, and later children
 * draw above earlier ones. Player state arrives through onPlayerCondChanged and applySyncAction,
 * which switch these layers on and off. Touches go first to a tap detector (single tap toggles
 * controls or the lock button, double tap pauses or resumes) and otherwise to BdVideoGesture,
 * whose callbacks show seek, volume and brightness overlays and apply the change. A main-looper
 * handler, shared with the control view, hides indicators after a delay and runs two repeating
 * refresh loops while the view is attached.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.plugin.videoplayer.gesture.BdVideoGesture;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoPopupInfo;
import com.baidu.searchbox.video.videoplayer.config.VideoPlayerConfig;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController.BarrageOperation;
import com.baidu.searchbox.video.videoplayer.barrage.view.DanmakuView;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer.PLAYER_COND;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.ui.EmbeddedAdView;
import com.baidu.searchbox.video.videoplayer.utils.BdBrightUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.BdVolumeUtils;
import com.baidu.searchbox.video.videoplayer.utils.TimeConstants;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer.DownloadStatus;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer.SyncViewAction;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer.VPType;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.ImageTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout for  video player
 *
 */
public class VideoMainView extends FrameLayout implements View.OnClickListener,
        com.baidu.searchbox.video.plugin.videoplayer.gesture.GestureListener {

    public static String TAG = "BdVideoMainView";

    /**
     * Left margin of the lock button, 15 dp converted to pixels once when the class loads.
     */
    public static final int lockButtonMargin = DimenUtils.dpToPx(15);

    public EmbeddedAdView adView;

    public interface SeekBarListener {
        void onStartTrackingTouch(BdVideoSeekBar bar);
        void onProgressChanged(BdVideoSeekBar bar, int progress, boolean fromuser);
        void onStopTrackingTouch(BdVideoSeekBar bar);
        void onSeekBarReset();
    }

    /**
     * Runs on the main looper, so every case may touch views directly; message codes 1, 2, 12 and
     * 13 are the only ones acted on.
     */
    private class MainHandler extends Handler {
        public final WeakReference<VideoMainView> activityRef;

        public MainHandler(WeakReference<VideoMainView> ref) {
            super(Looper.getMainLooper());
            this.activityRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            BdVideoLog.d(TAG, "handlemessage@" + TAG + " " + msg.what);
            final VideoMainView activity = activityRef != null ? activityRef.get() : null;

            switch (msg.what) {
                // msg.obj must be the View posted by sendHideMessage; relayout is requested only
                // while the weak reference still resolves.
                case 1: // hide the indicator view carried in msg.obj
                    View view = (View) msg.obj;
                    view.setVisibility(View.INVISIBLE);
                    if (activity != null) {
                        activity.requestLayout();
                    }
                    break;
                case 2: // hide the controls in full screen
                    // Controls are hidden only in full screen; outside it the message does
                    // nothing.
                    if(getPlayerOf(VideoMainView.this) != null && getPlayerOf(VideoMainView.this).isFullScreen()) {
                        getControlViewOf(VideoMainView.this).setControlsVisibility(View.INVISIBLE);
                        getControlViewOf(VideoMainView.this).setClarityListVisible(false);
                        hideLockButton();
                    }
                    break;
                case 12: // periodic seek bar progress update
                    // Reposts itself every 500 ms, so the seek bar keeps refreshing until
                    // removeHideMessages drops code 12 on detach.
                    getControlViewOf(VideoMainView.this).updateSeekBarProgress();
                    sendMessageDelayed(obtainMessage(12),
                            500);
                    break;
                case 13: // periodic time and battery update in the title bar
                    // Removing pending 13s first keeps a single 15-second clock tick queued even
                    // if another 13 was sent meanwhile.
                    removeMessages(13);
                    getControlViewOf(VideoMainView.this).getTitleBarView().updateTime();
                    sendMessageDelayed(obtainMessage(13),
                            15 * 1000);
                    break;
                default:
                    break;
            }
        }

    }
    public final MainHandler handler;
    public BdVideoControlView controlView;
    public RelativeLayout replayLayout;
    public BaseVideoPlayEndUI playEndView;
    public RelativeLayout backgroundLayout;
    public ImageView coverImage;
    public ImageView lockButton;
    public ImageTextView refreshButton;
    public LinearLayout netErrorLayout;
    public CacheView loadingView;
    public View maskView;
    public TipView screenAdjustDisableView;
    public TipView screenAdjustEnableView;
    public TipView volumeUpView;
    public TipView volumeDownView;
    public TipView brightnessView;
    public FullProgressView seekForwardView;
    public FullProgressView seekBackView;
    public DanmakuView danmakuView;
    public DanmakuBarrageController barrageController;
    public boolean isQuickShare;
    public BdContinueBar continueBar;
    public GestureDetector mGestureDetector;

    public BdVideoGesture videoGesture = null;
    public Context mContext;
    public VideoControl playerCore;

    /**
     * playerCore and handler are set before init because init hands both to BdVideoControlView and
     * updateLockButton reads playerCore; gesture objects are created last, after all child views
     * exist.
     */
    public  VideoMainView(Context context, VideoControl control) {
        super(context);
        mContext = context;
        handler = new MainHandler(new WeakReference<>(this));
        playerCore = control;
        init();
        initGesture();
        initGestureDetector();
    }

    public static BdVideoControlView getControlViewOf(VideoMainView main) {
        return main.controlView;
    }

    public static ImageView getCoverImageOf(VideoMainView main) {
        return main.coverImage;
    }

    public static VideoControl getPlayerOf(VideoMainView main) {
        return main.playerCore;
    }

    public static BaseVideoPlayEndUI getPlayEndViewOf(VideoMainView main) {
        return main.playEndView;
    }

    /**
     * Order of checks matters: error UI is cleared for any non-error state first, then pause or
     * resume is dropped while the core still reports PREPARED_CACHE, and only then are layers
     * switched for the new state.
     */
    public void onPlayerCondChanged(PLAYER_COND cond, int percent) {
        // Any state other than IDLE_ERR removes both the offline layout and the refresh button and
        // brings the play button back.
        if (cond != PLAYER_COND.IDLE_ERR) {
            netErrorLayout.setVisibility(GONE);
            setRoateButton(false);
        }
        // Ignore pause/resume while the player is still caching
        if((cond == PLAYER_COND.PREPARED_PAUSE || cond == PLAYER_COND.PREPARED_RESUME)
            && playerCore.getPlayer().getPlayerCond() == PLAYER_COND.PREPARED_CACHE){
            return;
        }

        controlView.refreshPlayState();
        if (cond == PLAYER_COND.PREPARING) {
            backgroundLayout.setVisibility(VISIBLE);
            setRotateCacheVisiable(VISIBLE);
            controlView.setControlsVisibility(GONE);
        } else if (cond == PLAYER_COND.PREPARED_CACHE) {
            // A percent of 100 or more means caching is complete, so the spinner is hidden; for
            // example 40 keeps it shown.
            if (percent >= 100) {
                setRotateCacheVisiable(INVISIBLE);

            } else {
                setRotateCacheVisiable(VISIBLE);
            }
        } else if (cond == PLAYER_COND.IDLE_ERR) {
            // Offline errors show the network error layout; any other error shows the refresh
            // button instead.
            if (BdNetUtils.isNetworkDisconnected()) {
                netErrorLayout.setVisibility(VISIBLE);
            } else {
                setRoateButton(true);
            }
        }

        // Playback end shows the end screen and mask and hides the lock button; the recommend bar
        // is loaded only on Wi-Fi and only when the model has no ad. playEndView must already
        // exist, so initPlayEndView has to run first.
        if (cond == PLAYER_COND.IDLE_END) {
            playEndView.setShowSharePanel(VPlayerManager.getPlayer().getVideoModel().getSettings().hasShare());
            setViewVisibility(playEndView, View.VISIBLE);
            playEndView.onHide();
            hideLockButton();
            VideoModel model = VPlayerManager.getPlayer().getVideoModel();
            if (BdNetUtils.isWifi() && model != null && model.getAdInfo() == null ) {
                loadRecommendList();
            }
            setViewVisibility(maskView, View.VISIBLE);
        } else {
            // Every state except IDLE_END dismisses the continue bar and hides the end screen and
            // mask, so a replay clears them.
            dismissContinueBar();
            setViewVisibility(playEndView, View.INVISIBLE);
            setViewVisibility(maskView, View.INVISIBLE);
        }

        controlView.setDownloadStatus(null);
    }

    /**
     * Parses the model's recommend info as a JSON array and hands one VideoInfo per element to the
     * continue bar; the poster field becomes mUrl and recommendVid becomes mVid.
     */
    public void loadRecommendList() {
        VideoModel model = BaseVPlayer.getCurrentInstance().getVideoModel();
        if (model != null) {
            try {
                // 10 is only the starting capacity; arrays with more elements still add every
                // item.
                List<VideoInfo> videoInfos = new ArrayList<VideoInfo>(10);
                JSONArray array = new JSONArray(model.getRecommendInfo());
                for (int i = 0; i < array.length(); ++i) {
                    VideoInfo info = new VideoInfo();
                    JSONObject object = array.getJSONObject(i);
                    info.mTitle = object.optString("title");
                    info.mUrl = object.optString("poster");
                    info.mVid = object.optString("recommendVid");
                    videoInfos.add(info);
                }
                continueBar.show(videoInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void resumeContinueBar() {
        continueBar.resume();
    }

    public void dismissContinueBar() {
        continueBar.dismiss();
    }

    public void stopContinueBar() {
        continueBar.stop();
    }

    /**
     * An action string is tried as a VPType, then as a DownloadStatus, then as a SyncViewAction; a
     * string matching an earlier parser never reaches the later ones.
     */
    public void applySyncAction(String action) {
        VPType vpType = VPType.parser(action);
        if (vpType != null) {
            controlView.setVpType(vpType);
        } else { //download status
            DownloadStatus status = DownloadStatus.parser(action);
            if (status != null) {
                // A task that is already cached, or a config that hides downloading, forces the
                // button to DOWNLOAD_DISABLE whatever status was parsed.
                if (VPlayerManager.getPlayer().getVideoTask().cached || VideoPlayerConfig.downloadHidden) {
                    status = DownloadStatus.DOWNLOAD_DISABLE;
                }
                controlView.setDownloadStatus(status);
            } else {
                // Play state is refreshed for every view action, including strings that match none
                // of the three handled actions.
                controlView.refreshPlayState();
                SyncViewAction viewAction = SyncViewAction.parser(action);
                if (viewAction == SyncViewAction.ACTION_SET_TITLE) {
                    controlView.getTitleBarView().setVideoTitle(VPlayerManager.getPlayer().getVideoTask().mTitle);
                } else if (viewAction == SyncViewAction.ACTION_SET_BARRAGE) {
                    barrageController.handleOperation(BarrageOperation.SET,
                            BaseVPlayer.getCurrentInstance().getVideoModel().getSettings().getBarrageState());
                } else if (viewAction == SyncViewAction.ACTION_SET_CLARITY) {
                    controlView.updateClarityList();
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        BdVideoLog.d(TAG, "onVisibityChanged " + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    private void initGesture() {
        videoGesture = new BdVideoGesture();
        videoGesture.setGestureListener(this);
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(new GestureListener());
    }

    public BdVideoControlView getControlView() {
        return controlView;
    }


    /**
     * Child order sets drawing order in the FrameLayout: background first, replayLayout last and
     * topmost, with the ad view added later by showAd above all of them.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LayoutInflater localInflater = inflater.cloneInContext(mContext);
        backgroundLayout = (RelativeLayout) localInflater.inflate(R.layout.bd_backgroud_landscape_layout, null);
        addView(backgroundLayout);

        // Barrage layer spans the width but takes only its own height.
        LayoutParams danmaParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        danmakuView = new DanmakuView(mContext, true);
        barrageController = new DanmakuBarrageController(danmakuView);

        LayoutParams params;

        // Full-size params reused for the cover image below, not for the barrage view.
        params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(danmakuView, danmaParams);

        coverImage = new ImageView(mContext);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setLayoutParams(params);
        addView(coverImage, params);

        maskView = new View(mContext);
        maskView.setBackgroundColor(0xb3000000);
        maskView.setVisibility(INVISIBLE);

        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(maskView, maskParams);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        loadingView = new CacheView(mContext);
        // Spinner starts hidden; setRotateCacheVisiable and setCacheViewVisiable switch it later.
        loadingView.updateLoadingState(INVISIBLE);
        addView(loadingView, flp);


        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp1.gravity = Gravity.CENTER;
        refreshButton = new ImageTextView(mContext);
        refreshButton.setIconAndText(R.drawable.player_zeus_full_refresh_selector, R.string.player_zeus_error);
        refreshButton.setOnClickListener(this);
        refreshButton.setVisibility(INVISIBLE);
        addView(refreshButton, flp1);

        // The retry button inside this layout shares onClick with refreshButton, matched by its
        // id.
        netErrorLayout = (LinearLayout) inflater.inflate(R.layout.net_error_layout, null);
        netErrorLayout.setVisibility(GONE);
        netErrorLayout.findViewById(R.id.bt_retry).setOnClickListener(this);

        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp2.gravity = Gravity.CENTER;
        addView(netErrorLayout, flp2);

        // The control view receives the shared handler, so it can post the same message codes this
        // handler handles.
        controlView = new BdVideoControlView(mContext, this, playerCore, handler);
        controlView.setVisibility(INVISIBLE);

        // Uses the same centred full-size params as the loading view.
        addView(controlView, flp);

        screenAdjustDisableView = new TipView(mContext);
        screenAdjustDisableView.setIcon(R.drawable.player_screen_adjust_disable);
        screenAdjustDisableView.setMsg(R.string.player_screen_adjust_disable);
        screenAdjustDisableView.setMsgFontSize(DimenUtils.spToPx(24.0F));
        screenAdjustDisableView.setVisibility(INVISIBLE);
        addView(screenAdjustDisableView, flp);

        screenAdjustEnableView = new TipView(mContext);
        screenAdjustEnableView.setIcon(R.drawable.player_screen_adjust_enable);
        screenAdjustEnableView.setMsg(R.string.player_screen_adjust_enable);
        screenAdjustEnableView.setMsgFontSize(DimenUtils.spToPx(24.0F));
        screenAdjustEnableView.setVisibility(INVISIBLE);
        addView(screenAdjustEnableView, flp);

        FrameLayout.LayoutParams lockParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lockParams.gravity = Gravity.CENTER_VERTICAL;
        lockParams.leftMargin = lockButtonMargin;
        lockButton = new ImageView(mContext);
        // Icon is picked from the core's lock state before first display; onClick calls it again
        // after each toggle.
        updateLockButton();
        lockButton.setVisibility(INVISIBLE);
        lockButton.setOnClickListener(this);
        addView(lockButton, lockParams);

        seekForwardView = new FullProgressView(mContext);
        seekForwardView.setIcon(R.drawable.player_seek_forward);
        seekForwardView.setWidth(DimenUtils.dpToPx(124));
        seekForwardView.setHeight(DimenUtils.dpToPx(85));
        seekForwardView.setVisibility(INVISIBLE);
        addView(seekForwardView, flp);

        seekBackView = new FullProgressView(mContext);
        seekBackView.setIcon(R.drawable.player_seek_back);
        seekBackView.setWidth(DimenUtils.dpToPx(124));
        seekBackView.setHeight(DimenUtils.dpToPx(85));
        seekBackView.setVisibility(INVISIBLE);
        addView(seekBackView, flp);

        volumeUpView = new TipView(mContext);
        volumeUpView.setIcon(R.drawable.player_volume_open_big);
        volumeUpView.setMsg("100%");
        volumeUpView.setVisibility(INVISIBLE);
        addView(volumeUpView, flp);

        volumeDownView = new TipView(mContext);
        volumeDownView.setMsg("0%");
        volumeDownView.setIcon(R.drawable.player_volume_close_big);
        volumeDownView.setVisibility(INVISIBLE);
        addView(volumeDownView, flp);

        brightnessView = new TipView(mContext);
        brightnessView.setMsg("0%");
        brightnessView.setIcon(R.drawable.player_bright);
        brightnessView.setVisibility(INVISIBLE);
        addView(brightnessView, flp);

        // Continue bar lives inside replayLayout, which later also hosts the end screen created in
        // initPlayEndView.
        replayLayout = (RelativeLayout) inflater.inflate(R.layout.bd_main_replay_layout, null);
        continueBar = (BdContinueBar) replayLayout.findViewById(R.id.bd_continue_bar);
        addView(replayLayout);
    }


    /**
     * Locked and unlocked icons come from playerCore; with no core the previous image is left as
     * is.
     */
    public void updateLockButton() {

        if (playerCore != null){
            if (playerCore.isOrientationLocked()) {
                lockButton.setImageResource(R.drawable.new_player_lock_button_selector);
            } else {
                lockButton.setImageResource(R.drawable.new_player_unlock_button_selector);
            }
        }
    }

    /**
     * Hiding also closes the clarity list and, after playback has ended, stops the continue bar.
     */
    public void setViewVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
            controlView.setClarityListVisible(false);
            if(VPlayerManager.getBVideoPlayer().isEnd()){
                stopContinueBar();
            }
        }
    }

    public DanmakuBarrageController getBarrageController() {
        return barrageController;

    }

    /**
     * Showing the spinner hides the refresh button and the play button; any other value hides the
     * spinner and shows the play button, so INVISIBLE and GONE behave alike for the button.
     */
    public void setRotateCacheVisiable(int visiable) {
        if (visiable == VISIBLE) {
            refreshButton.setVisibility(INVISIBLE);
        }
        loadingView.updateLoadingState(visiable);
        controlView.setPlayBtnVisible(visiable != VISIBLE);
    }

    /**
     * Posts a HideRunnable for this view after delay milliseconds on a fresh main-looper handler,
     * so removeMessages on the shared handler does not cancel it.
     */
    public void hideControlDelayed(int delay) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new HideRunnable(this), delay);
    }

    /**
     * Flips control visibility; used by single taps when orientation is unlocked.
     */
    public void resetControlView() {
        controlView.toggleControlsVisibility();
    }

    /**
     * 播放插片广告
     */
    public void showAd() {
        // Without ad info nothing is created or shown.
        VideoPopupInfo adInfo = VPlayerManager.getPlayer().getVideoModel().getAdInfo();
        if (null == adInfo) {
            BdVideoLog.d(TAG, "BdEmbeddedMainView showAD: adInfo is null");
            return;
        }

        // Ad view is created and added once, on top of every child from init; later calls reuse
        // it.
        if (null == adView) {
            adView = new EmbeddedAdView(mContext);
            adView.setHalfViewVisible(true);
            adView.setAdStatisticFlag(false);
            addView(adView);
        }
        // Each call makes the ad visible, rebinds the current ad info and restarts its timer.
        adView.setVisibility(View.VISIBLE);
        adView.bindAdInfo(adInfo);
        adView.startTimer();
    }

    public void setAdViewVisibility(int visibility) {
        if (null != adView) {
            adView.setVisibility(visibility);
        }
    }

    /**
     * Restarts the ad timer while the ad is visible.
     */
    public void resumeAd() {
        // Only a visible ad gets its timer restarted, so a hidden ad stays paused.
        if (null != adView) {
            if (adView.getVisibility() == View.VISIBLE) {
                adView.startTimer();
            }
        }
    }

    /**
     * Turns off the ad timer while the ad is visible.
     */
    public void stopAdTimer() {
        if (null != adView) {
            if (adView.getVisibility() == View.VISIBLE) {
                adView.setTimerEnabled(false);
            }
        }
    }

    /**
     * display the cover image
     */
    public void showCover() {
        // The old bitmap is cleared before the new load so a previous video's cover does not flash
        // while loading.
        backgroundLayout.setVisibility(VISIBLE);
        coverImage.setImageBitmap(null);
        coverImage.setVisibility(View.VISIBLE);

        VideoModel video = VPlayerManager.getPlayer().getVideoModel();
        String url = "";
        if (video != null) {
            url = video.getCoverUrl();
        }
        // An empty cover url is reported with code 1, and loadBitmap is still called with it.
        if (TextUtils.isEmpty(url)) {
            PlayerEventReporter.reportPosterLoad(1);
        }
        DimenUtils.loadBitmap(url, new BitmapLoadListener(this));
    }

    /**
     * hideCover
     */
    public void hideCover() {
        coverImage.setVisibility(View.GONE);
        backgroundLayout.setVisibility(GONE);
    }

    /**
     * clear cover
     */
    public void clearCover() {
        coverImage.setImageBitmap(null);
    }

    /**
     * hide lock orientation button
     */
    public void hideLockButton() {
        lockButton.setVisibility(INVISIBLE);
    }

    /**
     * show lock orientation button
     */
    public void showLockButton() {
        lockButton.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passes touches to the tap detector and, unless the orientation is locked,
     * to the video gesture handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureDetector.onTouchEvent(event)) {
            if (!VPlayerManager.getManager().isOrientationLocked()) {
                videoGesture.onTouchEvent(event);
            }

            // Claiming ACTION_DOWN is what keeps later move and up events of the same touch coming
            // to this view; other actions fall back to the default handling.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(event);
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * After playback ends a tap changes nothing but is still consumed. While orientation is locked
     * a tap only toggles the lock button: showing it schedules auto hide with 0, hiding it also
     * hides the controls.
     */
    public boolean handleSingleTap(final MotionEvent ev) {

        if (!VPlayerManager.getBVideoPlayer().isEnd()) {
            controlView.refreshLongVideoButton();
            if (!VPlayerManager.getManager().isOrientationLocked()) {
                resetControlView();
                requestLayout();

            } else {
                if (lockButton.getVisibility() != View.VISIBLE) {
                    showLockButton();
                    controlView.scheduleAutoHide(0);
                } else {
                    hideLockButton();
                    controlView.setControlsVisibility(INVISIBLE);
                }
            }
        }

        return true;
    }

    /**
     * Maps a drag to a clamped target, shows the forward or back overlay with that time over the
     * total duration, and hides the control view.
     */
    @Override
    public void onSeekChanged(int current, int seekInc) {
        // seekInc is recomputed from the validated target, so the forward or back choice and the
        // logged delta match the position shown. For example, with current 590 and inc +30, if
        // clampPosition returns 600, seekInc becomes 10.
        int destPositon = controlView.getSeekBarCurrent().clampPosition(current + seekInc);
        // A zero increment is treated as forward, so the forward overlay shows when the target
        // does not move.
        seekInc = destPositon - current;

        // Long videos, whose seek bar maximum reaches TimeConstants.secondsPerHour, pass true to
        // formatTime for both labels so they use the same form.
        boolean useInt = controlView.getSeekBarCurrent().getSeekBarMax() >= TimeConstants.secondsPerHour;
        String playTime = BdMiscUtils.formatTime(destPositon, useInt);
        String allTime = BdMiscUtils.formatTime(VPlayerManager.getManager().getDuration(), useInt);
        String timeInfo = playTime + " / " + allTime;
        if (seekInc >= 0) {
            seekForwardView.setVisibility(VISIBLE);
            seekBackView.setVisibility(GONE);
            seekForwardView.setTimeAndDuration(playTime, allTime);
            seekForwardView.syncProgress(destPositon);
            controlView.setVisible(INVISIBLE);
            Log.e("videomsg", "[+" + BdMiscUtils.formatTime(seekInc, false) + "]");
        } else if (seekInc < 0) {
            seekForwardView.setVisibility(GONE);
            seekBackView.setVisibility(VISIBLE);
            seekBackView.setTimeAndDuration(playTime, allTime);
            seekBackView.syncProgress(destPositon);
            controlView.setVisible(INVISIBLE);
            Log.e("videomsg", "[-" + BdMiscUtils.formatTime(Math.abs(seekInc), false) + "]");
        }

        seekBackView.requestLayout();
        seekForwardView.requestLayout();

        // The seek bar moves only while the control view is still visible; the overlays above call
        // controlView.setVisible(INVISIBLE) first.
        if(controlView.getVisibility() == View.VISIBLE){
            seekToPosition(current + seekInc);
        }
    }

    /**
     * Hides the controls through the player core before moving the seek bar thumb to the given
     * position.
     */
    public void seekToPosition(int positon) {
        playerCore.setControlsVisible(false);
        controlView.setSeekBarPosition(positon);
    }

    /**
     * Volume keys are consumed only while the player is locked; otherwise false is returned and
     * the key goes on to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        if (VPlayerManager.getManager().isPlayerLocked()){
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                int min = BdVolumeUtils.getVolume(mContext);
                // min is the volume one step down; at 1 or below the result is 0, so the volume is
                // set to 0 and the muted indicator shows "0%".
                min--;
                if (min <= 0) {
                    volumeUpView.setVisibility(INVISIBLE);
                    volumeDownView.setMsg("0%");
                    BdVolumeUtils.setVolume(ActivityTracker.getInstance().getAppContext(), 0);
                    showIndicator(volumeDownView, 1000);
                } else {
                    volumeDownView.setVisibility(INVISIBLE);
                    BdVolumeUtils.setVolume(ActivityTracker.getInstance().getAppContext(), BdVolumeUtils.getVolume(ActivityTracker.getInstance().getAppContext()) - 1);
                    min = BdVolumeUtils.getVolume(ActivityTracker.getInstance().getAppContext());
                    // Percent is taken after the decrement, for example level 5 of 15 goes to 4
                    // and shows 4 / 15 * 100 = 26.67, truncated to 26%.
                    int percentage = (int) ((float) min / (float) BdVolumeUtils.getMaxVolume(ActivityTracker.getInstance().getAppContext()) * 100);
                    volumeUpView.setMsg("" + percentage + "%");
                    showIndicator(volumeUpView, 1000);
                }
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeDownView.setVisibility(INVISIBLE);
                // Raises one step and shows the new level on the up indicator for one second;
                // hiding the down view keeps the two icons from showing together.
                BdVolumeUtils.setVolume(ActivityTracker.getInstance().getAppContext(), BdVolumeUtils.getVolume(ActivityTracker.getInstance().getAppContext()) + 1);
                int current = BdVolumeUtils.getVolume(ActivityTracker.getInstance().getAppContext());
                int percentage = (int) ((float) current / (float) BdVolumeUtils.getMaxVolume(ActivityTracker.getInstance().getAppContext()) * 100);
                volumeUpView.setMsg("" + percentage + "%");
                showIndicator(volumeUpView, 1000);
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void onVolumeChanged(float current) {
        if (playerCore != null) {
            int percentage = (int) (current / BdVolumeUtils.getMaxVolume(ActivityTracker.getInstance().getAppContext()) * 100);
            if (percentage == 0) {
                if (volumeDownView.getVisibility() == INVISIBLE) {
                    // Views are swapped only when the matching one is hidden, so repeated changes
                    // in the same range do not relayout again.
                    if (volumeUpView.getVisibility() == VISIBLE) {
                        volumeUpView.setVisibility(INVISIBLE);
                        volumeUpView.requestLayout();
                    }
                    volumeDownView.setVisibility(VISIBLE);
                    volumeDownView.requestLayout();
                }
            } else {
                if (volumeUpView.getVisibility() == INVISIBLE) {
                    if (volumeDownView.getVisibility() == VISIBLE) {
                        volumeDownView.setVisibility(INVISIBLE);
                        volumeDownView.requestLayout();
                    }
                    volumeUpView.setVisibility(VISIBLE);
                    volumeUpView.requestLayout();
                }
            }
            volumeUpView.setMsg("" + percentage + "%");
            volumeDownView.setMsg("" + percentage + "%");
            controlView.setVisible(INVISIBLE);
            // Level is truncated before applying, so 0.9 sets volume 0.
            BdVolumeUtils.setVolume(ActivityTracker.getInstance().getAppContext(), (int) current);
        }
    }

    /**
     * Target is current + seekInc truncated to int; the same value is reported, sought to and sent
     * to the barrage, which gets 0 for a negative target. Controls come back and playback resumes
     * after the seek.
     */
    @Override
    public void onSeekEnd(int current, float seekInc) {
        if (playerCore != null) {
            PlayerEventReporter.onSeekComplete();
            PlayerEventReporter.reportDragSeekBarProgress(current, (int) (current + seekInc));
            playerCore.seekTo((int) (current + seekInc));
            playerCore.setControlsVisible(true);
            barrageController.handleOperation(BarrageOperation.SEEK, Math.max((int) (current + seekInc), 0));
            VPlayerManager.getPlayer().resume();
        }
    }

    @Override
    public void onVolumeGestureEnd() {
        PlayerEventReporter.reportVolumeComplete();
    }

    /**
     * percent runs on a 0 to 255 scale: 204 shows 204 / 255 * 100 = 80%, and the raw value,
     * truncated to int, is applied to the current activity.
     */
    @Override
    public void onBrightnessChanged(float percent) {
        if (playerCore != null) {
            brightnessView.setVisibility(VISIBLE);
            brightnessView.requestLayout();
            brightnessView.setMsg((int) (percent / 255.0f * 100) + "%");
            controlView.setVisible(INVISIBLE);
            BdBrightUtils.setBrightness(ActivityTracker.getInstance().getCurrentActivity(), (int) percent);
        }
    }

    /**
     * Any gesture state change hides all five gesture overlays; newGesture itself is not read.
     */
    @Override
    public void onGestureStateChanged(BdVideoGesture.VideoPluginGesture newGesture) {
        seekForwardView.setVisibility(INVISIBLE);
        seekBackView.setVisibility(INVISIBLE);
        volumeUpView.setVisibility(INVISIBLE);
        volumeDownView.setVisibility(INVISIBLE);
        brightnessView.setVisibility(INVISIBLE);
    }

    /**
     * if visible==View.VISIBLE, hide the play/pause button and the refresh button;
     * then apply visible to the cache progress view if it differs
     *
     */
    public void setCacheViewVisiable(int visible) {
        // Logs a stack trace on every call to show who changed the cache view.
        BdVideoLog.logStackTrace("visiable " + visible);
        if (visible == VISIBLE) {
            controlView.setPlayBtnVisible(false);
            refreshButton.setVisibility(INVISIBLE);
        }
        // The loading state is pushed only when it differs from the current visibility, avoiding
        // redundant updates.
        if (loadingView.getVisibility() != visible) {
            loadingView.updateLoadingState(visible);
        }
    }

    /**
     *如果需要刷新，播放暂停按钮消失，显示刷新按钮
     */
    public void setRoateButton(boolean isRotate){
        // true swaps the play button for the refresh button and stops the spinner; false hides
        // refresh and restores the play button without touching the spinner.
        if(isRotate){
            refreshButton.setVisibility(VISIBLE);
            loadingView.updateLoadingState(INVISIBLE);
            controlView.setPlayBtnVisible(false);
        }else {
            refreshButton.setVisibility(INVISIBLE);
            controlView.setPlayBtnVisible(true);
        }
    }

    /**
     * hide the screen adjust, volume down and brightness indicators
     */
    public void hideIndicators() {
        // volumeUpView is left alone here, so showing it through showIndicator does not hide it
        // first.
        screenAdjustDisableView.setVisibility(View.INVISIBLE);
        screenAdjustEnableView.setVisibility(View.INVISIBLE);
        volumeDownView.setVisibility(INVISIBLE);
        brightnessView.setVisibility(INVISIBLE);
    }

    /**
     * Only one delayed hide of code 1 stays queued: earlier pending hides are dropped, so an
     * indicator shown before may stay visible. A GONE view matches neither branch and is left
     * untouched.
     */
    public void showIndicator(View v, int time) {
        hideIndicators();
        handler.removeMessages(1);
        if (v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
            requestLayout();
            sendHideMessage(v, 1, time);
        } else if (v.getVisibility() == View.VISIBLE) {
            handler.removeMessages(1);
            sendHideMessage(v, 1, time);
        }
    }

    /**
     * Posts msg code type with the view as obj after times milliseconds; nothing is posted for a
     * null or not visible view, so MainHandler case 1 never receives null.
     */
    public void sendHideMessage(View v, int type, int times) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            handler.sendMessageDelayed(handler.obtainMessage(type, v), times);
        }
    }
    @Override
    public void onClick(View v) {
        // Offline taps only show a toast; a play url equal to the literal "error_shuoshu_url"
        // shows the spinner instead of reloading; otherwise the refresh button is cleared and the
        // player resumes. The reload is reported in all three cases.
        if (v.equals(refreshButton) || v.getId() == R.id.bt_retry) {
            if (!BdNetUtils.isNetworkConnected(ActivityTracker.getInstance().getAppContext())){
                ToastBuilder.makeText(mContext, R.string.player_message_network_down)
                        .show();
            }
            else if ("error_shuoshu_url".equals(VideoPluginHolder.getInstance().getPlayUrl())) {
                setCacheViewVisiable(View.VISIBLE);
            } else {
                setRoateButton(false);
                VPlayerManager.getPlayer().resumeVPlayer(false);
            }
            PlayerEventReporter.reportReload();
        } else if (v.equals(lockButton)) {
            // Locking also hides the controls after 100 ms; the icon is refreshed for both
            // directions.
            if (VPlayerManager.getManager().isOrientationLocked()) {
                VPlayerManager.getManager().setOrientationLocked(false);
                PlayerEventReporter.reportClickUnLock();
            } else {
                VPlayerManager.getManager().setOrientationLocked(true);
                hideControlDelayed(100);
                PlayerEventReporter.reportClickLock();
            }
            updateLockButton();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BdVideoLog.d(TAG, "onAttachedToWindow()");
        // Starts the seek bar and clock loops; onDetachedFromWindow removes both codes so they
        // stop while detached.
        sendHideMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        BdVideoLog.d(TAG, "onDetachedFromWindow()");
        removeHideMessages();
        super.onDetachedFromWindow();
    }

    private void sendHideMessages() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(12));
            handler.sendMessage(handler.obtainMessage(13));
        }
    }

    private void removeHideMessages() {
        if (handler != null) {
            handler.removeMessages(12);
            handler.removeMessages(13);
        }
    }

    /**
     * Rebuilds the end screen for the current model: any old one is removed from replayLayout
     * first so only one is present. Quick-share models get the quick share view and
     * ReplayClickListener, others the standard view and ReplayAltClickListener; it stays hidden
     * until playback ends.
     */
    public void initPlayEndView() {
        updateTitleBar();
        if (playEndView != null) {
            replayLayout.removeView(playEndView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        isQuickShare = VPlayerManager.getPlayer().getVideoModel().isQuickShare();
        if (isQuickShare) {
            playEndView = new BdVideoQuickShareView(mContext);
            playEndView.setOnItemClickListener(new ReplayClickListener(this));
        } else {
            playEndView = new BdVideoStandardView(mContext);
            playEndView.setOnItemClickListener(new ReplayAltClickListener(this));
        }

        playEndView.setVisibility(View.INVISIBLE);
        replayLayout.addView(playEndView, params);
    }

    private void updateTitleBar() {
        // Share button is VISIBLE when the model settings allow sharing and GONE otherwise,
        // matching the end screen's share panel.
        boolean isHasShare = VPlayerManager.getPlayer().getVideoModel().getSettings().hasShare();
        controlView.getTitleBarView().setShareVisibility(isHasShare ? View.VISIBLE : View.GONE);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true for the tap-up lets the detector report the event as consumed; the tap
         * itself is handled in onSingleTapConfirmed, which fires only when no second tap follows.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            return handleSingleTap(ev);
        }

        /**
         * Double tap toggles pause and resume, but only with orientation unlocked, playback not
         * ended and a player present; otherwise false is returned so onTouchEvent can pass the
         * touch on.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean consume = false;
            if (!VPlayerManager.getManager().isOrientationLocked()) {
                if (VPlayerManager.getBVideoPlayer().isEnd()){
                    return consume;
                }
                if (getPlayerOf(VideoMainView.this) != null) {
                    if (getPlayerOf(VideoMainView.this).isPlaying()) {
                        getPlayerOf(VideoMainView.this).pause();
                    } else {
                        getPlayerOf(VideoMainView.this).resume();
                    }
                    consume = true;
                }
            }
            return consume;
        }
    }

    /**
     * Sets visibility only when it differs from the current value.
     */
    private void setViewVisibility(View view, int visibility) {
        if (visibility != view.getVisibility()){
            view.setVisibility(visibility);
        }
    }

    public class DanmakuBarrageController extends BarrageViewController {

        public DanmakuBarrageController(DanmakuView danmakuView) {
            super(danmakuView);
        }

        /**
         * Barrage visibility is applied to the danmaku view first, then mirrored to the control
         * view's barrage toggle so both stay in step.
         */
        @Override
        protected void setBarrage(int visibility) {
            super.setBarrage(visibility);
            getControlViewOf(VideoMainView.this).setBarrage(visibility);
        }
    }
}
