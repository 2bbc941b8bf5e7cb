/*
 * Overlay that shows an ad inside the player, filled from a VideoPopupInfo by bindAdInfo, which
 * resets the elapsed count, sets texts, duration and image, and reports result 1. startTimer runs
 * an AdTimerTask once per second, and AdHandler, AdImageCallback and AdHideRunnable reach this
 * view's private state through the static accessors. Clicks open the ad's command or button
 * command, or switch to half mode, and report results through the player's suffix-ad listener. Any
 * reported result other than 1 ends the ad in the player. Hiding is posted as an AdHideRunnable
 * after a delay of 0 or 1000 ms.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoPopupInfo;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频中贴广告
 */
public class EmbeddedAdView extends FrameLayout implements View.OnClickListener, AdThemeable {

    public Handler handler;
    /**
     * Countdown length in seconds shown in timerText. It stays 15 unless an ad supplies a
     * digits-only duration, and it is not reset when the next ad is bound.
     */
    public int duration = 15;
    /**
     * Count passed as the time argument of click and close reports. It is reset by bindAdInfo and
     * advanced only through incrementElapsed.
     */
    public int elapsed = 0;

    public ImageView adImage;
    public View timerCloseView;
    public View detailArea;
    public View timerCloseArea;
    public View detailView;
    public TextView timerText;
    public TextView closeText;
    public View halfView;
    public View halfArea;
	public ImageView closeImage;
    public ImageView detailImage;
    public ImageView halfImage;
    public ImageView backImage;
    public View backView;
    public Timer timer;
    /**
     * When false, reports not caused by a click (such as the result 1 sent on bind) are dropped.
     */
    public boolean statisticFlag;
    public Context mContext;
    public TextView detailText;
    /**
     * Taken from the player in updateView. While it is null, reportStatistic sends nothing.
     */
    public PlayerStateCallback adListener;
    public VideoPopupInfo suffixAdInfo;
    public int screenWidth;
    public Bitmap defaultIcon;

    // Accessors used by the helper classes of this view
    public static Bitmap getDefaultIcon(EmbeddedAdView adView) {
        return adView.defaultIcon;
    }

    public static void scheduleHide(EmbeddedAdView adView, int visibility, boolean immediate) {
        adView.scheduleHide(visibility, immediate);
    }

    public static void reportStatistic(EmbeddedAdView adView, boolean clickFlag, int result, int type, int time) {
        adView.reportStatistic(clickFlag, result, type, time);
    }

    public static ImageView getAdImage(EmbeddedAdView adView) {
        return adView.adImage;
    }

    public static boolean isStatisticFlag(EmbeddedAdView adView) {
        return adView.statisticFlag;
    }

    public static int getScreenWidth(EmbeddedAdView adView) {
        return adView.screenWidth;
    }

    public static int getDuration(EmbeddedAdView adView) {
        return adView.duration;
    }

    public static int getElapsed(EmbeddedAdView adView) {
        return adView.elapsed;
    }

    public static TextView getTimerText(EmbeddedAdView adView) {
        return adView.timerText;
    }

    /**
     * Post-increment returns the old value: with elapsed at 3 it returns 3 and leaves the field at
     * 4.
     */
    public static int incrementElapsed(EmbeddedAdView adView) {
        return adView.elapsed++;
    }

    public static Handler getHandler(EmbeddedAdView adView) {
        return adView.handler;
    }

    public EmbeddedAdView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        Resources res = getResources();
        // Views must be looked up before applyTheme runs, because it dereferences timerText,
        // closeText and the image views.
        LayoutInflater.from(mContext).inflate(R.layout.bd_embedded_ad_view_layout, this);
        adImage = (ImageView) findViewById(R.id.video_ad_img);
        timerCloseView = findViewById(R.id.video_ad_timer_close);
        detailView = findViewById(R.id.video_ad_detail);
        timerText = (TextView) findViewById(R.id.video_ad_timer);
        halfView = findViewById(R.id.video_ad_half);
        closeText = (TextView) findViewById(R.id.video_ad_close_txt);
        closeImage = (ImageView) findViewById(R.id.video_ad_close);
        backView = findViewById(R.id.video_ad_back);
        detailText = (TextView) findViewById(R.id.video_ad_detail_txt);
        detailImage = (ImageView) findViewById(R.id.video_ad_detail_img);
        halfImage = (ImageView) findViewById(R.id.video_ad_half_img);
		backImage = (ImageView) findViewById(R.id.video_ad_back_img);
        timerCloseArea = findViewById(R.id.video_ad_timer_close_area);
        detailArea = findViewById(R.id.video_ad_detail_area);
        halfArea = findViewById(R.id.video_ad_half_area);

