/*
 * Builds the title strip shown over the full-screen video player, with back, download and share
 * buttons, a title, a battery icon and an HH:mm clock. The views come from one inflated layout
 * whose children are looked up and wired to this class as click listener, so the three-argument
 * constructor must run before any other method touches them. Owners push state in through the
 * setters and updateBy methods, and call updateTime to refresh the clock and battery. Clicks are
 * handed to the shared VPlayerManager and logged through the event reporters.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import com.baidu.searchbox.video.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.config.VideoPlayerConfig;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.utils.PlayerDimens;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.BdTextProgressView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Calendar;
import java.util.Locale;

public class FullTitleBar extends FrameLayout implements View.OnClickListener {
    // Hotfix hook set at runtime; each method first offers its call to it.
    public static Interceptable $ic;
    /**
     * Sizes are given in dp and turned into pixels once, when the class loads.
     */
    public static final int BACK_BUTTON_SIZE = DimenUtils.dpToPx(27.0f);
    public static final int ZERO_MARGIN = DimenUtils.dpToPx(0.0f);
    public static final int BUTTON_MARGIN = DimenUtils.dpToPx(18.0f);
    public static final int BAR_HEIGHT = DimenUtils.dpToPx(192.0f);
    public static final int BAR_WIDTH = DimenUtils.dpToPx(189.0f);
    public ImageView backButton;
    public BdVideoBattery batteryView = null;
    /**
     * Replaced with a fresh instance on every clock refresh, so it holds the time of the last init
     * or updateTime call.
     */
    public Calendar calendar = Calendar.getInstance();
    public ImageView downloadButton;
    public BdVideoControlView listener;
    public Context mContext;
    public VideoControl playerConfig;
    public ImageView shareButton;
    public BdTextProgressView systemTimeText = null;
    public TextView titleText = null;

    /**
     * Leaves every view field null, since init is not called here; only the three-argument
     * constructor builds the layout.
     */
    public FullTitleBar(Context context) {
        super(context);
    }

    public FullTitleBar(Context context, VideoControl playerConfig2, BdVideoControlView listener2) {
        this(context);
        this.mContext = context;
        this.playerConfig = playerConfig2;
        this.listener = listener2;
        // Must come after mContext is set, because init inflates with that context.
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14932, this) != null) {
            return;
        }
        // Inflating with this as root attaches the layout's views to the bar, so the findViewById
        // calls below can find them.
        LayoutInflater cloneInContext = LayoutInflater.from(this.mContext).cloneInContext(this.mContext);
        cloneInContext.inflate(R.layout.bd_main_titlebar_holder_layout, this);
        this.backButton = (ImageView) findViewById(R.id.main_title_back_button);
        this.backButton.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.main_title_text);
        this.downloadButton = (ImageView) findViewById(R.id.main_download_button);
        this.downloadButton.setOnClickListener(this);
        // Download starts disabled until a status update says otherwise; the call needs
        // downloadButton assigned just above.
        setDownloadEnable(false);
        this.batteryView = (BdVideoBattery) findViewById(R.id.main_battery_view);
        this.batteryView.setImage(R.drawable.player_batteryhull);
        this.shareButton = (ImageView) findViewById(R.id.main_share_button);
        this.shareButton.setOnClickListener(this);
        this.systemTimeText = (BdTextProgressView) findViewById(R.id.main_system_time_text);
        this.calendar = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so 9:05 pm shows as
        // "21:05"; Locale.US keeps the digits ASCII whatever the device locale.
        this.systemTimeText.setTimeText(String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(this.calendar.get(11)), Integer.valueOf(this.calendar.get(12))}));
    }

    public void setDownloadEnable(boolean isEnable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14935, this, isEnable) != null) {
            return;
        }
        this.downloadButton.setEnabled(isEnable);
    }

    public void updateByVPType(AbsVPlayer.VPType type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14929, this, type) != null) {
            return;
        }
        // Only web playback changes the button here; any other type leaves its visibility as it
        // was.
        if (AbsVPlayer.VPType.VP_WEB == type) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            int i = VideoPlayerConfig.downloadHidden ? 8 : 0;
            this.downloadButton.setVisibility(i);
        }
    }

    public void setVideoTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14936, this, title) != null) {
            return;
        }
        this.titleText.setText(title);
    }

    public void updateByDownloadStatus(AbsVPlayer.DownloadStatus status) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14928, this, status) != null) {
            return;
        }
        // Starts as GONE and becomes VISIBLE below only when downloadHidden is false.
        int i = 8;
        // The branches set the enabled state: only DOWNLOAD_ENABLE leaves the button clickable,
        // DOWNLOAD_END keeps it disabled, and any other status leaves the enabled state untouched.
        if (AbsVPlayer.DownloadStatus.DOWNLOAD_DISABLE == status) {
            this.downloadButton.setVisibility(View.GONE);
            setDownloadEnable(false);
        } else if (AbsVPlayer.DownloadStatus.DOWNLOAD_ENABLE == status) {
            this.downloadButton.setVisibility(View.VISIBLE);
            setDownloadEnable(true);
        } else if (AbsVPlayer.DownloadStatus.DOWNLOAD_END == status) {
            this.downloadButton.setVisibility(View.VISIBLE);
            setDownloadEnable(false);
        }
        // This visibility is set after the branches, so it is what the button ends with.
        ImageView imageView = this.downloadButton;
        if (!VideoPlayerConfig.downloadHidden) {
            i = 0;
        }
        imageView.setVisibility(i);
    }

    public void updateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14930, this) != null) {
            return;
        }
        this.calendar = Calendar.getInstance();
        this.systemTimeText.setTimeText(String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(this.calendar.get(11)), Integer.valueOf(this.calendar.get(12))}));
        // Forces the battery view to redraw on the same tick as the clock text.
        this.batteryView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14934, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Touches above the bottomOffset line are consumed here so they go no further; lower
        // touches get the default FrameLayout handling.
        if (ev.getY() < PlayerDimens.bottomOffset) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14933, this, v) != null) {
            return;
        }
        // The clicked view is matched against the three stored buttons; a click from any other
        // view does nothing.
        if (v.equals(this.backButton)) {
            PlayerEventReporter.reportClickBackButtonExit();
            VideoStatistics.reportFullscreenClick(true, 2);
            VPlayerManager.getManager().exitPlayer();
        } else if (v.equals(this.downloadButton)) {
            VPlayerManager.getManager().startDownload();
            PlayerEventReporter.reportVideoDownload();
        } else if (v.equals(this.shareButton)) {
            PlayerEventReporter.reportShare("all", "fullscreen_share_clk", "", "");
            // After logging, sharing leaves full-screen mode through the shared full player view.
            VPlayerManager.getFullPlayerView().setFullScreen(false);
        }
    }

    public void setShareVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14938, this, visibility) != null) {
            return;
        }
        // Skips the call when the button already has the requested visibility.
        if (visibility != this.shareButton.getVisibility()) {
            this.shareButton.setVisibility(visibility);
        }
    }
}
