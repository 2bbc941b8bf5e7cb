/*
 * Builds the player's root frame, which stacks the playback surface layer, the full-screen control
 * layer, the embedded control layer, the BayWinView layer and the tucaoContent container, all full
 * size and all driven by one VideoControl. The play mode picks which control layer is shown, and
 * player-state updates go only to the layer for that mode. Touch, night-mode and barrage events
 * are passed down to the child layers, with barrage operations sent to both the embedded and the
 * full-screen layer. Layers are built during construction, and some getters rebuild a layer whose
 * field has been set to null. When this view becomes INVISIBLE, playback is paused unless the
 * player is an ad player.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.player.BVideoSurfacePlayer;
import com.baidu.searchbox.video.videoplayer.ui.AdThemeable;
import com.baidu.searchbox.video.videoplayer.ui.DefaultViewFlags;
import com.baidu.searchbox.video.videoplayer.ui.ViewFlagProvider;
import com.baidu.searchbox.video.videoplayer.ui.danmu.DanmuContainer;
import com.baidu.searchbox.video.videoplayer.ui.baywin.BayWinView;
import com.baidu.searchbox.video.videoplayer.ui.half.EmbeddedMainView;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.AdVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;

/**
 * 视频播放器的根layout
 */
public class VideoRootView extends FrameLayout implements NightModeListener {
    /**
     * Log tag used by every debug message in this view.
     */
    public static String TAG = "BdVideoRootView";

    public EmbeddedMainView embeddedMain;
    public VideoMainView mainView;
    // 底层播放的view
    public TouchBlockerLayout playView;
    public DanmuContainer tucaoContent;
    public VideoControl playerCond;
    public BayWinView baywinView;

    /**
     * Created before init, so it exists before any layer does; it looks up the layer fields only
     * when an operation is sent.
     */
    public BarrageBridge barrageBridge;

    /**
     * May stay null; getVideoUpdateStrategy then uses DefaultViewFlags.DEFAULT.
     */
    public ViewFlagProvider videoUpdateStrategy;

    public VideoRootView(Context context, VideoControl playerCond) {
        super(context);
        this.playerCond = playerCond;
        this.barrageBridge = new BarrageBridge();

        // playerCond must be assigned first, because every layer that init builds is handed it.
        init(context);
    }

    /**
     * The same string goes to three layers without null checks, so this relies on init having
     * built them.
     */
    public void updateSource(String source) {
        embeddedMain.handleSyncAction(source);
        mainView.applySyncAction(source);
        baywinView.onMessage(source);
    }

    /**
     * HALF_MODE shows only the embedded layer and FULL_MODE only the main layer, while baywinView
     * is INVISIBLE in both and keeps its layout space. LIVE_MODE sets all three to GONE through
     * plain setVisibility rather than the layers' own setters. Any other mode leaves visibility as
     * it was.
     */
    public void setPlayMode(AbsVPlayer.PlayMode mode) {
        if (mode == AbsVPlayer.PlayMode.HALF_MODE) {
            embeddedMain.setEmbeddedVisible(true);
            mainView.setViewVisible(false);
            baywinView.setVisibility(View.INVISIBLE);

        } else if (mode == AbsVPlayer.PlayMode.FULL_MODE) {
            embeddedMain.setEmbeddedVisible(false);
            mainView.setViewVisible(true);
            baywinView.setVisibility(View.INVISIBLE);

        } else if (mode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
            embeddedMain.setEmbeddedVisible(false);
            mainView.setViewVisible(false);
            baywinView.setVisibility(View.VISIBLE);
        } else if (mode == AbsVPlayer.PlayMode.LIVE_MODE) {
            embeddedMain.setVisibility(View.GONE);
            mainView.setVisibility(View.GONE);
            baywinView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the player into full screen (true) or back to the page's half mode (false) through the
     * controller, which also turns the screen. Share buttons leave full screen so the share panel
     * shows over the page, and a failed share returns to it. Asking for the mode the player is in
     * does nothing.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen != playerCond.isFullScreen()) {
            // true maps to FULL_MODE and false to HALF_MODE; no other mode can be requested here.
            playerCond.changePlayMode(fullScreen ? AbsVPlayer.PlayMode.FULL_MODE : AbsVPlayer.PlayMode.HALF_MODE);
        }
    }

