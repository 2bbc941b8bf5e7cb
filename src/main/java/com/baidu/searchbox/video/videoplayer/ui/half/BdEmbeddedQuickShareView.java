/*
 * Builds the overlay from an inflated layout and moves it between the base class's state hooks,
 * each of which sets the same group of child views again. setupLayout and bindData show the round
 * control with a pause or a play icon. onShow keeps the control's space but hides it. onHide swaps
 * in the smaller replay image and label. The control's size comes from one LayoutParams object
 * that each hook resizes in place. Clicks either record a share through the player's reporting or
 * go to togglePlayback, which notifies listeners and then pauses or resumes the player.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.VideoResources.DrawableRes;
import com.baidu.searchbox.video.VideoResources.IdRes;
import com.baidu.searchbox.video.VideoResources.LayoutRes;
import com.baidu.searchbox.video.VideoResources.StringRes;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.widget.PlayDrawable;

/**
 * End-of-play overlay in half mode. One play/pause/replay control, plus three share entries that
 * appear only in the replay state and only when isShowSharePanel() allows it.
 */
public class BdEmbeddedQuickShareView extends BaseVideoPlayEndUI implements View.OnClickListener {
    /**
     * Size in pixels of the play control. onHide shrinks it to smallIconSize and adds
     * bottomPadding under the overlay.
     */
    public static final int iconSize = DimenUtils.dpToPx(42.0f);
    public static final int smallIconSize = DimenUtils.dpToPx(36.0f);
    public static final int bottomPadding = DimenUtils.dpToPx(20.0f);
    public View friendsView;
    public View qqView;
    public View replayView;
    /**
     * A single instance is resized by sizeParams and set on replayImage again each time, which
     * makes the new width and height take effect.
     */
    public LinearLayout.LayoutParams iconLayoutParams;
    public ImageView replayImage;
    public TextView replayText;
    public View verticalDivider;
    public View wechatView;
    public PlayDrawable playDrawable;

    public BdEmbeddedQuickShareView(Context context) {
        super(context);
    }

    public BdEmbeddedQuickShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdEmbeddedQuickShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(Context context) {
        return inflateView(context);
    }

