/*
 * Builds and drives the half-screen player panel as a FrameLayout that stacks background, cover,
 * mask, danmaku layer, thin seek bar, control overlay, loading spinner, error layouts and continue
 * bar, with later children drawn on top. Player state changes come in through onPlayerCondChanged,
 * sync actions through handleSyncAction and touches through onTouchToggle, and each one switches
 * child visibility, often gated by flags from the current ViewFlagProvider. While the view is
 * attached, a main-looper handler polls the player manager every 500 ms. Each poll feeds the seek
 * bar and overlay and fires progress callbacks at 10%, one third and 80% of the duration. Retry,
 * continue and free-play buttons all share one onClick, which tells them apart by view id.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoPopupInfo;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoTipInfo;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.content.DurationUtils;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.stats.TucaoReporter;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.barrage.view.DanmakuView;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.ui.AdThemeable;
import com.baidu.searchbox.video.videoplayer.ui.DefaultViewFlags;
import com.baidu.searchbox.video.videoplayer.ui.EmbeddedAdView;
import com.baidu.searchbox.video.videoplayer.ui.ViewFlagProvider;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoSeekBar;
import com.baidu.searchbox.video.videoplayer.ui.full.CacheView;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 播放器小面板主界面
 */
public class EmbeddedMainView extends FrameLayout implements View.OnClickListener, AdThemeable {

    /**
     * Converted from 32 dp and 8 dp to pixels once, when the class is loaded.
     */
    public static final int LARGE_PADDING = DimenUtils.dpToPx(32.0f);
    public static final int SMALL_PADDING = DimenUtils.dpToPx(8.0f);

    /**
     * Null until showNetTipsView first runs, which is why showCoverImage and hideNetTips check it;
     * each call inflates a new layout and adds it as the topmost child.
     */
    public ViewGroup netTipsLayout;

    public CacheView loadingView;
    public ImageView coverImage;
    public BdVideoSeekBar seekBar;
    public BdEmbeddedContinueBar continueBar;
    public EmbeddedAdView adView;
    public BdEmbeddedView embeddedView;

    public DanmakuView danmakuView;
    public BarrageController barrageController;
    public Context mContext;

    public LinearLayout netErrorLayout;
    public LinearLayout playErrorLayout;

    /**
     * Bound to the main looper so the progress polling and the view updates it makes run on the UI
     * thread, wherever the refresh is triggered from.
     */
    public MainHandler handler = new MainHandler(Looper.getMainLooper());
    /**
     * The flags are read on each state change, click and strategy apply, so a replacement from
     * setVideoUpdateStrategy affects the next event; applyUpdateStrategy pushes the flags that are
     * held by views.
     */
    public ViewFlagProvider updateStrategy = DefaultViewFlags.DEFAULT;

    public View maskView;
    public RelativeLayout backgroundLayout;

    /**
     * Each flag keeps its progress callback to one firing per upward crossing, and is cleared
     * whenever the position falls back below the threshold, so seeking back and replaying reports
     * again; reportedHalf guards the one-third threshold.
     */
    public boolean reportedHalf;
    public boolean reportedAlmostEnd;
    public boolean reportedTenth;