    /**
     * 更新节目状态
     */
    public void updateCondition(AbsVPlayer.PlayMode mode, BVideoPlayer.PLAYER_COND cond, int info) {
        // In LIVE_MODE the state is dropped, since setPlayMode has set all three layers to GONE.
        if (mode == AbsVPlayer.PlayMode.LIVE_MODE) {

        } else if (mode == AbsVPlayer.PlayMode.HALF_MODE) {
            embeddedMain.onPlayerCondChanged(cond, info);

        } else if (mode == AbsVPlayer.PlayMode.FULL_MODE) {
            mainView.onPlayerCondChanged(cond, info);

        } else if (mode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
            baywinView.updatePlayerState(cond, info);
        }
    }

    /**
     * Re-sends the manager's current mode and player state with info 0, so only the layer for that
     * mode refreshes.
     */
    public void updateView() {
        updateCondition(VPlayerManager.getManager().getPlayMode(),
                VPlayerManager.getManager().getPlayer().getPlayerCond(), 0);
    }

    /**
     * Does nothing if playView is null or already holds this exact view; it reads the field
     * directly, so it never creates playView.
     */
    public void addPlayView(View view) {
        if (playView != null && !hasVideoView(view)) {
            FrameLayout.LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Clears playView through PlayerUtils before the new surface view is added.
            PlayerUtils.clearHolder(playView);
            playView.addView(view, lp);
        }
    }