    private View inflateView(Context context) {
        // With a null root the attach flag has no effect and the returned view is the layout's own
        // root, which createContentView hands to the base class.
        View view = LayoutInflater.from(context).inflate(LayoutRes.bd_embedded_quick_share,
                null, true);
        this.friendsView = view.findViewById(IdRes.bd_quick_share_friends);
        this.wechatView = view.findViewById(IdRes.bd_quick_share_wechat);
        this.qqView = view.findViewById(IdRes.bd_quick_share_qq);
        this.replayView = view.findViewById(IdRes.bd_quick_share_replay);
        this.replayImage = (ImageView) view.findViewById(IdRes.bd_quick_share_replay_img);
        // The same PlayDrawable is reused for every state and only its icon state changes. onHide
        // replaces it with a resource image, so the other hooks set it back.
        this.playDrawable = new PlayDrawable();
        this.replayImage.setImageDrawable(this.playDrawable);
        this.replayText = (TextView) view.findViewById(IdRes.bd_quick_share_replay_text);
        this.verticalDivider = view.findViewById(IdRes.bd_quick_share_vertical);
        this.iconLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        this.friendsView.setOnClickListener(this);
        this.wechatView.setOnClickListener(this);
        this.qqView.setOnClickListener(this);
        this.replayView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each share entry leaves full screen and reports the click under its own label and index.
        int id = v.getId();
        if (id == IdRes.bd_quick_share_friends) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("weixin_timeline", "share_clk", "0", "mini");
        } else if (id == IdRes.bd_quick_share_wechat) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("weixin_friend", "share_clk", "1", "mini");
        } else if (id == IdRes.bd_quick_share_qq) {
            VPlayerManager.getFullPlayerView().setFullScreen(false);
            PlayerEventReporter.reportShare("qqfriend", "share_clk", "2", "mini");
        } else if (id == IdRes.bd_quick_share_replay) {
            togglePlayback();
        }
    }

    /**
     * The first branch only reports, choosing code 1 while playing, 2 at the end and 0 otherwise.
     * The pause or resume that follows is decided separately by the manager's isPlaying.
     */
    private void togglePlayback() {
        if (VPlayerManager.getBVideoPlayer().isPlaying()) {
            PlayerEventReporter.reportPlayVideo(false);
            PlayerCallbackInvoker.notifyPlayBtnClicked(1);
        } else if (VPlayerManager.getBVideoPlayer().isEnd()) {
            PlayerEventReporter.shareContent("replay_clk", "1", "mini");
            PlayerCallbackInvoker.notifyPlayBtnClicked(2);
        } else {
            PlayerEventReporter.reportPlayVideo(true);
            PlayerCallbackInvoker.notifyPlayBtnClicked(0);
        }
        if (VPlayerManager.getManager().isPlaying()) {
            this.playDrawable.animateToggle(true);
            VPlayerManager.getPlayer().pause();
        } else {
            // At the end the image shows the replay resource, not the drawable, so no toggle
            // animation runs. resume() restarts playback in either case.
            if (!VPlayerManager.getBVideoPlayer().isEnd()) {
                this.playDrawable.animateToggle(true);
            }
            VPlayerManager.getPlayer().resume();
        }
    }

    @Override
    public void setupLayout() {
        this.replayView.setVisibility(View.VISIBLE);
        this.replayImage.setLayoutParams(sizeParams(this.iconLayoutParams, iconSize));
        this.replayImage.setBackgroundResource(DrawableRes.video_player_playbtn_bg);
        this.playDrawable.setIconState(PlayDrawable.IconState.PAUSE_STATE);
        // Set again because onHide (replay state) replaces the image with a resource.
        this.replayImage.setImageDrawable(this.playDrawable);
        setPadding(0, 0, 0, 0);
        this.replayText.setText(null);
        this.replayText.setVisibility(View.GONE);
        this.friendsView.setVisibility(View.GONE);
        this.wechatView.setVisibility(View.GONE);
        this.qqView.setVisibility(View.GONE);
        this.verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        this.replayView.setVisibility(View.VISIBLE);
        this.replayImage.setLayoutParams(sizeParams(this.iconLayoutParams, iconSize));
        this.playDrawable.setIconState(PlayDrawable.IconState.PLAY_STATE);
        this.replayImage.setBackgroundResource(DrawableRes.video_player_playbtn_bg);
        this.replayImage.setImageDrawable(this.playDrawable);
        setPadding(0, 0, 0, 0);
        this.replayText.setText(null);
        this.friendsView.setVisibility(View.GONE);
        this.wechatView.setVisibility(View.GONE);
        this.qqView.setVisibility(View.GONE);
        this.verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        this.replayView.setVisibility(View.INVISIBLE);
        this.replayImage.setLayoutParams(sizeParams(this.iconLayoutParams, iconSize));
        this.playDrawable.setIconState(PlayDrawable.IconState.PLAY_STATE);
        this.replayImage.setImageDrawable(this.playDrawable);
        this.replayImage.setBackgroundResource(DrawableRes.video_player_playbtn_bg);
        setPadding(0, 0, 0, 0);
        this.replayText.setText(null);
        this.friendsView.setVisibility(View.GONE);
        this.wechatView.setVisibility(View.GONE);
        this.qqView.setVisibility(View.GONE);
        this.verticalDivider.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        int visibility;
        this.replayView.setVisibility(View.VISIBLE);
        this.replayText.setVisibility(View.VISIBLE);
        // Example: the image drops from the 42 dp size to 36 dp and its round background is
        // removed. The overlay gets 20 dp of bottom padding for the text beneath it.
        this.replayImage.setLayoutParams(sizeParams(this.iconLayoutParams, smallIconSize));
        this.replayImage.setImageResource(DrawableRes.bd_share_replay_selector);
        this.replayImage.setBackgroundResource(0);
        this.replayText.setText(StringRes.player_common_replay);
        setPadding(0, 0, 0, bottomPadding);
        // 0 and 8 are View.VISIBLE and View.GONE. All three share entries and the divider follow
        // the same flag.
        if (isShowSharePanel()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        this.friendsView.setVisibility(visibility);
        this.wechatView.setVisibility(visibility);
        this.qqView.setVisibility(visibility);
        this.verticalDivider.setVisibility(visibility);
    }

    /**
     * Writes into the given params and returns the same object. It does not make a copy.
     */
    private LinearLayout.LayoutParams sizeParams(LinearLayout.LayoutParams params, int size) {
        params.width = size;
        params.height = size;
        return params;
    }

    @Override
    public void onStateChanged(int visibility) {
        this.replayView.setVisibility(visibility);
        this.replayImage.setVisibility(visibility);
    }
}
