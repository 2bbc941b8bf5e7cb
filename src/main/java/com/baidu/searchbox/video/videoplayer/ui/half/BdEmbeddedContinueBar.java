/*
 * Shows a bar that offers the next video, with a 4-second progress strip and a button that turns
 * auto-continue on or off. showContinueBar fills in the title and decides whether the strip runs.
 * stop, resume and dismiss halt the strip, restart it or tear it down. mIsStop, canContinue, mVid
 * and showAnimation are shared by these methods and by the click listener, which reads the
 * button's current text to decide which way to switch.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.video.VideoResources.ColorRes;
import com.baidu.searchbox.video.VideoResources.IdRes;
import com.baidu.searchbox.video.VideoResources.LayoutRes;
import com.baidu.searchbox.video.VideoResources.StringRes;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class BdEmbeddedContinueBar extends RelativeLayout {
    public static final boolean DEBUG = AppConfig.isDebug();
    public String mVid;
    /**
     * Null until showContinueBar builds it and again after dismiss. stop and resume check it
     * before touching the strip.
     */
    public ScaleAnimation showAnimation;
    public View progressView;
    public TextView mTitle;
    public Button stopButton;
    /**
     * True while the strip is not counting down. dismiss never resets it, so after a stop every
     * later show keeps the strip still until resume clears the flag.
     */
    public boolean mIsStop;
    public boolean canContinue;
    /**
     * Attached each time the strip starts and detached before every cancel, so a cancelled strip
     * sends it no callbacks.
     */
    public Animation.AnimationListener animationListener = new ContinueBarAnimationListener(this);

    private class ClickListener implements OnClickListener {
        private ClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v.equals(BdEmbeddedContinueBar.this.stopButton)) {
                // The open text means auto-continue is off (set by stop, by resume or by
                // showContinueBar's still branch), so this click turns it on and hides the bar.
                // Any other text turns it off and leaves the bar up with the strip halted.
                if (TextUtils.equals(((Button) v).getText(), BdEmbeddedContinueBar.this.getResources().getString(StringRes.continue_bar_open))) {
                    PlayerCallbackInvoker.notifyPlayingNext(PlayerRegistry.getListener("player"), 2);
                    PlayerCoordinator.getListener().setContinuePlay(true);
                    BdEmbeddedContinueBar.this.canContinue = true;
                    BdEmbeddedContinueBar.this.dismiss();
                    VideoStatistics.reportNextVideoClick(true, BdEmbeddedContinueBar.this.mVid);
                } else {
                    PlayerCoordinator.getListener().setContinuePlay(false);
                    BdEmbeddedContinueBar.this.canContinue = false;
                    BdEmbeddedContinueBar.this.stop();
                    VideoStatistics.reportNextVideoClick(false, BdEmbeddedContinueBar.this.mVid);
                }
            } else if (v.equals(BdEmbeddedContinueBar.this)) {
                // A tap on the bar reports 3 if the strip was halted and 1 if it was running, then
                // hides the bar.
                PlayerCallbackInvoker.notifyPlayingNext(PlayerRegistry.getListener("player"), BdEmbeddedContinueBar.this.mIsStop ? 3 : 1);
                BdEmbeddedContinueBar.this.dismiss();
                VideoStatistics.reportNextVideoBar(BdEmbeddedContinueBar.this.mVid);
            }
        }
    }

    public BdEmbeddedContinueBar(Context context) {
        super(context);
        init();
    }

    public BdEmbeddedContinueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BdEmbeddedContinueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Starts invisible at full width. The layout is inflated into this view, so the lookups below
     * find its children, and a single listener serves both the button and the bar.
     */
    private void init() {
        setVisibility(View.INVISIBLE);
        setBackgroundColor(getResources().getColor(ColorRes.video_player_continue_bar_background));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(LayoutRes.bd_embedded_continue_bar, this);
        this.stopButton = (Button) findViewById(IdRes.bt_stop);
        this.progressView = findViewById(IdRes.progress);
        this.mTitle = (TextView) findViewById(IdRes.tv_title);
        ClickListener clickListener = new ClickListener();
        this.stopButton.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
    }

    /**
     * Does nothing while the bar is already shown, so repeated calls neither restart the strip nor
     * report twice. For example, in half mode with mIsStop false and continue enabled, the strip
     * scales from 0 to full width over 4000 ms and stays there because of fill-after. Otherwise
     * the button reads open and mIsStop becomes true.
     */
    public void showContinueBar(String title, String vid) {
        if (!isShown()) {
            setVisibility(View.VISIBLE);
            this.mTitle.setText(title);
            this.showAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.5f);
            this.showAnimation.setDuration(4000);
            this.showAnimation.setFillAfter(true);
            this.canContinue = PlayerCoordinator.getListener().isContinuePlay();
            if (VPlayerManager.getManager().getPlayMode().equals(AbsVPlayer.PlayMode.HALF_MODE) && !this.mIsStop && this.canContinue) {
                this.stopButton.setText(StringRes.continue_bar_close);
                this.progressView.setVisibility(View.VISIBLE);
                this.progressView.startAnimation(this.showAnimation);
                this.showAnimation.setAnimationListener(this.animationListener);
                VideoStatistics.reportNextVideoBtnShow(false, vid);
                this.mIsStop = false;
            } else {
                this.stopButton.setText(StringRes.continue_bar_open);
                this.mIsStop = true;
                VideoStatistics.reportNextVideoBtnShow(true, vid);
            }
            this.mVid = vid;
            VideoStatistics.reportNextVideoShow(this.mVid);
        }
    }

    /**
     * Halts the countdown but keeps the bar visible. The button-show report goes out only if the
     * strip was running, so two stops in a row report once.
     */
    public void stop() {
        this.progressView.clearAnimation();
        this.progressView.setVisibility(View.INVISIBLE);
        this.stopButton.setText(StringRes.continue_bar_open);
        if (this.showAnimation != null) {
            this.showAnimation.setAnimationListener(null);
            this.showAnimation.cancel();
            if (!this.mIsStop) {
                VideoStatistics.reportNextVideoBtnShow(true, this.mVid);
            }
        }
        this.mIsStop = true;
    }

    /**
     * Restarts the strip only if continue is on, the strip was halted and an animation still
     * exists. After dismiss no animation exists, so nothing restarts. mIsStop always ends false,
     * which lets the next showContinueBar run the countdown.
     */
    public void resume() {
        if (!this.canContinue) {
            this.stopButton.setText(StringRes.continue_bar_open);
        } else if (this.mIsStop && this.showAnimation != null) {
            this.progressView.setVisibility(View.VISIBLE);
            this.progressView.startAnimation(this.showAnimation);
            this.showAnimation.setAnimationListener(this.animationListener);
            this.stopButton.setText(StringRes.continue_bar_close);
            VideoStatistics.reportNextVideoBtnShow(false, this.mVid);
        }
        this.mIsStop = false;
    }

    /**
     * Drops the animation but keeps mIsStop and canContinue, so their values carry over to the
     * next showContinueBar.
     */
    public void dismiss() {
        setVisibility(View.INVISIBLE);
        if (this.progressView != null) {
            this.progressView.setVisibility(View.INVISIBLE);
            this.progressView.clearAnimation();
        }
        if (this.showAnimation != null) {
            this.showAnimation.setAnimationListener(null);
            this.showAnimation.cancel();
            this.showAnimation = null;
        }
    }
}
