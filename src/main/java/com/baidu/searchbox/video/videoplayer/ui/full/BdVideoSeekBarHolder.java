/*
 * A FrameLayout that inflates the full-screen seek bar row: a half-screen button, a clarity
 * button, position and duration texts, and a BdVideoSeekBar. It registers itself as the seek bar's
 * listener, updates its own position text, and then forwards each drag callback to the
 * SeekBarListener given by setSeekBarHolderListener. That listener must be set before the user can
 * drag, because the callbacks use it without a null check. syncProgress pulls the current,
 * buffered and total times from VPlayerManager into the bar and texts. Only the three-argument
 * constructor inflates the views, which is why most setters check for null views.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.BdTextProgressView;

/**
 * This class handles the logic of displaying the seek bar and time texts in SeekBar View
 * of the video controller.
 */
public class BdVideoSeekBarHolder extends FrameLayout implements View.OnClickListener,
        BdVideoSeekBar.OnSeekBarChangeListener {

    private static final String TAG = "BdVideoSeekBarHolder";

    public static final int marginZero = DimenUtils.dpToPx(0);

    public static final int holderHeightLarge = DimenUtils.dpToPx(29);

    public static final int holderPaddingSmall = DimenUtils.dpToPx(20);

    public static final int holderHeightXLarge = DimenUtils.dpToPx(64);

    public static final int barHeightHorizontal = DimenUtils.dpToPx(18);

    public static final int barWidthVertical = DimenUtils.dpToPx(15);

    public static final int holderWidthVertical = DimenUtils.dpToPx(70);

    /**
     * Set in the constructor from the direction: 18dp for Horizontal and 15dp for either vertical
     * direction.
     */
    public int barSize = barHeightHorizontal;

    public static final int marginZeroAlt = DimenUtils.dpToPx(0);

    public VideoMainView mainView;

    public VideoControl playerState;

    public ImageView halfButton;

    public Button clarityButton;

    public BdTextProgressView progressText;

    public BdTextProgressView durationText;

    public BdVideoSeekBar seekBar;

    public String clarityText = "";

    public static enum SeekBarHolderDirect {
        VerticalLeft, VerticalRight, Horizontal
    }

    /**
     * Defaults to Horizontal and is replaced by the constructor's dir argument.
     */
    public SeekBarHolderDirect direct = SeekBarHolderDirect.Horizontal;

    public Context mContext;

    public VideoMainView.SeekBarListener seekBarHolderListener;

    /**
     * Only logs the given player type; the holder's views are not changed here.
     */
    public void updateUI(AbsVPlayer.VPType type) {
        BdVideoLog.d(TAG, "updateUI type: " + type);
    }

    /**
     * Creates a holder without inflating its layout.
     *
     * @param context
     *            Context to use.
     */
    public BdVideoSeekBarHolder(Context context) {
        super(context);

    }

    /**
     * Constructor for the class.
     *
     * @param context
     *            Context to use.
     */
    public BdVideoSeekBarHolder(Context context, VideoControl state, SeekBarHolderDirect dir) {
        // The fields are assigned before initView because initView inflates through mContext.
        this(context);
        mContext = context;
        direct = dir;
        playerState = state;
        try {
            if (dir != SeekBarHolderDirect.Horizontal) {
                if (dir != SeekBarHolderDirect.VerticalRight) {
                    SeekBarHolderDirect leftDirect = SeekBarHolderDirect.VerticalLeft;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both vertical directions share the same bar size; only Horizontal differs.
        if (dir == SeekBarHolderDirect.Horizontal) {
            barSize = barHeightHorizontal;
        } else if (dir == SeekBarHolderDirect.VerticalRight) {
            barSize = barWidthVertical;
        } else if (dir == SeekBarHolderDirect.VerticalLeft) {
            barSize = barWidthVertical;
        }
        initView(dir);
    }

    public void setSeekBarHolderListener(VideoMainView.SeekBarListener listener) {
        seekBarHolderListener = listener;
    }

    public void setMainView(VideoMainView mainView) {
        this.mainView = mainView;
    }

    public SeekBarHolderDirect getSeekBarDirect() {
        return direct;
    }

    public int getSeekBarMax() {
        // Returns -1 when the seek bar was never inflated, as with the one-argument constructor.
        return seekBar != null ? (int) seekBar.getMax() : -1;
    }

    /**
     * Initializes the seek bar
     *
     * @param dir
     *            The direction of the seek bar holder.
     */
    private void initView(SeekBarHolderDirect dir) {
        // Inflating with this holder as root attaches the layout's children directly to it, so the
        // findViewById lookups below resolve inside this holder.
        LayoutInflater.from(mContext).inflate(R.layout.bd_main_seekbar_holder_layout, this);
        halfButton = (ImageView) findViewById(R.id.main_half_button);
        halfButton.setImageDrawable(getResources()
                .getDrawable(R.drawable.new_player_half_selector));
        halfButton.setOnClickListener(this);

        clarityButton = (Button) findViewById(R.id.main_video_clarity);
        clarityButton.setTextColor(getResources()
                .getColorStateList(R.drawable.clarity_button_selector));
        clarityButton.setOnClickListener(this);

        progressText = (BdTextProgressView) findViewById(R.id.main_progress_text);
        durationText = (BdTextProgressView) findViewById(R.id.main_duration_text);
        seekBar = (BdVideoSeekBar) findViewById(R.id.main_view_seekbar);
        // Routes drags through onProgressChanged, onStartTrackingTouch and onStopTrackingTouch
        // below.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that land on the holder itself, outside any child that handles them, end up
        // here.
        return true; // do nothing, just swallow event, do NOT notify upper.
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs for every event headed to a child, the seek bar included, so any touch on the
        // row hides the main view's indicators. Returning the super result still lets the children
        // receive the event.
        if(mainView!=null){
            mainView.hideIndicators();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDuration(int duration) {
        if (seekBar != null) {
            seekBar.setMax(duration);
        }

        if (durationText != null) {
            // The duration text never shows hours, unlike setPosition. An empty formatted string
            // leaves the previous text in place.
            String text = BdMiscUtils.formatTime(duration, false);
            if (!TextUtils.isEmpty(text)) {
                durationText.setPositionText(text);
            }
        }
    }

    /**
     * Keeps a position within 0..max, for example -5 becomes 0, and 420 with a max of 300 becomes
     * 300. This needs an inflated seek bar.
     */
    public int clampPosition(int position) {
        if (position < 0) {
            position = 0;
        } else if (position > seekBar.getMax()) {
            position = (int) seekBar.getMax();
        }
        return position;
    }

    public void setPosition(int position) {
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        boolean displayHours = false;
        // Hours are shown once the bar's max reaches 3600 (1*60*60). For example, a max of 5400
        // shows hours and a max of 3599 does not, so the position text matches the scale of the
        // whole item.
        if (seekBar != null && seekBar.getMax() >= 1 * 60 * 60) {
            displayHours = true;
        }

        if (progressText != null) {
            String text = BdMiscUtils.formatTime(position, displayHours);
            if (!TextUtils.isEmpty(text)) {
                progressText.setPositionText(text);
            }
        }
    }

    public void setClarityEnable(boolean enabled) {
        // Needs the inflated clarity button.
        clarityButton.setEnabled(enabled);
    }

    public void setClarityText(String clarity) {
        clarityButton.setText(clarity);
    }

    public void setBufferingPosition(int position) {
        if (seekBar != null) {
            seekBar.setBufferingProgress(position);
        }
    }

    @Override
    public void onProgressChanged(BdVideoSeekBar seekBar, int progress, boolean forceKeyFraem) {
        // The text is updated before forwarding, so the listener sees the label already matching
        // the new progress; forceKeyFraem is passed through unchanged.
        setPosition(progress);
        seekBarHolderListener.onProgressChanged(seekBar, progress, forceKeyFraem);
    }

    @Override
    public void onStartTrackingTouch(BdVideoSeekBar seekBar) {
        seekBarHolderListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(BdVideoSeekBar seekBar) {
        // Sends an info event with code "102" and an empty extra to the current player's stat
        // listener, then forwards the stop to the holder listener.
        PlayerCallbackInvoker.notifyInfo(VPlayerManager.getPlayer().getStatListener(),
                "102", "");
        seekBarHolderListener.onStopTrackingTouch(seekBar);
    }

    public void syncProgress() {
        // Position and buffer are refreshed only while the controls are visible; the duration is
        // set on every call. When the player is exactly one ahead of the bar, onSeekBarReset fires
        // before the update. For example, progress 41 and player 42 notify the listener, then set
        // 42.
        if (playerState.isControlsVisible()) {
            if (VPlayerManager.getManager().getCurrentPosition() - seekBar.getProgress() == 1) {
                seekBarHolderListener.onSeekBarReset();
            }
            setPosition(VPlayerManager.getManager().getCurrentPosition());
            setBufferingPosition(VPlayerManager.getManager().getBufferedPosition());
        }
        setDuration(VPlayerManager.getManager().getDuration());
    }

    @Override
    public void onClick(View v) {
        // The half button switches to half mode and sends two reports. The clarity button first
        // makes the full player's controls visible, then toggles its clarity list through
        // VPlayerManager rather than through the mainView field.
        if (v.equals(halfButton)) {
            VPlayerManager.getManager().switchPlayMode(AbsVPlayer.PlayMode.HALF_MODE);
            PlayerEventReporter.reportHalfScreen();
            VideoStatistics.reportFullscreenClick(true, 1);
        } else if(v.equals(clarityButton)){
            VPlayerManager.getFullPlayerView().getMainView().getControlView().setControlsVisibility(View.VISIBLE);
            VPlayerManager.getFullPlayerView().getMainView().getControlView().toggleClarityList();
        }
    }
}
