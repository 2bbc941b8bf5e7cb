/*
 * Builds and drives the full-screen playback overlay: a bottom strip that holds either a seek bar
 * or a barrage bar, a top title bar, a centred play/pause button, a bottom-right clarity panel and
 * a top-right long-video button. The barrageShown flag picks which bottom holder gets positions,
 * visibility and slide animations. Playback state is read from VPlayerManager, and user actions go
 * back through the VideoControl and the manager. Showing the overlay posts a delayed message with
 * what 2 to the shared handler, and hiding or re-showing cancels any pending one so only one is
 * queued.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import com.baidu.searchbox.video.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoSeekBarHolder.SeekBarHolderDirect;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.PlayDrawable;

import java.util.ArrayList;

public class BdVideoControlView extends FrameLayout implements View.OnClickListener, BdVideoBarrageHolder.BarrageHolderListener {
    /**
     * Pixel sizes are computed once, when the class loads, from dp values; the clarity panel and
     * its buttons use them.
     */
    public static final int clarityBottomMargin = DimenUtils.dpToPx(42.0f);
    public static final int clarityButtonHeight = DimenUtils.dpToPx(33.0f);
    public static final int clarityPanelWidth = DimenUtils.dpToPx(66.0f);
    public static final int clarityRightMargin = DimenUtils.dpToPx(30.0f);
    public static final int seekBarHeight = DimenUtils.dpToPx(35.0f);
    /**
     * One button per clarity source, in source-list order; it is rebuilt by updateClarityList and
     * stays null until at least two sources exist.
     */
    public ArrayList<Button> clarityButtons;
    public LinearLayout clarityPanel;
    public BdVideoBarrageHolder barrageHolder;
    /**
     * Set only by the refresh methods; while true, onVisibilityChanged calls setVisible instead of
     * scheduling the delayed message.
     */
    public boolean atEnd;
    /**
     * True while the barrage holder replaces the seek bar holder in the shared bottom slot; every
     * bottom-strip call branches on it.
     */
    public boolean barrageShown;
    /**
     * Starts as Horizontal and is never reassigned in this class, so show and hide animations
     * slide the bottom strip vertically.
     */
    public SeekBarHolderDirect gestureMode = SeekBarHolderDirect.Horizontal;
    public TextView longVideoButton;
    public Context mContext;
    public Handler mHandler;
    public VideoMainView mainView;
    public ImageView playButton;
    public PlayDrawable playDrawable;
    public VideoControl player;
    public FullTitleBar titleBarView;
    public BdVideoSeekBarHolder seekBarHolder;

    /**
     * Playback position taken when a seek drag starts, so the drag can be reported as a from/to
     * pair when it ends.
     */
    public int seekStartPosition;

    // Accessors used by the listener classes of this view.
    public static Context getContextOf(BdVideoControlView view) {
        return view.mContext;
    }

    public static void selectClarityButton(BdVideoControlView view, Button button) {
        view.updateClarityColors(button);
    }

    public static VideoControl getPlayerOf(BdVideoControlView view) {
        return view.player;
    }

    public static BdVideoSeekBarHolder getSeekBarHolderOf(BdVideoControlView view) {
        return view.seekBarHolder;
    }

    public BdVideoControlView(Context context, VideoMainView mainView, VideoControl videoControl, Handler handler) {
        super(context);
        mContext = context;
        this.mainView = mainView;
        player = videoControl;
        this.mHandler = handler;
        init();
    }

    public SeekBarHolderDirect getGestureMode() {
        return this.gestureMode;
    }

    /**
     * Builds the children in z-order: the seek bar holder and barrage holder first, sharing one
     * bottom-anchored full-width params object, then the title bar, the play button, the clarity
     * panel and the long-video button. Later children draw above earlier ones.
     */
    private void init() {
        // -1 is MATCH_PARENT, and gravity 80 is Gravity.BOTTOM.
        LayoutParams operationContainerParams = new LayoutParams(-1, seekBarHeight);
        operationContainerParams.gravity = 80;
        seekBarHolder = new BdVideoSeekBarHolder(mContext, player, SeekBarHolderDirect.Horizontal);
        seekBarHolder.setSeekBarHolderListener(this);
        seekBarHolder.setMainView(mainView);
        // Both bottom holders start INVISIBLE. setBarrage later decides which one may be shown.
        seekBarHolder.setVisibility(INVISIBLE);
        addView((View) seekBarHolder, operationContainerParams);
        barrageHolder = new BdVideoBarrageHolder(mContext);
        barrageHolder.setBarrageHolderChangeListener(this);
        barrageHolder.setMainView(mainView);
        barrageHolder.setVisibility(INVISIBLE);
        addView((View) barrageHolder, operationContainerParams);
        titleBarView = new FullTitleBar(mContext, player, this);
        addView(titleBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int playBtnBg = DimenUtils.dpToPx(42.0f);
        FrameLayout.LayoutParams ivButtonParams = new FrameLayout.LayoutParams(playBtnBg, playBtnBg);
        // 17 is Gravity.CENTER, so the 42dp button sits in the middle of the overlay.
        ivButtonParams.gravity = 17;
        playButton = new ImageView(mContext);
        playDrawable = new PlayDrawable();
        playButton.setImageDrawable(playDrawable);
        playButton.setScaleType(ImageView.ScaleType.CENTER);
        playButton.setOnClickListener(this);
        playButton.setBackgroundResource(R.drawable.video_player_playbtn_bg);
        addView(playButton, ivButtonParams);
        FrameLayout.LayoutParams clarityPanelParams = new FrameLayout.LayoutParams(clarityPanelWidth, -2);
        clarityPanelParams.bottomMargin = clarityBottomMargin;
        clarityPanelParams.rightMargin = clarityRightMargin;
        // -2 is WRAP_CONTENT height, and 85 is BOTTOM|RIGHT. The bottom margin lifts the panel
        // above the bottom strip.
        clarityPanelParams.gravity = 85;
        clarityPanel = new LinearLayout(mContext);
        // Hidden until toggleClarityList or setClarityListVisible shows it.
        clarityPanel.setVisibility(View.GONE);
        clarityPanel.setOrientation(LinearLayout.VERTICAL);
        clarityPanel.setPadding(0, DimenUtils.dpToPx(6.0f), 0, DimenUtils.dpToPx(6.0f));
        clarityPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        clarityPanel.setBackgroundResource(R.drawable.clarity_panel_bg);
        addView(clarityPanel, clarityPanelParams);

        longVideoButton = new TextView(mContext);
        longVideoButton.setBackgroundResource(R.drawable.long_video_bt_selector);
        longVideoButton.setText(R.string.long_video);
        longVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(12.0f));
        longVideoButton.setTextColor(getResources().getColor(R.color.video_player_long_video_text_color));
        longVideoButton.setPadding(DimenUtils.dpToPx(9.0f), 0, DimenUtils.dpToPx(9.0f), 0);
        longVideoButton.setGravity(Gravity.CENTER_VERTICAL);
        // refreshLongVideoButton shows this button only when the current video model reports a
        // long video.
        longVideoButton.setVisibility(View.GONE);

        LayoutParams longVideoButtonParams = new LayoutParams(-2, DimenUtils.dpToPx(21.0f));
        longVideoButtonParams.rightMargin = DimenUtils.dpToPx(15.0f);
        longVideoButtonParams.topMargin = DimenUtils.dpToPx(51.0f);
        longVideoButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;

        addView(longVideoButton, longVideoButtonParams);

        longVideoButton.setOnClickListener(new SchemeClickListener(BdVideoControlView.this));
    }

    /**
     * Rebuilds the clarity panel from the player's current source list. With two or more sources,
     * each one gets a transparent button whose colour marks whether its rank matches the current
     * source's rank, and the seek bar shows the current source's title. With null, empty or
     * single-source lists, the panel stays empty, clarity switching is disabled and the seek bar
     * shows the SD label.
     */
    public void updateClarityList() {
        // The old buttons are dropped before new ones are built, so repeated calls never stack
        // duplicates.
        if (clarityButtons != null) {
            clarityButtons.clear();
        }
        if (clarityPanel != null) {
            clarityPanel.removeAllViews();
        }
        LayoutParams clarityButtonParams = new LayoutParams(-2, clarityButtonHeight);
        VideoSourceList sourceList = VPlayerManager.getPlayer().getVideoModel().getSourceList();
        if (sourceList != null && sourceList.size() >= 2) {
            seekBarHolder.setClarityText(sourceList.getCurrentSource().getTitle());
            seekBarHolder.setClarityEnable(true);
            clarityButtons = new ArrayList<Button>(sourceList.size());
            for (final VideoSourceList.VideoSource source : sourceList) {
                Button clarityButton = new Button(mContext);
                clarityButton.setPadding(0, 0, 0, 0);
                clarityButton.setBackgroundResource(android.R.color.transparent);
                clarityButton.setGravity(Gravity.CENTER);
                clarityButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(12.0f));
                // Selection is compared by rank, not identity, so two sources with equal rank
                // would both be drawn as selected.
                clarityButton.setTextColor(source.getRank() == sourceList.getCurrentSource().getRank() ?
                        getResources().getColor(R.color.video_player_clarity_bt_selected) :
                        getResources().getColor(R.color.video_player_clarity_bt_unselected));
                clarityButton.setText(source.getTitle());
                // Each button's listener keeps its own source, and it can call selectClarityButton
                // on this view.
                clarityButton.setOnClickListener(new ItemClickListener(this, source));

                clarityPanel.addView(clarityButton, clarityButtonParams);
                clarityButtons.add(clarityButton);
            }
        } else {
            seekBarHolder.setClarityEnable(false);
            seekBarHolder.setClarityText(getResources().getString(
                    R.string.clarity_sd));
        }
    }

    /**
     * Recolours every clarity button: the one equal to selected gets the selected colour and stops
     * accepting clicks, and the rest become unselected and clickable again. It does nothing when
     * there are no buttons or selected is null.
     */
    private void updateClarityColors(Button selected) {
        if (clarityButtons != null && clarityButtons.size() >= 1 && selected != null) {
            for (Button clarityButton : clarityButtons) {
                if (clarityButton.equals(selected)) {
                    clarityButton.setTextColor(getResources().getColor(R.color.video_player_clarity_bt_selected));
                    clarityButton.setClickable(false);
                } else {
                    clarityButton.setTextColor(getResources().getColor(R.color.video_player_clarity_bt_unselected));
                    clarityButton.setClickable(true);
                }
            }
        }
    }

    /**
     * Flips the panel only between VISIBLE and GONE; an INVISIBLE panel counts as not visible and
     * becomes VISIBLE.
     */
    public void toggleClarityList() {
        if (clarityPanel != null) {
            clarityPanel.setVisibility(clarityPanel.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
        }
    }

    public void setClarityListVisible(boolean shown) {
        if (clarityPanel != null) {
            clarityPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public BdVideoSeekBarHolder getSeekBarCurrent() {
        return seekBarHolder;
    }

    public void setPlayBtnVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Picks the bottom-strip holder. -1 means the seek bar holder only. Any other value shows the
     * barrage holder, with its switch on only for 1. For example, 0 shows the barrage bar with the
     * switch off, and 1 shows it with the switch on.
     */
    public void setBarrage(int position) {
        if (position == -1) {
            barrageHolder.setVisibility(GONE);
            seekBarHolder.setVisibility(VISIBLE);
            barrageShown = false;
        } else {
            barrageHolder.setVisibility(VISIBLE);
            seekBarHolder.setVisibility(GONE);
            barrageHolder.setBarrageSwitch(position == 1);
            barrageShown = true;
        }
    }

    /**
     * Syncs the overlay with the player, in three cases. While playing, the bottom strip and a
     * pause icon are shown. At the end of playback, the play button, bottom strip and long-video
     * button are hidden and atEnd is set. Otherwise, for example when paused, a play icon and the
     * bottom strip are shown.
     */
    public void refreshPlayState() {
        // Runs first so that the end-of-playback case can hide the button again after this call
        // shows it.
        refreshLongVideoButton();
        if (VPlayerManager.getBVideoPlayer().isPlaying()) {
            setSeekBarVisible(VISIBLE);
            playDrawable.setIconState(PlayDrawable.IconState.PAUSE_STATE);
            // The drawable is set again after its icon state changes.
            playButton.setImageDrawable(playDrawable);
            playButton.setVisibility(VISIBLE);
            atEnd = false;
            return;
        }
        if (VPlayerManager.getBVideoPlayer().isEnd()) {
            playButton.setVisibility(INVISIBLE);
            setSeekBarVisible(INVISIBLE);
            longVideoButton.setVisibility(INVISIBLE);
            atEnd = true;
            // setVisible cancels any pending delayed message, so the overlay stays up at the end
            // of playback.
            setVisible(VISIBLE);
            return;
        }
        playDrawable.setIconState(PlayDrawable.IconState.PLAY_STATE);
        playButton.setImageDrawable(playDrawable);
        playButton.setVisibility(VISIBLE);
        setSeekBarVisible(VISIBLE);
        atEnd = false;
    }

    public void refreshLongVideoButton() {
        VideoModel videoModel = VPlayerManager.getPlayer().getVideoModel();
        if (videoModel != null && videoModel.hasLongVideo()) {
            longVideoButton.setVisibility(VISIBLE);
        } else {
            longVideoButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Forwards the position to whichever bottom holder is active, so only the visible bar is
     * updated.
     */
    public void setSeekBarPosition(int duration) {
        if (barrageShown) {
            barrageHolder.setPosition(duration);
        } else {
            seekBarHolder.setPosition(duration);
        }
    }

    private void setSeekBarVisible(int visible) {
        if (barrageShown) {
            barrageHolder.setVisibility(visible);
        } else {
            seekBarHolder.setVisibility(visible);
        }
    }

    public void setDownloadStatus(AbsVPlayer.DownloadStatus downloadStatus) {
        titleBarView.updateByDownloadStatus(downloadStatus);
    }

    /**
     * Changing the player type restyles the title bar and seek bar, re-runs refreshPlayState and
     * resets the download status by passing null.
     */
    public void setVpType(AbsVPlayer.VPType vpType) {
        titleBarView.updateByVPType(vpType);
        seekBarHolder.updateUI(vpType);
        refreshPlayState();
        setDownloadStatus(null);
    }

    /**
     * Uses this view's own visibility as the state. Hiding also hides the lock button on the main
     * view, and showing also shows it.
     */
    public void toggleControlsVisibility() {
        if (getVisibility() == VISIBLE) {
            setControlsVisibility(INVISIBLE);
            mainView.hideLockButton();
            return;
        }
        setControlsVisibility(VISIBLE);
        mainView.showLockButton();
    }

    public FullTitleBar getTitleBarView() {
        return titleBarView;
    }

    @Override
    public void onProgressChanged(BdVideoSeekBar seekBar, int duration, boolean fromUser) {
    }

    /**
     * When a drag starts, the controls are told to stay hidden and this view is made visible
     * through setVisible, which cancels the pending delayed message. That keeps the overlay from
     * being dismissed mid-drag. The start position is then recorded.
     */
    @Override
    public void onStartTrackingTouch(BdVideoSeekBar seekBar) {
        if (player != null) {
            player.setControlsVisible(false);
        }
        setVisible(VISIBLE);
        seekStartPosition = VPlayerManager.getBVideoPlayer().getPosition();
    }

    @Override
    public void onStopTrackingTouch(BdVideoSeekBar seekBar) {
        if (player != null) {
            player.seekTo(seekBar.getProgress());
            player.setControlsVisible(true);
            PlayerEventReporter.reportDragSeekBarProgress(seekStartPosition,
                    VPlayerManager.getBVideoPlayer().getPosition());
            VPlayerManager.getPlayer().resume();
        }
        setControlsVisibility(VISIBLE);
        VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(
                BarrageViewController.BarrageOperation.SEEK, seekBar.getProgress());
    }

    /**
     * Slides the active bottom holder out according to direction and slides the title bar up by
     * its own height. When the long-video button is on screen, it fades out over 200 ms. This
     * method does not change this view's visibility itself; it attaches a FadeOutListener to the
     * title-bar animation instead.
     */
    public void hideControls(SeekBarHolderDirect direct) {
        Animation anim1 = createHideAnimation(direct);
        if (anim1 != null) {
            if (barrageShown) {
                barrageHolder.startAnimation(anim1);
            } else {
                seekBarHolder.startAnimation(anim1);
            }
        }

        Animation titleTb = getTitleBarFakeOutAnimation();
        if (titleTb != null && titleBarView != null) {
            titleBarView.startAnimation(titleTb);
            // The listener is attached after startAnimation, which still works because the
            // animation only begins on the next frame.
            titleTb.setAnimationListener(new FadeOutListener(this));
        }

        Animation longVideoTb = getAlphaFakeOut();
        if (longVideoTb != null && longVideoButton != null &&
                longVideoButton.getVisibility() == VISIBLE) {
            // Clearing a running animation first keeps a show fade and a hide fade from
            // overlapping on the button.
            if (longVideoButton.getAnimation() != null) {
                longVideoButton.clearAnimation();
            }
            longVideoButton.startAnimation(longVideoTb);
        }
    }

    /**
     * Makes the view visible, queues the delayed message, and then plays the reverse of
     * hideControls: the bottom holder slides in, the title bar slides down and the long-video
     * button fades in.
     */
    public void showControls(SeekBarHolderDirect direct) {
        setVisibility(VISIBLE);
        scheduleAutoHide(VISIBLE);
        Animation anim1 = createShowAnimation(direct);
        if (anim1 != null) {
            if (barrageShown) {
                barrageHolder.startAnimation(anim1);
            } else {
                seekBarHolder.startAnimation(anim1);
            }
        }
        Animation titleTb = getTitleBarFakeInAnimation();
        if (titleTb != null && titleBarView != null) {
            titleBarView.startAnimation(titleTb);
        }
        Animation longVideoTb = getAlphaFakeIn();
        if (longVideoTb != null && longVideoButton != null &&
                longVideoButton.getVisibility() == VISIBLE) {
            if (longVideoButton.getAnimation() != null) {
                longVideoButton.clearAnimation();
            }
            longVideoButton.startAnimation(longVideoTb);
        }
    }

    private Animation getAlphaFakeIn() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        return anim;
    }

    private Animation getAlphaFakeOut() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        return anim;
    }

    /**
     * The play button always takes the value directly. Asking for VISIBLE while the view is hidden
     * runs the show animation. Asking for VISIBLE while it is already visible only restarts the
     * 2-second timer. Any other value hides the controls only if the view is currently visible.
     * Both the show and hide paths re-apply immersive mode when it is enabled for the current
     * activity.
     */
    public void setControlsVisibility(int value) {
        playButton.setVisibility(value);
        if (value == View.VISIBLE) {
            if (getVisibility() != View.VISIBLE) {
                showControls(getGestureMode());
                if (PlayerUtils.isImmersiveEnabled(ActivityTracker.getInstance().getCurrentActivity())) {
                    PlayerUtils.setImmersive(PlayerUtils.getActivityWindow(ActivityTracker.getInstance().getCurrentActivity()),
                            true);
                }
            } else {
                scheduleAutoHide(value);
            }
        } else if (getVisibility() == VISIBLE) {
            hideControls(getGestureMode());
            if (PlayerUtils.isImmersiveEnabled(ActivityTracker.getInstance().getCurrentActivity())) {
                PlayerUtils.setImmersive(PlayerUtils.getActivityWindow(ActivityTracker.getInstance().getCurrentActivity()),
                        true);
            }
        }
    }

    /**
     * Any queued message with what 2 is removed first, so each call restarts the 2-second window
     * rather than adding a second message. A new message is posted only for VISIBLE; other values
     * just cancel the old one.
     */
    public void scheduleAutoHide(int value) {
        mHandler.removeMessages(2);
        if (value == View.VISIBLE) {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessageDelayed(message, 2000L);
        }
    }

    /**
     * Sets visibility with no animation and always cancels the pending delayed message. When the
     * view becomes INVISIBLE, immersive mode is requested again if it is enabled.
     */
    public void setVisible(int visibility) {
        setVisibility(visibility);
        mHandler.removeMessages(2);
        if (visibility == INVISIBLE) {
            if (PlayerUtils.isImmersiveEnabled(ActivityTracker.getInstance().getCurrentActivity())) {
                PlayerUtils.setImmersive(PlayerUtils.getActivityWindow(ActivityTracker.getInstance().getCurrentActivity()),
                        true);
            }
        }
    }

    /**
     * Runs for this view and for its ancestors. At the end of playback, the new visibility is
     * mirrored through setVisible, so no delayed message survives. Otherwise the delayed message
     * is rescheduled. A change to VISIBLE in full mode is reported to statistics.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        BdVideoLog.d("BdVideoControlView", "onVisibility " + visibility + " " + getVisibility() +
                " changedView == this: " + (changedView == this));
        if (atEnd) {
            setVisible(visibility);
        } else {
            scheduleAutoHide(visibility);
        }
        if (visibility == View.VISIBLE &&
                player.getPlayMode().equals(AbsVPlayer.PlayMode.FULL_MODE)) {
            VideoStatistics.reportVideoMode(true);
        }
    }

    /**
     * Type 1 is Animation.RELATIVE_TO_SELF, so 1 means the view's own size. Horizontal moves Y
     * from 0 to 1, sliding the view down off its bottom edge. VerticalLeft moves X from 0 to -1,
     * sliding it left. Any other direction moves X from 0 to 1, sliding it right.
     */
    private Animation createHideAnimation(SeekBarHolderDirect direction) {
        Animation animation;
        if (direction == SeekBarHolderDirect.Horizontal) {
            animation = new TranslateAnimation(1, 0.0f, 1, 0.0f,
                    1, 0.0f, 1, 1);
        } else if (direction == SeekBarHolderDirect.VerticalLeft) {
            animation = new TranslateAnimation(1, 0.0f, 1, -1,
                    1, 0.0f, 1, 0.0f);
        } else {
            animation = new TranslateAnimation(1, 0.0f, 1, 1,
                    1, 0.0f, 1, 0.0f);
        }
        animation.setDuration(200);
        return animation;
    }

    /**
     * The mirror of createHideAnimation. Horizontal moves Y from 1 to 0, rising from below.
     * VerticalLeft enters from the left (X from -1 to 0), and other directions enter from the
     * right (X from 1 to 0).
     */
    private Animation createShowAnimation(SeekBarHolderDirect direction) {
        Animation animation;
        if (direction == SeekBarHolderDirect.Horizontal) {
            animation = new TranslateAnimation(1, 0.0f, 1, 0.0f,
                    1, 1, 1, 0.0f);
        } else if (direction == SeekBarHolderDirect.VerticalLeft) {
            animation = new TranslateAnimation(1, -1, 1, 0.0f,
                    1, 0.0f, 1, 0.0f);
        } else {
            animation = new TranslateAnimation(1, 1, 1, 0.0f,
                    1, 0.0f, 1, 0.0f);
        }
        animation.setDuration(200);
        return animation;
    }

    /**
     * Moves Y from 0 to -1 of the title bar's own height, so it slides up out of view. The in
     * animation runs from -1 to 0.
     */
    private Animation getTitleBarFakeOutAnimation() {
        Animation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f,
                1, 0.0f, 1, -1);
        animation.setDuration(200);
        return animation;
    }

    private Animation getTitleBarFakeInAnimation() {
        Animation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f,
                1, -1, 1, 0.0f);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public void onSeekBarReset() {
        BdVideoLog.d("BdVideoControlView", "onProgressForward");
    }

    @Override
    public void onClick(View v) {
        // The drawable starts animating to the other icon before the player state is checked. When
        // playing, the half state is reset and a pause is reported as false with callback code 1.
        // Otherwise playback resumes, reported as true with code 0.
        if (v.equals(playButton)) {
            playDrawable.animateToggle(true);
            if (VPlayerManager.getManager().isPlaying()) {
                VPlayerManager.getManager().resetHalfState();
                PlayerEventReporter.reportPlayVideo(false);
                PlayerCallbackInvoker.notifyPlayBtnClicked(1);
            } else {
                VPlayerManager.getPlayer().resume();
                PlayerEventReporter.reportPlayVideo(true);
                PlayerCallbackInvoker.notifyPlayBtnClicked(0);
            }
        }
    }

    @Override
    public void onBarrageSwitched(boolean on) {
        if (BarrageViewController.isBarrageOn() != on) {
            setControlsVisibility(VISIBLE);
            VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(
                    BarrageViewController.BarrageOperation.SWITCH, on);
        }
    }

    /**
     * Refreshes whichever bottom holder is active, matching the barrageShown branching used by the
     * other bottom-strip methods.
     */
    public void updateSeekBarProgress() {
        if (barrageShown) {
            barrageHolder.syncPlayback();
        } else {
            seekBarHolder.syncProgress();
        }
    }
}