        initHandler();
        setBackgroundColor(res.getColor(R.color.video_ad_bg));
        applyTheme(false);

        adImage.setOnClickListener(this);
        timerCloseView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        halfView.setOnClickListener(this);
        backView.setOnClickListener(this);

        screenWidth = DisplayUtils.getDisplayWidth(mContext);
        // Decoded once per view and handed to helpers through getDefaultIcon.
        defaultIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.video_ad_default_icon);

    }

    public void bindAdInfo(VideoPopupInfo adInfo) {
        this.suffixAdInfo = adInfo;
        elapsed = 0;
        updateView();
        // clickFlag is false, so this "shown" report (result 1, time 0) goes out only if
        // setAdStatisticFlag(true) was called earlier.
        reportStatistic(false, 1, -1, 0);
    }

    private void updateView() {
        if (suffixAdInfo != null) {

            BaseVPlayer player = VPlayerManager.getPlayer();
            if (player != null) {
                // Without a player the previous listener is kept, which is null on a fresh view.
                adListener = player.getSuffixAdListener();
            }

            if (!TextUtils.isEmpty(suffixAdInfo.getCloseText())) {
                // Example: a close text of "Skip" is shown as " | Skip".
                closeText.setText(String.format(" | %s", suffixAdInfo.getCloseText()));
            }

            if (!TextUtils.isEmpty(suffixAdInfo.getButtonText())) {
                detailText.setText(suffixAdInfo.getButtonText());
            }

            String durationStr = suffixAdInfo.getDuration();
            if (!TextUtils.isEmpty(durationStr) && TextUtils.isDigitsOnly(durationStr)) {
                // Example: "10" gives duration 10 and "10s". Values such as "-5" fail isDigitsOnly
                // and leave the previous duration and text.
                duration = Integer.valueOf(durationStr);
                timerText.setText(String.format("%ds", duration));
            }

            // The old bitmap is cleared first so a previous ad's image is not shown while the new
            // one loads asynchronously into AdImageCallback.
            adImage.setImageBitmap(null);
            if (!TextUtils.isEmpty(suffixAdInfo.getImage())) {
                DimenUtils.loadBitmap(suffixAdInfo.getImage(), new AdImageCallback(this));
            }
        } else {
            BdVideoLog.d("BdEmbeddedADView", "suffixAdInfo is null");
        }
    }

    private void initHandler() {
        handler = new AdHandler(this);
    }


    public void startTimer() {

        // Only one timer exists at a time, and repeat calls do nothing until
        // setTimerEnabled(false) clears the field. The Timer runs on a daemon thread, first firing
        // after 1000 ms and then every 1000 ms at a fixed rate.
        if (timer == null) {
            timer = new Timer(true);
            timer.scheduleAtFixedRate(getTimerTask(), 1000, 1000);
        }

    }

    private TimerTask getTimerTask() {
        return new AdTimerTask(this);
    }

    public void setTimerEnabled(boolean enabled) {
        if (enabled) {
            // Passing true neither starts nor resumes the timer; it only hides the rotate cache on
            // the full player view.
            VPlayerManager.getFullPlayerView().hideRotateCache();
        } else if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let
            // startTimer build a new one.
            timer = null;
        }
    }

    public void setAdStatisticFlag(boolean flag) {
        statisticFlag = flag;
    }

    public void setHalfViewVisible(boolean visible) {
        if (visible) {
            halfView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
        } else {
            halfView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Image and detail clicks dereference suffixAdInfo, so they assume an ad was bound.
        if (id == R.id.video_ad_img) {
            openAdCmd(suffixAdInfo.getCommand());
            reportStatistic(true, 2, 1, elapsed);
        } else if (id == R.id.video_ad_timer_close) {
            reportStatistic(true, 3, -1, elapsed);
        } else if (id == R.id.video_ad_detail) {
            openAdCmd(suffixAdInfo.getButtonCommand());
            reportStatistic(true, 2, 2, elapsed);
        } else if (id == R.id.video_ad_half || id == R.id.video_ad_back) {
            VPlayerManager.getManager().changePlayMode(AbsVPlayer.PlayMode.HALF_MODE);
            // The statistic's second argument is 1 for the half button and 2 for the back button.
            VideoStatistics.reportFullscreenClick(true, id == R.id.video_ad_half ? 1 : 2);
        }

        // Half and back clicks keep the ad on screen. Other clicks hide it with visibility 4
        // (View.INVISIBLE), at once for the close button and after 1 s otherwise.
        if (id != R.id.video_ad_half && id != R.id.video_ad_back) {
            if (id == R.id.video_ad_timer_close) {
                scheduleHide(4, true);
            } else {
                scheduleHide(4, false);
            }
            setTimerEnabled(true);
        }
    }

    private void scheduleHide(int visibility, boolean immediate) {
        int delayTime = 1000;
        if (immediate) {
            delayTime = 0;
        }
        postDelayed(new AdHideRunnable(this, visibility), delayTime);
    }

    private void openAdCmd(String command) {
        if (!TextUtils.isEmpty(command)) {
            // The command goes to the coordinator's listener with the source "inside".
            PlayerCoordinator.getListener().invokeSchemeOrCmd(mContext, command, "inside");
        } else {
            BdVideoLog.d("BdEmbeddedADView", "ad cmd is empty");
        }
    }

    /**
     * Automatic reports are dropped unless statisticFlag is set; clicks always pass. Any result
     * other than 1 ends the ad. The result maps to an onAdEnded code (4 gives 1, 5 gives 3,
     * others give 2), the video's suffix ad is cleared and the player view is refreshed. The local
     * suffixAdInfo is still set, so getRawJson below still works.
     */
    private void reportStatistic(boolean clickFlag, int result, int type, int time) {
        if (!clickFlag && !statisticFlag) {
            return;
        }
        if (adListener != null && suffixAdInfo != null) {
            if (result != 1) {
                int costomType = 2;
                if (result == 4) {
                    costomType = 1;
                } else if (result == 5) {
                    costomType = 3;
                }
                adListener.onAdEnded(costomType);
                // VPlayerManager.getPlayer() is dereferenced without a null check on this path.
                if (VPlayerManager.getPlayer().getVideoModel() != null) {
                    VPlayerManager.getPlayer().getVideoModel().setSuffixAdInfo(null);
                }
                VPlayerManager.getFullPlayerView().updateView();
            }
            // Sent for every result, including 1, after any end-of-ad handling above.
            adListener.onStateChanged(result, suffixAdInfo.getRawJson(), type, time);
        }
    }

    public void closeAd() {
        scheduleHide(4, true);
        // A click-type report, so it is sent regardless of statisticFlag, and result 5 ends the ad
        // with onAdEnded(3).
        reportStatistic(true, 5, -1, elapsed);
    }

    @Override
    public void applyTheme(boolean nightModeEnabled) {
        // The same colors and drawables are applied whatever nightModeEnabled is.
        Resources res = getResources();
        timerText.setTextColor(res.getColor(R.color.video_ad_text_color));
        closeText.setTextColor(res.getColor(R.color.video_ad_text_color));
        detailText.setTextColor(res.getColor(R.color.video_ad_text_color));
        timerCloseArea.setBackground(res.getDrawable(R.drawable.bd_video_ad_tip_bg));
        detailArea.setBackground(res.getDrawable(R.drawable.bd_video_ad_tip_bg));
        halfArea.setBackground(res.getDrawable(R.drawable.bd_video_ad_tip_half_bg));
        closeImage.setImageDrawable(res.getDrawable(R.drawable.video_ad_icon_close));
        detailImage.setImageDrawable(res.getDrawable(R.drawable.video_ad_icon_detail));
        halfImage.setImageDrawable(res.getDrawable(R.drawable.new_player_half_selector));
        backImage.setImageDrawable(res.getDrawable(R.drawable.video_ad_icon_back));
    }

}
