/*
 * Builds the embedded player's bottom bar with a seek bar, position and duration labels, a
 * full-screen button and a barrage on/off switch. Seek-bar events are forwarded to an optional
 * BarrageHolderChangeListener and end in a seek through VPlayerManager. The full button switches
 * the manager to full mode. A switch change only redraws the icon and notifies the listener; the
 * on/off state is read from BarrageViewController, both on toggle and when the holder becomes
 * visible. updateProgress is the entry for periodic updates, and its call order matters because
 * the position format depends on the seek bar's current max.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoSeekBar;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.BdTextProgressView;

public class EmbeddedBarrageHolder extends FrameLayout implements View.OnClickListener, BdVideoSeekBar.OnSeekBarChangeListener {
    public Context mContext;
    public BdVideoSeekBar seekBar;
    public BdTextProgressView progressText;
    public BdTextProgressView durationText;
    public ImageView fullButton;
    public ImageButton barrageSwitchButton;
    public BarrageHolderChangeListener holderChangeListener;

    /**
     * Adds a barrage switch callback to the seek-bar callbacks, so one listener receives both
     * kinds of event from this holder.
     */
    interface BarrageHolderChangeListener extends BdVideoSeekBar.OnSeekBarChangeListener {
        void onBarrageSwitchChanged(boolean on);
    }

    public EmbeddedBarrageHolder(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflates with this FrameLayout as root, so the layout's children become this view's
        // children and the findViewById calls below can find them.
        LayoutInflater.from(mContext)
                .cloneInContext(mContext)
                .inflate(R.layout.bd_embedded_barrage_holder_layout, this);

        seekBar = (BdVideoSeekBar) findViewById(R.id.embedded_view_seekbar);
        seekBar.setProgressColor(getResources().getColor(R.color.danmaku_seek_bar_color));
        seekBar.setOnSeekBarChangeListener(this);
        progressText = (BdTextProgressView) findViewById(R.id.embedded_progress_text);
        durationText = (BdTextProgressView) findViewById(R.id.embedded_duration_text);
        fullButton = (ImageView) findViewById(R.id.embedded_full_button);
        fullButton.setOnClickListener(this);

        barrageSwitchButton = (ImageButton) findViewById(R.id.embedded_barrage_switch);
        barrageSwitchButton.setOnClickListener(this);
    }

    public void setBarrageHolderChangeListener(BarrageHolderChangeListener listener) {
        holderChangeListener = listener;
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
        // Returning true claims the whole gesture. Android only keeps sending MOVE and UP to a
        // view that consumed DOWN, and the touches never reach views underneath.
        return true;
    }

    /**
     * Only the icon and the listener are updated here; nothing in this class writes
     * BarrageViewController's state. The listener is used without a null check, so it must be set
     * before this runs, including through toggleBarrage and onVisibilityChanged.
     */
    public void setBarrageSwitch(boolean on) {
        barrageSwitchButton.setImageResource(on ?
                R.drawable.barrage_on :
                R.drawable.barrage_off);
        holderChangeListener.onBarrageSwitchChanged(on);
    }

    private void toggleBarrage() {
        // Flips the controller's current state. If the controller reports on, the icon becomes
        // barrage_off and the listener receives false.
        setBarrageSwitch(!BarrageViewController.isBarrageOn());
    }

    public void setPosition(int pos) {
        if (seekBar != null) {
            seekBar.setProgress(pos);
        }
        boolean showHour = false;
        // A max of 3600 or more passes true as formatTime's hour flag for the position text. With
        // max 5400 and pos 75, formatTime gets (75, true). The duration text in setDuration always
        // passes false.
        if (seekBar != null && seekBar.getMax() >= 3600) {
            showHour = true;
        }
        if (progressText != null) {
            String timeString = BdMiscUtils.formatTime(pos, showHour);
            // An empty formatted string leaves the previous label text in place instead of
            // blanking it.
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
        // Position is set before duration, so its hour flag uses the max from the previous update.
        // On a first call with duration 4000 after a max below 3600, the position is formatted
        // without the hour flag until the next call.
        setPosition(pos);
        setDuration(duration);
        setBufferPosition(bufferPercent);
    }

    @Override
    public void onProgressChanged(BdVideoSeekBar bdVideoSeekBar, int progress, boolean fromUser) {
        if (holderChangeListener != null) {
            holderChangeListener.onProgressChanged(bdVideoSeekBar, progress, fromUser);
        }
        // The label follows the drag even when no listener is attached.
        setPosition(progress);
    }

    @Override
    public void onStartTrackingTouch(BdVideoSeekBar bdVideoSeekBar) {
        if (holderChangeListener != null) {
            holderChangeListener.onStartTrackingTouch(bdVideoSeekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(BdVideoSeekBar bdVideoSeekBar) {
        if (holderChangeListener != null) {
            holderChangeListener.onStopTrackingTouch(bdVideoSeekBar);
        }
        // The seek happens only when the finger lifts, using the seek bar's final progress; values
        // seen during the drag only update the label.
        int p = bdVideoSeekBar.getProgress();
        VPlayerManager.getManager().seekTo(p);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(fullButton)) {
            VPlayerManager.getManager().switchPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
        } else if (v.equals(barrageSwitchButton)) {
            toggleBarrage();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-syncs the icon with the controller each time the holder becomes visible, but only
        // while barrage is enabled; otherwise the icon keeps its last state.
        if (BarrageViewController.isBarrageEnabled() && visibility == VISIBLE) {
            setBarrageSwitch(BarrageViewController.isBarrageOn());
        }
    }
}
