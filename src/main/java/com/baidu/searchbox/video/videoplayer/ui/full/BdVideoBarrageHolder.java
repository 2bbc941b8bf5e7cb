/*
 * Bottom bar for full-screen playback that inflates a layout holding a half-mode button, progress
 * and duration texts, a seek bar and a barrage switch. Seek bar events update the progress text
 * and are forwarded to the BarrageHolderListener. The listener must be set before any seek, switch
 * or sync event, because those calls do not check it for null. syncPlayback pulls position, buffer
 * and duration from VPlayerManager. The switch icon is resynced from BarrageViewController each
 * time the bar becomes visible.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.baidu.searchbox.video.VideoResources.ColorRes;
import com.baidu.searchbox.video.VideoResources.DrawableRes;
import com.baidu.searchbox.video.VideoResources.IdRes;
import com.baidu.searchbox.video.VideoResources.LayoutRes;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.BdTextProgressView;
import com.baidu.titan.runtime.Interceptable;

public class BdVideoBarrageHolder extends FrameLayout implements View.OnClickListener,
        BdVideoSeekBar.OnSeekBarChangeListener {

    public static Interceptable $ic;

    /**
     * Adds the barrage toggle callback to the seek bar callbacks of VideoMainView.SeekBarListener.
     */
    interface BarrageHolderListener extends VideoMainView.SeekBarListener {
        void onBarrageSwitched(boolean z);
    }

    public Context mContext;
    public ImageButton barrageSwitch;
    public BdVideoSeekBar seekBar;
    public ImageView halfButton;
    public BarrageHolderListener barrageListener;
    public VideoMainView mainView;
    public BdTextProgressView progressText;
    public BdTextProgressView durationText;
    public static final int barrageIconSize = DimenUtils.dpToPx(18.0f);

    public BdVideoBarrageHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public BdVideoBarrageHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BdVideoBarrageHolder(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        setBackgroundResource(DrawableRes.player_seekbar_bottom_bg);
        // The views looked up below must exist in this layout under these ids, or the first setter
        // on a missing one throws NullPointerException.
        LayoutInflater.from(this.mContext).cloneInContext(this.mContext).inflate(LayoutRes.bd_main_barrage_holder_layout, this);

        halfButton = (ImageView) findViewById(IdRes.main_half_button);
        halfButton.setOnClickListener(this);

        progressText = (BdTextProgressView) findViewById(IdRes.main_progress_text);

        durationText = (BdTextProgressView) findViewById(IdRes.main_duration_text);

        seekBar = (BdVideoSeekBar) findViewById(IdRes.main_view_seekbar);
        seekBar.setProgressColor(getResources().getColor(ColorRes.danmaku_seek_bar_color));
        seekBar.setOnSeekBarChangeListener(this);

        barrageSwitch = (ImageButton) findViewById(IdRes.main_barrage_switch);
        barrageSwitch.setOnClickListener(this);
    }

    public void setBarrageHolderChangeListener(BarrageHolderListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches on the bar's own background so they do not reach views beneath it.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for every touch that passes through to the children, so the main view's indicators
        // hide before a child handles it; the usual intercept decision is then kept.
        if (this.mainView != null) {
            this.mainView.hideIndicators();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setMainView(VideoMainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Updates the icon and then notifies the listener, which therefore must already be set.
     */
    public void setBarrageSwitch(boolean isBarrageActive) {
        barrageSwitch.setImageResource(isBarrageActive ? DrawableRes.barrage_on : DrawableRes.barrage_off);
        this.barrageListener.onBarrageSwitched(isBarrageActive);
    }

    private void toggleBarrage() {
        // Toggles from the controller's current state rather than from the icon.
        setBarrageSwitch(!BarrageViewController.isBarrageOn());
    }

    public void setDuration(int max) {
        if (seekBar != null) {
            seekBar.setMax(max);
        }
        if (durationText != null) {
            String durationTime = BdMiscUtils.formatTime(max, false);
            // An empty formatted time leaves the previous text in place.
            if (!TextUtils.isEmpty(durationTime)) {
                durationText.setPositionText(durationTime);
            }
        }
    }

    public void setPosition(int position) {
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        // true only when the seek bar exists and its max is at least 3600. Example: max 4000 and
        // position 65 call formatTime(65, true); max 600 calls formatTime(65, false).
        boolean z = false;
        if (!(seekBar == null || seekBar.getMax() < 3600.0f)) {
            z = true;
        }
        if (progressText != null) {
            String progressTime = BdMiscUtils.formatTime(position, z);
            if (!TextUtils.isEmpty(progressTime)) {
                progressText.setPositionText(progressTime);
            }
        }
    }

    public void setBufferingPosition(int position) {
        if (seekBar != null) {
            seekBar.setBufferingProgress(position);
        }
    }

    public void syncPlayback() {
        if (VPlayerManager.getManager().isPlayerReady()) {
            // Checked before setPosition overwrites the progress. Example: progress 41 and player
            // position 42 triggers onSeekBarReset, while any other gap does not.
            if (VPlayerManager.getManager().getCurrentPosition() - seekBar.getProgress() == 1) {
                this.barrageListener.onSeekBarReset();
            }
            setPosition(VPlayerManager.getManager().getCurrentPosition());
            setBufferingPosition(VPlayerManager.getManager().getBufferedPosition());
        }
        // Duration is refreshed even when the player is not ready.
        setDuration(VPlayerManager.getManager().getDuration());
    }

    @Override
    public void onProgressChanged(BdVideoSeekBar seekBar, int progress, boolean fromUser) {
        // Refreshes the progress text and seek bar before the listener hears of the change.
        setPosition(progress);
        this.barrageListener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(BdVideoSeekBar seekBar) {
        this.barrageListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(BdVideoSeekBar seekBar) {
        // Reports info code "102" to the player's stat listener before forwarding the end of
        // tracking.
        PlayerCallbackInvoker.notifyInfo(VPlayerManager.getPlayer().getStatListener(), "102", "");
        this.barrageListener.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this.halfButton)) {
            VPlayerManager.getManager().switchPlayMode(AbsVPlayer.PlayMode.HALF_MODE);
        } else if (view.equals(this.barrageSwitch)) {
            toggleBarrage();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE; each time the bar is shown with barrage enabled, the icon and the
        // listener are brought in line with the controller's on or off state.
        if (BarrageViewController.isBarrageEnabled() && visibility == 0) {
            setBarrageSwitch(BarrageViewController.isBarrageOn());
        }
    }

}
