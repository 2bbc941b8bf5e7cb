/*
 * Builds a horizontal row of two ImageTextView buttons in code and reconfigures them in each
 * base-class state hook. The play button shares one PlayDrawable across states and only switches
 * its icon state. onHide replaces that drawable with the replay resource and label. The share
 * button is reset and made GONE in every hook except onHide, where isShowSharePanel decides
 * whether it appears. Clicks go to separate listener objects that receive this view.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.video.VideoResources.DrawableRes;
import com.baidu.searchbox.video.VideoResources.StringRes;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.widget.ImageTextView;
import com.baidu.searchbox.video.videoplayer.widget.PlayDrawable;

/**
 * Play-end overlay with a play/pause/replay button and a share button in one horizontal row. Share
 * shows only in the replay state and only when isShowSharePanel() allows it.
 */
public class BdEmbeddedStandardView extends BaseVideoPlayEndUI {
    public static final int iconSize = DimenUtils.dpToPx(42.0f);
    public ImageTextView playButton;
    public ImageTextView shareButton;
    /**
     * Stored by createContentView because addButtons builds both buttons with it.
     */
    public Context mContext;
    public PlayDrawable playDrawable;

    public BdEmbeddedStandardView(Context context) {
        super(context);
    }

    public BdEmbeddedStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdEmbeddedStandardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(Context context) {
        this.mContext = context;
        LinearLayout layout = new LinearLayout(context);
        // 0 is LinearLayout.HORIZONTAL, which puts the play and share buttons side by side.
        layout.setOrientation(0);
        addButtons(layout);
        return layout;
    }

    private void addButtons(LinearLayout layout) {
        this.playButton = new ImageTextView(this.mContext);
        this.playButton.setIconAndText(DrawableRes.new_player_play_button_selector, 0);
        this.playDrawable = new PlayDrawable();
        this.playButton.setIconDrawable(this.playDrawable).setLabelText(null).setItemBackground(DrawableRes.video_player_quick_share_item).setIconSize(iconSize, iconSize);
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        // LinearLayout converts these on addView into its own LayoutParams, which the cast in
        // onHide (replay state) depends on. 17 is Gravity.CENTER.
        FrameLayout.LayoutParams playPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        playPrams.gravity = 17;
        layout.addView(this.playButton, playPrams);
        this.shareButton = new ImageTextView(this.mContext);
        this.shareButton.setIconAndText(DrawableRes.new_player_share_button_selector, StringRes.player_common_share);
        this.shareButton.setItemBackground(DrawableRes.video_player_quick_share_item);
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        FrameLayout.LayoutParams sharePrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // iconSize doubles as the gap, so the share button sits 42 dp to the right of the play
        // button.
        sharePrams.setMargins(iconSize, 0, 0, 0);
        sharePrams.gravity = 17;
        layout.addView(this.shareButton, sharePrams);
    }

    @Override
    public void setupLayout() {
        this.playDrawable.setIconState(PlayDrawable.IconState.PAUSE_STATE);
        this.playButton.setLabelText(null).setIconDrawable(this.playDrawable).setIconBackground(DrawableRes.video_player_playbtn_bg).setVisibility(View.VISIBLE);
        this.shareButton.reset();
        this.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        this.playDrawable.setIconState(PlayDrawable.IconState.PLAY_STATE);
        this.playButton.setLabelText(null).setIconDrawable(this.playDrawable).setIconBackground(DrawableRes.video_player_playbtn_bg).setVisibility(View.VISIBLE);
        this.shareButton.reset();
        this.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        this.playDrawable.setIconState(PlayDrawable.IconState.PLAY_STATE);
        this.playButton.setLabelText(null).setIconDrawable(this.playDrawable).setVisibility(View.INVISIBLE);
        this.shareButton.reset();
        this.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        this.playButton.setLabelRes(StringRes.player_common_replay).setIconRes(DrawableRes.new_player_replay_button_selector).setIconBackground(0).setVisibility(View.VISIBLE);
        if (isShowSharePanel()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.shareButton.getLayoutParams();
            params.setMargins(iconSize, 0, 0, 0);
            this.shareButton.setLabelRes(StringRes.player_common_share);
            this.shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateChanged(int visibility) {
        this.playButton.setVisibility(visibility);
    }
}