    /**
     * Compares by reference and checks only direct children of playView.
     */
    public boolean hasVideoView(View view) {
        if (playView != null) {
            int count = playView.getChildCount();
            for (int i = 0; i < count; i++) {
                View tmp = playView.getChildAt(i);
                if (view == tmp) {
                    BdVideoLog.d(TAG, "hasSameVideoView");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        BdVideoLog.d(TAG, "onConfig " + newConfig.orientation);
        // Only PREPARING and PREPARED_CACHE are re-sent after a configuration change, with the
        // player's last position as info; other states are left alone. This happens before super
        // is called.
        BVideoPlayer.PLAYER_COND param = VPlayerManager.getManager().getPlayer().getPlayerCond();
        if (param == BVideoPlayer.PLAYER_COND.PREPARED_CACHE || param == BVideoPlayer.PLAYER_COND.PREPARING) {
            updateCondition(VPlayerManager.getManager().getPlayMode(), param, VPlayerManager.getManager().getPlayer().getLastPosition());
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * This method and the four overrides after it only log or defer to the superclass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void requestLayout() {
        BdVideoLog.d(TAG, "requestLayout");
        super.requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        BdVideoLog.d(TAG, "visibility " + visibility);
        super.setVisibility(visibility);
    }

    @Override
    protected void detachViewFromParent(View child) {
        BdVideoLog.d(TAG, "detachViewFromParent");
        super.detachViewFromParent(child);
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        BdVideoLog.d(TAG, "visibility " + visibility);
        // Only INVISIBLE pauses playback, so a change to GONE or VISIBLE never pauses. An
        // AdVPlayer returns early and keeps playing, and super is still called on both paths.
        if (visibility == View.INVISIBLE) {
            if (VPlayerManager.getPlayer() instanceof AdVPlayer) {
                super.onVisibilityChanged(view, visibility);
                return;
            }
            if (VPlayerManager.getPlayer().isPlaying()) {
                VPlayerManager.getManager().pause();
            }
        }
        super.onVisibilityChanged(view, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        BdVideoLog.d(TAG, "visibility " + visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Add order sets drawing order: playView at the bottom, then mainView, embeddedMain and
     * baywinView, with tucaoContent on top. All five share one MATCH_PARENT LayoutParams instance.
     */
    public void init(Context context) {
        FrameLayout.LayoutParams baseLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        playView = new TouchBlockerLayout(context, playerCond);
        addView(playView, baseLayoutParams);

        mainView = new VideoMainView(context, playerCond);
        addView(mainView, baseLayoutParams);

        embeddedMain = new EmbeddedMainView(context, playerCond);
        addView(embeddedMain, baseLayoutParams);

        baywinView = new BayWinView(context, playerCond);
        addView(baywinView, baseLayoutParams);

        // 弹幕根容器
        tucaoContent = new DanmuContainer(context);
        addView(tucaoContent, baseLayoutParams);


        // Subscribes this view for night-mode changes, which arrive in onNightModeChanged.
        NightModeHelper.subscribe(this, this);
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        applyNightMode(this, isNight);
    }

    /**
     * Walks the whole subtree depth first. A child that is both AdThemeable and a ViewGroup is
     * themed first and then has its own children visited.
     */
    private void applyNightMode(ViewGroup view, boolean isNight) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof AdThemeable) {
                ((AdThemeable) child).applyTheme(isNight);
            }
            if (child instanceof ViewGroup) {
                applyNightMode((ViewGroup) child, isNight);
            }
        }
    }

    /**
     * 控制danmuvisible
     */
    public void setDanmakuVisible(boolean visible) {
        // Resumes or stops the continue bar of the layer for the current mode; in any mode other
        // than HALF_MODE or FULL_MODE nothing happens. The getters create a missing layer first.
        if (visible) {
            if (AbsVPlayer.PlayMode.HALF_MODE.equals(playerCond.getPlayMode())) {
                getEmbeddedMain().resumeContinueBar();
            } else if (AbsVPlayer.PlayMode.FULL_MODE.equals(playerCond.getPlayMode())) {
                getMainView().resumeContinueBar();
            }
        } else {
            if (AbsVPlayer.PlayMode.HALF_MODE.equals(playerCond.getPlayMode())) {
                getEmbeddedMain().stopContinueBar();
            } else if (AbsVPlayer.PlayMode.FULL_MODE.equals(playerCond.getPlayMode())) {
                getMainView().stopContinueBar();
            }
        }
    }

    /**
     * Enabling shows the embedded continue bar but only loads the recommend list in the main view;
     * disabling dismisses the continue bar in both.
     */
    public void setContinuePlay(boolean enabled) {
        if (enabled) {
            getEmbeddedMain().showContinueBar();
            getMainView().loadRecommendList();
        } else {
            getEmbeddedMain().dismissContinueBar();
            getMainView().dismissContinueBar();
        }
    }

    /**
     * Touches are forwarded only in bay-win mode and only when baywinView exists.
     */
    public void forwardTouch(MotionEvent event, int x, int y) {
        if (playerCond.isBayWinMode() && baywinView != null)
            baywinView.sendTouchEventOnBay(event, x, y);
    }

    /**
     * When the field is null, a new VideoMainView is built with the activity reported by
     * ActivityTracker as its context.
     */
    public VideoMainView getMainView() {
        if (mainView == null) {
            mainView = new VideoMainView(ActivityTracker.getInstance().getCurrentActivity(), playerCond);
        }
        return mainView;
    }

    public EmbeddedMainView getEmbeddedMain() {
        if (embeddedMain == null) {
            embeddedMain = new EmbeddedMainView(ActivityTracker.getInstance().getCurrentActivity(), playerCond);
            // A rebuilt layer is appended with default params, so it draws above every existing
            // child, including tucaoContent.
            addView(embeddedMain);
        }
        return embeddedMain;
    }

    public TouchBlockerLayout getPlayView() {
        if (playView == null) {
            playView = new TouchBlockerLayout(ActivityTracker.getInstance().getCurrentActivity(), playerCond);
            addView(playView);
        }
        return playView;
    }

    /**
     * This method and the two rotate-cache ones below check the fields for null instead of using
     * the getters, so they never create layers.
     */
    public void setAdViewVisibility(int visibility) {
        if (embeddedMain != null) {
            embeddedMain.setAdViewVisibility(visibility);
        }
        if (mainView != null) {
            mainView.setAdViewVisibility(visibility);
        }
    }

    /**
     * resumeAd is sent to both layers.
     */
    public void showRotateCache() {
        if (embeddedMain != null) {
            embeddedMain.resumeAd();
        }
        if (mainView != null) {
            mainView.resumeAd();
        }
    }

    /**
     * The two layers get different calls: unmuteAd on the embedded layer and stopAdTimer on the
     * main layer.
     */
    public void hideRotateCache() {
        if (embeddedMain != null) {
            embeddedMain.unmuteAd();
        }
        if (mainView != null) {
            mainView.stopAdTimer();
        }
    }

    public void setRotateCacheVisiable(int visibility) {
        if (embeddedMain != null) {
            embeddedMain.setRotateCacheVisiable(visibility);
        }
        if (mainView != null) {
            mainView.setRotateCacheVisiable(visibility);
        }
    }

    public DanmuContainer getTucaoContent() {
        return tucaoContent;
    }

    public BayWinView getBaywinView() {
        return baywinView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BdVideoLog.d(TAG, "ontouchevent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On ACTION_DOWN in half mode with flag D set, the embedded layer toggles. This
                // runs before the player-type check, so it also happens when the event is not
                // consumed.
                if (VPlayerManager.getManager().isHalfMode() && getVideoUpdateStrategy().isFlagD())
                    embeddedMain.onTouchToggle(event);
                break;
            default:
                break;
        }
        // With a BVideoSurfacePlayer the event is not consumed, so it goes back up to the parent;
        // other players get FrameLayout's default handling.
        if (VPlayerManager.getBVideoPlayer() instanceof BVideoSurfacePlayer) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public BarrageBridge getBarrageController() {
        return barrageBridge;
    }

    public void setVideoUpdateStrategy(ViewFlagProvider videoUpdateStrategy) {
        this.videoUpdateStrategy = videoUpdateStrategy;
    }

    private ViewFlagProvider getVideoUpdateStrategy() {
        return videoUpdateStrategy != null ? videoUpdateStrategy : DefaultViewFlags.DEFAULT;
    }

    /**
     * Goes through the getters, so a missing layer is created before its end view is reset.
     */
    public void releaseViews() {
        if (getEmbeddedMain().getEmbeddedView() != null) {
            getEmbeddedMain().getEmbeddedView().replaceEndView();
        }
        if (getMainView() != null) {
            getMainView().initPlayEndView();
        }
    }

    /**
     * Inner class, so it reads embeddedMain and mainView when each operation runs and sends it to
     * both layers, visible or not. Every operation except add first checks that barrage is
     * enabled.
     */
    public class BarrageBridge extends BarrageViewController {
        @Override
        protected void onBarrageAdd(String barrage) {
            // Added barrage text is forwarded even when barrage is disabled.
            embeddedMain.getBarrageController().handleOperation(BarrageOperation.ADD, barrage);
            mainView.getBarrageController().handleOperation(BarrageOperation.ADD, barrage);
        }

        @Override
        protected void onBarrageSeek(final int pos) {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.SEEK, pos);
                mainView.getBarrageController().handleOperation(BarrageOperation.SEEK, pos);
            }
        }

        @Override
        protected void onBarrageStart(final int pos) {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.START, pos);
                mainView.getBarrageController().handleOperation(BarrageOperation.START, pos);
            }
        }

        @Override
        protected void onBarragePause() {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.PAUSE);
                mainView.getBarrageController().handleOperation(BarrageOperation.PAUSE);
            }
        }

        @Override
        protected void onBarrageResume() {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.RESUME);
                mainView.getBarrageController().handleOperation(BarrageOperation.RESUME);
            }
        }

        @Override
        protected void onBarrageStop() {
            if (BarrageViewController.isBarrageEnabled()) {
                VideoData model = playerCond.getVPlayer().getVideoModel().getVideoData();
                // Stop goes further and requires current video data that reports barrage; when it
                // is null or has none, neither layer is told to stop.
                if (model == null || !model.hasBarrage()) return;
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.STOP);
                mainView.getBarrageController().handleOperation(BarrageOperation.STOP);
            }
        }

        @Override
        protected void onBarrageClear() {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.CLEAR);
                mainView.getBarrageController().handleOperation(BarrageOperation.CLEAR);
            }
        }

        @Override
        protected void onBarrageSwitch(final boolean on) {
            if (BarrageViewController.isBarrageEnabled()) {
                embeddedMain.getBarrageController().handleOperation(BarrageOperation.SWITCH, on);
                mainView.getBarrageController().handleOperation(BarrageOperation.SWITCH, on);
            }
        }
    }

}