    /**
     * Inner class, so it can reach the panel's fields and the reporting flags through
     * EmbeddedMainView.this.
     */
    private class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            BdVideoLog.d("BdEmbeddedMainView","handlemessage@BdEmbeddedMainView " + msg.what);
            // Message 12 is the only handled message: a self-rescheduling progress refresh started
            // in onAttachedToWindow.
            switch (msg.what) {
                // 刷新进度
                case 12:
                    // Position, duration and buffered values are all read from the shared manager
                    // singleton, not from this view.
                    int currentTime = VPlayerManager.getManager().getCurrentPosition();
                    int totalTime = VPlayerManager.getManager().getDuration();
                    int bufferPercent = VPlayerManager.getManager().getBufferedPosition();

                    // Threshold checks are skipped while the duration is zero or negative, where
                    // the ratio has no meaning; the seek bar below is still updated.
                    if (totalTime > 0) {
                        // Example: with totalTime 90000 and currentTime 30000 the ratio reaches
                        // 1/3, so the callback fires once and reportedHalf stays true until the
                        // ratio drops under 1/3.
                        if ((currentTime / (float)totalTime) >= (1.0f/3.0f) && !reportedHalf) {
                            PlayerCallbackInvoker.notifyPlay1Third(PlayerRegistry.getListener("player"));
                            reportedHalf = true;
                        } else if ((currentTime / (float)totalTime) < (1.0f/3.0f)) {
                            reportedHalf = false;
                        }

                        // The flag is set only when a player with a suffix-ad listener exists, so
                        // without one this check is retried on every tick past 80%.
                        if ((currentTime / (float)totalTime) >= (4.0f/5.0f) && !reportedAlmostEnd) {
                            BaseVPlayer player = VPlayerManager.getPlayer();
                            if (player != null && player.getSuffixAdListener() != null) {
                                player.getSuffixAdListener().onPlaybackNearEnd();
                                reportedAlmostEnd = true;
                            }
                        } else if ((currentTime / (float)totalTime) < (4.0f/5.0f)) {
                            reportedAlmostEnd = false;
                        }

                        // Example: with totalTime 60000, the ten-percent callback fires on the
                        // first tick at or after 6000.
                        if ((currentTime / (float)totalTime) >= (1.0f/10.0f) && !reportedTenth) {
                            PlayerCallbackInvoker.notifyTenPercent(PlayerRegistry.getListener("player"));
                            reportedTenth = true;
                        } else if ((currentTime / (float)totalTime) < (1.0f/10.0f)) {
                            reportedTenth = false;
                        }
                    }

                    // The overlay is updated only while it is on screen; onTouchToggle refreshes
                    // it directly before showing it.
                    if (embeddedOf(EmbeddedMainView.this).isShown()) {
                        embeddedOf(EmbeddedMainView.this).updateProgress(currentTime, totalTime, bufferPercent);
                    }
                    // The thin seek bar takes the raw millisecond values as max and progress, so
                    // no scaling is needed.
                    seekBarOf(EmbeddedMainView.this).setMax(totalTime);
                    seekBarOf(EmbeddedMainView.this).setProgress(currentTime);
                    seekBarOf(EmbeddedMainView.this).setBufferingProgress(bufferPercent);
                    // Reschedules itself every 500 ms; the loop ends only when
                    // removeRefreshMessage drops pending 12 messages on detach.
                    sendMessageDelayed(obtainMessage(12), 500);
                    break;
                default:
                    break;
            }
        }
    }

    public EmbeddedMainView(Context context, VideoControl control) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Children are added in z-order: each later addView draws above the earlier ones, so the
     * continue bar is topmost at the end of init.
     */
    private void init() {
        // Inflated without a parent, so addView gives it the FrameLayout default params, which
        // fill the panel.
        backgroundLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.bd_backgroud_portrait_layout, null);
        addView(backgroundLayout);

        // 封面
        coverImage = new ImageView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setLayoutParams(params);
        addView(coverImage, params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView = new View(mContext);
        // 0x4d alpha is about 30% black, used to dim the cover when flag E shows the mask at
        // playback end.
        maskView.setBackgroundColor(0x4d000000);
        maskView.setVisibility(INVISIBLE);
        addView(maskView, params);

        // 弹幕
        danmakuView = new DanmakuView(mContext, false);
        // The controller drives the danmaku view and also forwards barrage state to the control
        // overlay.
        barrageController = new BarrageController(danmakuView);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(danmakuView, params);

        // 进度条
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The negative margin shifts the bar 4 dp past the bottom edge.
        params.bottomMargin = DimenUtils.dpToPx(-4.0f);
        // Thumb hidden and dragging off: the bar only displays progress; seeking happens
        // elsewhere.
        seekBar = new BdVideoSeekBar(mContext, 2);
        seekBar.setThumbScaleVisible(false);
        seekBar.setDragable(false);
        addView(seekBar, params);

        // 控件
        embeddedView = new BdEmbeddedView(mContext);
        // The controls start hidden and appear on touch or during preparing when the model's
        // settings ask for them.
        embeddedView.setVisibility(INVISIBLE);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(embeddedView, params);

        // loading
        params = new LayoutParams(DimenUtils.dpToPx(300.0f), DimenUtils.dpToPx(300.0f));
        loadingView = new CacheView(mContext);
        // Both the spinner state and the container start invisible; setRotateCacheVisiable later
        // changes only the spinner state.
        loadingView.updateLoadingState(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        params.gravity = Gravity.CENTER;
        addView(loadingView, params);

        // 播放失败
        playErrorLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.play_error_layout, null);
        // Retry clicks go to onClick, which resumes playback or shows a toast depending on
        // connectivity.
        playErrorLayout.findViewById(R.id.play_error_layout_retry).setOnClickListener(this);
        addView(playErrorLayout);

        //网络错误
        netErrorLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.net_error_layout, null);
        ((Button) netErrorLayout.findViewById(R.id.bt_retry)).setOnClickListener(this);
        netErrorLayout.setVisibility(View.INVISIBLE);
        addView(netErrorLayout);

        // 底部顺播
        continueBar = new BdEmbeddedContinueBar(mContext);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        addView(continueBar, params);
    }

    public BdEmbeddedView getEmbeddedView() {
        return embeddedView;
    }

    /**
     * Any state other than IDLE_ERR clears both error displays before the state-specific handling
     * below.
     */
    public void onPlayerCondChanged(BVideoPlayer.PLAYER_COND currentState, int extra) {
        if (currentState != BVideoPlayer.PLAYER_COND.IDLE_ERR) {
            setRoateButton(false);
            netErrorLayout.setVisibility(View.GONE);
        }
        // With Java precedence this is (not PAUSE and not RESUME) or player not PREPARED_CACHE, so
        // the block is skipped only when a pause or resume arrives while the player is still
        // caching, which leaves the spinner alone.
        if (currentState != BVideoPlayer.PLAYER_COND.PREPARED_PAUSE && currentState != BVideoPlayer.PLAYER_COND.PREPARED_RESUME
                || VPlayerManager.getBVideoPlayer().getPlayerCond() != BVideoPlayer.PLAYER_COND.PREPARED_CACHE) {
            if (currentState == BVideoPlayer.PLAYER_COND.PREPARING) {
                // 准备中
                embeddedView.setVisibilityDelayed(View.GONE);
                if (updateStrategy.isFlagC()) {
                    setRotateCacheVisiable(View.VISIBLE);
                }
                VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
                if (videoModel != null && videoModel.getSettings().shouldShowControls()) {
                    embeddedView.showThenAutoHide();
                }
            } else if (currentState == BVideoPlayer.PLAYER_COND.PREPARED_CACHE) {
                // Example: extra 100 hides the spinner, while extra 40 keeps it showing.
                if (extra >= 100) {
                    setRotateCacheVisiable(View.INVISIBLE);
                } else {
                    setRotateCacheVisiable(View.VISIBLE);
                }
            } else if (currentState == BVideoPlayer.PLAYER_COND.IDLE_ERR && updateStrategy.isFlagA()) {
                if (BdNetUtils.isNetworkDisconnected()) {
                    netErrorLayout.setVisibility(View.VISIBLE);
                    setRotateCacheVisiable(View.INVISIBLE);
                } else {
                    setRoateButton(true);
                }
            }
            // At playback end the continue bar is offered only on Wi-Fi and only when the model
            // has no ad info, so it cannot overlap an ad.
            if (currentState == BVideoPlayer.PLAYER_COND.IDLE_END) {
                VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
                if (BdNetUtils.isWifi() && videoModel != null && videoModel.getAdInfo() == null) {
                    showContinueBar();
                }
                if (updateStrategy.isFlagE()) {
                    setViewVisibility(maskView, VISIBLE);
                }
            } else {
                // Every other state hides any ad and continue bar left from a previous end.
                setAdViewVisibility(View.INVISIBLE);
                dismissContinueBar();
                if (updateStrategy.isFlagE()) {
                    setViewVisibility(maskView, INVISIBLE);
                }
            }
            if (updateStrategy.isFlagB()) {
                embeddedView.refreshState();
            }
            // The thumb bitmap is decoded again from resources on each handled state change, using
            // a separate drawable for the TTS player type.
            if (VPlayerManager.getPlayer().getVPType() == AbsVPlayer.VPType.VP_TTS) {
                embeddedView.setThumb(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.new_player_seekbar_thumb_tts));
            } else {
                embeddedView.setThumb(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.new_player_seekbar_thumb));
            }
        }
    }

    /**
     * No-op when the player has no model. Otherwise it inflates one of two tip layouts, fills it,
     * stores the listener as the continue button's tag for onClick, and announces the panel as
     * visible.
     */
    public void showNetTipsView(BaseVPlayer.ContinueListener listener) {
        VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
        if (videoModel != null) {
            List<VideoSourceList.VideoSource> sources = videoModel.getSourceList();
            String text = getResources().getString(R.string.not_wifi_tips);
            // 大圣逻辑
            final VideoTipInfo videoTipInfo = videoModel.getTipInfo();
            // The button-title branch is chosen only when tip info exists and its button title is
            // not empty.
            if (videoTipInfo != null && !TextUtils.isEmpty(videoTipInfo.getButtonTitle())) {
                netTipsLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.bd_embeded_net_dasheng_layout, null);
                // The default not-Wi-Fi text is replaced only when the first source has a positive
                // size; for example, a size of 25.5 is placed between the video_size and
                // try_free_play strings.
                if (sources != null && sources.size() > 0 && sources.get(0).getVideoSize() > 0) {
                    float videoSize = sources.get(0).getVideoSize();
                    text = getResources().getString(R.string.video_size) + videoSize
                            + getResources().getString(R.string.try_free_play);
                }
                Button btn_layout = (Button) netTipsLayout.findViewById(R.id.bt_free);
                btn_layout.setText(videoTipInfo.getButtonTitle());
                btn_layout.setOnClickListener(this);
                // The URL is kept as the button's tag; onClick reads it back and hands it to
                // invokeSchemeOrCmd.
                btn_layout.setTag(videoTipInfo.getUrl());
                VideoStatistics.reportToast("free_show", 0);
            } else {
                netTipsLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.bd_embeded_net_tips_layout, null);
                final TextView net_title_duration = (TextView) netTipsLayout.findViewById(R.id.tv_net_duration);
                final TextView net_title_size = (TextView) netTipsLayout.findViewById(R.id.tv_net_size);
                final TextView net_title_divider = (TextView) netTipsLayout.findViewById(R.id.tv_net_divide);
                int duration = DurationUtils.getDuration(videoModel);
                // Duration and size lines appear only with a non-negative duration and at least
                // one source; otherwise all three labels are GONE.
                if (duration >= 0 && sources != null && sources.size() > 0) {
                    String durationStr = getResources().getString(R.string.video_net_tip_duration)
                            + BdMiscUtils.formatTime(duration, false);
                    String sizeStr = getResources().getString(R.string.video_net_tip_size)
                            + sources.get(0).getVideoSize() + "M";
                    net_title_duration.setText(durationStr);
                    net_title_size.setText(sizeStr);
                    net_title_divider.setVisibility(View.VISIBLE);
                    net_title_size.setVisibility(View.VISIBLE);
                    net_title_duration.setVisibility(View.VISIBLE);
                } else {
                    net_title_divider.setVisibility(View.GONE);
                    net_title_size.setVisibility(View.GONE);
                    net_title_duration.setVisibility(View.GONE);
                }
            }
            // Both layouts must contain tv_net_tips and bt_continue_play, because these lookups
            // run whichever branch was taken.
            TextView tv_tips = (TextView) netTipsLayout.findViewById(R.id.tv_net_tips);
            Button bt_continue = (Button) netTipsLayout.findViewById(R.id.bt_continue_play);
            tv_tips.setText(text);
            bt_continue.setOnClickListener(this);
            bt_continue.setTag(listener);
            netTipsLayout.setVisibility(View.VISIBLE);
            addView(netTipsLayout);

            PlayerCallbackInvoker.notifyPanelVisibilityChanged(true);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the panel keeps its layout space; when playback has ended the
     * continue bar is also stopped.
     */
    public void setEmbeddedVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
            if (VPlayerManager.getBVideoPlayer().isEnd()) {
                stopContinueBar();
            }
        }
    }

    public BarrageController getBarrageController() {
        return barrageController;
    }

    public void setVideoUpdateStrategy(ViewFlagProvider strategy) {
        this.updateStrategy = strategy;
    }

    /**
     * Pushes flags F, G and H onto the seek bar and the two error layouts, and resets the mask to
     * hidden.
     */
    public void applyUpdateStrategy() {
        if (updateStrategy != null) {
            setThumbSeekBarVisibility(updateStrategy.isFlagF());
            netErrorLayout.setClickable(updateStrategy.isFlagG());
            playErrorLayout.setClickable(updateStrategy.isFlagH());

            maskView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses only the first element of the recommendInfo JSON array, which needs "title" and
     * "recommendVid". A parse failure or an empty array throws JSONException, which is caught and
     * printed, and the bar is not shown.
     */
    public void showContinueBar() {
        final VideoModel videoModel =
                BaseVPlayer.getCurrentInstance().getVideoModel();
        if (videoModel != null && videoModel.getRecommendInfo() != null &&
                videoModel.getRecommendInfo().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(videoModel.getRecommendInfo());
                continueBar.showContinueBar(jsonArray.getJSONObject(0).getString("title"), jsonArray.getJSONObject(0).getString("recommendVid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissContinueBar() {
        continueBar.dismiss();
    }

    public void stopContinueBar() {
        continueBar.stop();
    }

    public void resumeContinueBar() {
        continueBar.resume();
    }

    /**
     * The action string is parsed twice: as a player type to restyle the overlay, then as a sync
     * action. refreshState runs for every action.
     */
    public void handleSyncAction(String action) {
        AbsVPlayer.VPType vpType = AbsVPlayer.VPType.parser(action);
        if (vpType != null) {
            embeddedView.updateForVPType(vpType);
        }
        embeddedView.refreshState();
        if (TextUtils.equals(action, AbsVPlayer.SyncViewAction.ACTION_SET_TITLE.toString())) {
            embeddedView.updateTitle();
        } else if (AbsVPlayer.SyncViewAction.parser(action) == AbsVPlayer.SyncViewAction.ACTION_SET_BARRAGE) {
            int barrageState = VPlayerManager.getPlayer().getVideoModel().getSettings().getBarrageState();
            barrageController.handleOperation(BarrageViewController.BarrageOperation.SET, barrageState);
            // A barrage state of -1 switches the played color back to the normal seek-bar color;
            // any other state uses the danmaku color.
            if (barrageState != -1) {
                seekBar.setProgressColor(getResources().getColor(R.color.danmaku_seek_bar_color));
            } else {
                seekBar.setProgressColor(getResources().getColor(R.color.video_seek_bar_played_color));
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        BdVideoLog.d("BdEmbeddedMainView", "onVisibilityChanged " + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Always makes the panel visible. Only ACTION_DOWN while playback has not ended toggles the
     * overlay and returns true; other events and ended playback return false.
     */
    public boolean onTouchToggle(MotionEvent event) {
        BdVideoLog.d("BdEmbeddedMainView", "touchEvent " + event.getAction());
        boolean dismiss = false;
        setVisibility(View.VISIBLE);
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                !VPlayerManager.getBVideoPlayer().isEnd()) {
            if (embeddedView.getVisibility() != View.VISIBLE) {
                // Fresh values are pushed before showing, because the polling loop skips the
                // overlay while it is hidden.
                embeddedView.updateProgress(
                        VPlayerManager.getManager().getCurrentPosition(),
                        VPlayerManager.getManager().getDuration(),
                        VPlayerManager.getManager().getBufferedPosition());
                embeddedView.setVisibilityDelayed(View.VISIBLE);
            } else {
                embeddedView.hideEmbedded();
                embeddedView.setVisibilityDelayed(View.INVISIBLE);
            }
            dismiss = true;
        }
        return dismiss;
    }


    /**
     * Static accessors used by the handler and BarrageController to reach the children of a given
     * panel.
     */
    public static BdEmbeddedView embeddedOf(EmbeddedMainView embeddedMainView) {
        return embeddedMainView.embeddedView;
    }

    public static BdVideoSeekBar seekBarOf(EmbeddedMainView embeddedMainView) {
        return embeddedMainView.seekBar;
    }

    public static ImageView coverImageOf(EmbeddedMainView embeddedMainView) {
        return embeddedMainView.coverImage;
    }

    /**
     * Returns early when the model has no ad info. The ad view is created and added on top only
     * once; each later call reuses it, rebinding the ad info and restarting its timer.
     */
    public void showAd() {
        VideoPopupInfo adInfo = VPlayerManager.getPlayer().getVideoModel().getAdInfo();
        if (adInfo == null) {
            BdVideoLog.d("BdEmbeddedMainView", "BdEmbeddedMainView showAD: adInfo is null");
            return;
        }
        if (adView == null) {
            adView = new EmbeddedAdView(mContext);
            adView.setHalfViewVisible(false);
            adView.setAdStatisticFlag(true);
            addView(adView);
        }
        adView.setVisibility(View.VISIBLE);
        adView.bindAdInfo(adInfo);
        adView.startTimer();
    }

    public void setAdViewVisibility(int visibility) {
        if (adView != null) {
            adView.setVisibility(visibility);
        }
    }

    /**
     * resumeAd, unmuteAd and pauseAd act only on an ad view that exists and is visible: resume
     * restarts the timer, unmute disables it, and pause closes the ad.
     */
    public void resumeAd() {
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adView.startTimer();
        }
    }

    public void unmuteAd() {
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adView.setTimerEnabled(false);
        }
    }

    public void pauseAd() {
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adView.closeAd();
        }
    }

    /**
     * Hides any net tips, shows the background, and clears the previous bitmap before the
     * asynchronous load so an old cover is not shown meanwhile.
     */
    public void showCoverImage() {
        if (netTipsLayout != null) {
            netTipsLayout.setVisibility(View.GONE);
        }

        backgroundLayout.setVisibility(View.VISIBLE);

        coverImage.setImageBitmap(null);
        coverImage.setVisibility(View.VISIBLE);

        VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
        String coverUrl = videoModel != null ? videoModel.getCoverUrl() : "";

        // With no cover URL, poster-load event 1 is reported, and the loader is still called
        // below.
        if (TextUtils.isEmpty(coverUrl)) {
            PlayerEventReporter.reportPosterLoad(1);
        }

        DimenUtils.loadBitmap(coverUrl, new ThumbBitmapListener(this));
    }

    public void setThumbSeekBarVisibility(boolean visibility) {
        seekBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void hideCover() {
        coverImage.setVisibility(GONE);
        backgroundLayout.setVisibility(GONE);
    }

    public void clearCoverImage() {
        coverImage.setImageBitmap(null);
    }

    public void hideNetTips() {
        if (netTipsLayout != null) {
            netTipsLayout.setVisibility(View.GONE);

            PlayerCallbackInvoker.notifyPanelVisibilityChanged(false);
        }
    }

    /**
     * true shows the retry layout, stops the spinner and hides the play button; false hides the
     * retry layout and restores the play button.
     */
    public void setRoateButton(boolean b) {
        if (b) {
            playErrorLayout.setVisibility(VISIBLE);
            loadingView.updateLoadingState(View.INVISIBLE);
        } else {
            playErrorLayout.setVisibility(INVISIBLE);
        }
        embeddedView.setPlayBtnVisible(!b);
    }

    /**
     * The play button is always the opposite of the spinner; showing the spinner also hides the
     * retry layout.
     */
    public void setRotateCacheVisiable(int visible) {
        if (visible == View.VISIBLE) {
            playErrorLayout.setVisibility(INVISIBLE);
        }
        embeddedView.setPlayBtnVisible(visible != View.VISIBLE);
        loadingView.updateLoadingState(visible);
    }

    @Override
    public void onClick(View view) {
        // Both retry buttons share this path, and a reload event is reported whatever the network
        // state.
        if (view.getId() == R.id.play_error_layout_retry || view.getId() == R.id.bt_retry) {
            if (!BdNetUtils.isNetworkConnected(ActivityTracker.getInstance().getCurrentActivity())) {
                if (updateStrategy.isFlagI()) {
                    ToastBuilder.makeText(mContext, R.string.player_message_network_down).showToast();
                }
            } else {
                // For this specific play URL the retry shows the spinner and reports a URL fetch
                // instead of resuming.
                if ("error_shuoshu_url".equals(
                        VideoPluginHolder.getInstance().getPlayUrl())) {
                    setRotateCacheVisiable(View.VISIBLE);
                    TucaoReporter.reportTucaoGetUrl();
                } else {
                    setRoateButton(false);
                    VPlayerManager.getPlayer().resumeVPlayer(false);
                }
            }
            PlayerEventReporter.reportReload();
        } else if (view.getId() == R.id.bt_continue_play) {
            ((BaseVPlayer.ContinueListener) view.getTag()).onContinue();
            PlayerCoordinator.getListener().setContinuePlay(true);
        } else if (view.getId() == R.id.bt_free) {
            // The tag is the tip URL set in showNetTipsView.
            String tag = (String) view.getTag();
            PlayerCoordinator.getListener().invokeSchemeOrCmd(mContext, tag, "inside");
            VideoStatistics.reportToast("free_clk", 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the 500 ms progress loop; onDetachedFromWindow removes pending refresh messages
        // so the loop stops.
        sendRefreshMessage();
        BdVideoLog.d("BdEmbeddedMainView", "onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {
        BdVideoLog.d("BdEmbeddedMainView", "onDetachedFromWindow()");
        removeRefreshMessage();
        super.onDetachedFromWindow();
    }

    private void sendRefreshMessage() {
        if (handler != null) {
            handler.obtainMessage(12).sendToTarget();
        }
    }

    private void removeRefreshMessage() {
        if (handler != null) {
            handler.removeMessages(12);
        }
    }

    /**
     * Skips the call when the visibility already matches.
     */
    private void setViewVisibility(View view, int visibility) {
        if (visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Resets all three seek-bar colors from resources; this also replaces a danmaku progress color
     * set by handleSyncAction.
     */
    @Override
    public void applyTheme(boolean isNight) {
        seekBar.setProgressBackgroundColor(
                getResources().getColor(R.color.video_seek_bar_bg_color));
        seekBar.setBufferColor(
                getResources().getColor(R.color.video_seek_bar_buffered_color));
        seekBar.setProgressColor(
                getResources().getColor(R.color.video_seek_bar_played_color));
    }

    /**
     * After the base class applies the barrage state, the same state is mirrored to the control
     * overlay so both stay in step.
     */
    public class BarrageController extends BarrageViewController {

        public BarrageController(DanmakuView view) {
            super(view);
        }

        @Override
        protected void setBarrage(int state) {
            super.setBarrage(state);
            embeddedOf(EmbeddedMainView.this).setBarrage(state);
        }
    }
}
