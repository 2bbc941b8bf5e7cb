/*
 * Builds the embedded player's bottom control bar: a seek bar, position and duration labels and a
 * full-screen button. Its background and sizes are adjusted on each layout and measure pass,
 * depending on whether the current player is a feed player. A seek-bar drag is forwarded to an
 * optional listener and its start position is recorded. When the drag ends the holder seeks
 * through VPlayerManager and reports the drag from start to end. The full button switches the
 * manager to full mode and sends several reports, and updateProgress pushes position, duration and
 * buffer values in an order that affects the position label's format.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.stats.TucaoReporter;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoSeekBar;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.BdTextProgressView;

public class EmbeddedSeekBarHolder extends FrameLayout implements View.OnClickListener, BdVideoSeekBar.OnSeekBarChangeListener {

    public int visibilityState = 0;
    public String text = "";
    public View rootView;
    public Context mContext;
    public BdVideoSeekBar seekBar;
    public BdTextProgressView progressText;
    public BdTextProgressView durationText;
    public ImageView fullButton;
    public int seekStartPosition;

    /**
     * These sizes are converted from dp to pixels once, when the class is initialized.
     */
    public static final int TOP_MARGIN = DimenUtils.dpToPx((float) 20);
    public static final int SMALL_PADDING = DimenUtils.dpToPx((float) 15);
    public static final int BUTTON_SIZE = DimenUtils.dpToPx((float) 22);
    public static final int ICON_SIZE = DimenUtils.dpToPx((float) 20);
    public static final int SPACE_SMALL = DimenUtils.dpToPx((float) 35);
    public static final int SPACE_LARGE = DimenUtils.dpToPx((float) 50);
    /**
     * This is the sum of the two converted values, not a separate conversion of 85dp, so any
     * rounding in dpToPx applies to each part on its own.
     */
    public static final int TOTAL_SPACE = SPACE_LARGE + SPACE_SMALL;
    public static final int TEXT_MARGIN = DimenUtils.dpToPx((float) 15);
    public static final int SEEKBAR_MARGIN = DimenUtils.dpToPx((float) 39);
    public static final int LINE_HEIGHT = DimenUtils.dpToPx((float) 1);
    public static final int LEFT_MARGIN = DimenUtils.dpToPx((float) 15);
    public static final int BOTTOM_MARGIN = DimenUtils.dpToPx((float) 27);

    /**
     * Optional; each seek callback checks it for null before forwarding.
     */
    public BdVideoSeekBar.OnSeekBarChangeListener holderChangeListener;


    public EmbeddedSeekBarHolder(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as root returns this holder itself, so rootView is the holder, and
        // its background is what onLayout sets.
        rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.bd_embedded_seekbar_holder_layout, this);
        seekBar = (BdVideoSeekBar) findViewById(R.id.embedded_view_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        progressText = (BdTextProgressView) findViewById(R.id.embedded_progress_text);
        durationText = (BdTextProgressView) findViewById(R.id.embedded_duration_text);
        fullButton = (ImageView) findViewById(R.id.embedded_full_button);
        fullButton.setImageResource(R.drawable.new_player_full_selector);
        fullButton.setOnClickListener(this);
    }

    public void setExpandBtnVisable(int visable) {
        if (fullButton == null) {
        }
    }

    public void setThumb(Bitmap thumb) {
        seekBar.setThumb(thumb);
    }

    public void setOnSeekBarHolderChangeListener(BdVideoSeekBar.OnSeekBarChangeListener listener) {
        holderChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-evaluated on every layout pass, so the background follows the player type if the
        // current player changes between passes.
        rootView.setBackgroundResource(VPlayerManager.getPlayer().isFeedPlayer() ? R.drawable.embedded_seekbar_bg : R.drawable.video_player_control_panel_background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout params are adjusted after the parent has measured. setLayoutParams requests
        // another layout, so the new sizes take effect on the next pass.
        ViewGroup.LayoutParams fullParams = fullButton.getLayoutParams();
        // These casts require the duration text and the seek bar to sit inside a RelativeLayout in
        // the inflated layout; any other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams durationParams = (RelativeLayout.LayoutParams) durationText.getLayoutParams();
        RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();

        if (VPlayerManager.getPlayer().isFeedPlayer()) {
            // Feed players hide the full button by setting its width to 0 and give the duration
            // text an 8dp right margin in its place; the seek bar's right margin is -1dp. In both
            // branches the left margin of 3 is in raw pixels, not dp.
            fullParams.width = 0;
            durationParams.setMargins(0, 0, DisplayUtils.dip2px(mContext, 8), 0);
            seekBarParams.setMargins(3, 0, DisplayUtils.dip2px(mContext, -1), 0);
        } else {
            // Other players show a 40dp-wide full button, clear the duration margins and give the
            // seek bar a 3dp right margin.
            fullParams.width = DisplayUtils.dip2px(mContext, 40);
            durationParams.setMargins(0, 0, 0, 0);
            seekBarParams.setMargins(3, 0, DisplayUtils.dip2px(mContext, 3), 0);
        }
        fullButton.setLayoutParams(fullParams);
        durationText.setLayoutParams(durationParams);
        seekBar.setLayoutParams(seekBarParams);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        BdVideoLog.d("BdVideoSeekBarHolder", "onTouchEvent " + event.getAction());
        int action = event.getAction();
        // Keep the parent from intercepting while a gesture is in progress
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event keeps this holder the target of the gesture's MOVE and UP events
        // and stops touches from reaching views beneath the bar.
        return true;
    }

    public void setPosition(int pos) {
        if (seekBar != null) {
            seekBar.setProgress(pos);
        }
        boolean showHour = false;
        // The position text gets the hour flag once the seek bar's max reaches 3600. With max 3600
        // and pos 59, formatTime gets (59, true); with max 3599 it gets (59, false). The duration
        // text never uses the flag.
        if (seekBar != null && seekBar.getMax() >= 3600) {
            showHour = true;
        }
        if (progressText != null) {
            String timeString = BdMiscUtils.formatTime(pos, showHour);
            // A blank result keeps the previous label text.
            if (!TextUtils.isEmpty(timeString)) {
                progressText.setPositionText(timeString);
            }
        }
    }

    public void setDuration(int duration) {
        if (seekBar != null) {
            seekBar.setMax(duration);
        }
        if (durationText != null) {
            String durationString = BdMiscUtils.formatTime(duration, false);
            if (!TextUtils.isEmpty(durationString)) {
                durationText.setPositionText(durationString);
            }
        }
    }

    public void setBufferPosition(int bufferPercent) {
        if (seekBar != null) {
            seekBar.setBufferingProgress(bufferPercent);
        }
    }

    public void updateProgress(int pos, int duration, int bufferPercent) {
        // setPosition runs before setDuration, so the position's hour flag comes from the previous
        // max. A first call that raises the duration to 4000 formats the position without the flag
        // until the next update.
        setPosition(pos);
        setDuration(duration);
        setBufferPosition(bufferPercent);
    }

    @Override
    public void onProgressChanged(BdVideoSeekBar bdVideoSeekBar, int progress, boolean fromUser) {
        if (holderChangeListener != null) {
            holderChangeListener.onProgressChanged(bdVideoSeekBar, progress, fromUser);
        }
        // Updates the label from the drag whether or not a listener is attached.
        setPosition(progress);
    }

    @Override
    public void onStartTrackingTouch(BdVideoSeekBar bdVideoSeekBar) {
        if (holderChangeListener != null) {
            holderChangeListener.onStartTrackingTouch(bdVideoSeekBar);
        }
        // The start is taken from the player, not the seek bar, so the drag report compares two
        // player positions.
        seekStartPosition = VPlayerManager.getBVideoPlayer().getPosition();
    }

    @Override
    public void onStopTrackingTouch(BdVideoSeekBar bdVideoSeekBar) {
        if (holderChangeListener != null) {
            holderChangeListener.onStopTrackingTouch(bdVideoSeekBar);
            // Playback is resumed here only when a listener is attached.
            VPlayerManager.getPlayer().resume();
        }
        // Posts info "102" with an empty extra to the player's stat listener before the seek is
        // issued.
        PlayerCallbackInvoker.notifyInfo(VPlayerManager.getPlayer().getStatListener(), "102", "");
        int p = bdVideoSeekBar.getProgress();
        VPlayerManager.getManager().seekTo(p);
        // Reports the drag as the start recorded in onStartTrackingTouch paired with the player's
        // position read right after seekTo returns.
        PlayerEventReporter.reportDragSeekBarProgress(seekStartPosition, VPlayerManager.getBVideoPlayer().getPosition());
    }

    @Override
    public void onClick(View v) {
        if (v.equals(fullButton)) {
            // The tucao report is sent before the mode switch and the two fullscreen reports after
            // it; false and 1 are passed unchanged to VideoStatistics.
            TucaoReporter.reportTucaoExpand();
            VPlayerManager.getManager().switchPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
            PlayerEventReporter.reportFullScreen();
            VideoStatistics.reportFullscreenClick(false, 1);
        }
    }
}
