/*
 * Draws the controls of a floating player window and maps player state and clicks onto them.
 * updatePlayerState decides which of the play button, retry view and caching indicator shows. It
 * remembers the last state, so a re-prepare while paused keeps the play button. Clicks go to the
 * shared player through VPlayerManager: play, switch to half or full mode, or retry after a
 * network check. saveVisibility, hideAll and restoreVisibility, called in that order, let a caller
 * hide the controls and later bring back exactly the snapshot taken.
 */
package com.baidu.searchbox.video.videoplayer.ui.baywin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.video.VideoResources.DrawableRes;
import com.baidu.searchbox.video.VideoResources.StringRes;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.ui.full.CacheView;
import com.baidu.searchbox.video.videoplayer.ui.half.RefreshLoadingView;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class BayWinView extends FrameLayout implements View.OnClickListener {
    /**
     * When set, each method first offers its call to this hook and returns at once if the hook
     * gives a result, skipping its own body.
     */
    public static Interceptable $ic;
    public static String TAG = "BdVideoBayWinView";
    public static final int ICON_PADDING = DimenUtils.dpToPx(12.0f);
    public static final int TEXT_SIZE = DimenUtils.dpToPx(24.0f);
    public static final int SPACING = DimenUtils.dpToPx(8.0f);

    public VideoControl player;
    public Context mContext;
    public ImageView fullButton;
    public TouchImageView scaleButton;
    public ImageView closeButton;
    public ImageView playButton;
    public RefreshLoadingView retryView;
    public CacheView rotateCacheView;
    /**
     * Visibility of each control, keyed by the view object itself and filled by saveVisibility;
     * while it is empty, restoreVisibility does nothing.
     */
    public Map<Object, Integer> savedVisibilities = new HashMap<>();
    /**
     * Last state accepted by updatePlayerState. A PREPARING that arrives while this is
     * PREPARED_PAUSE is ignored and not stored.
     */
    public BVideoPlayer.PLAYER_COND playerCond = BVideoPlayer.PLAYER_COND.IDLE_NONE;

    /**
     * init runs last because it reads both fields set before it: mContext builds each child and
     * player goes into the scale button.
     */
    public BayWinView(Context context, VideoControl videoControl) {
        super(context);
        this.mContext = context;
        this.player = videoControl;
        init();
    }

    /**
     * Shows the control that matches the new state, then records the state. Caching below 100
     * percent passes 0 to show the indicator; at 100 or more it passes 4, the value setPlayButton
     * also uses. Example: a pause followed by PREPARING leaves the play button up and playerCond
     * still PREPARED_PAUSE, because that case returns before the store.
     */
    public void updatePlayerState(BVideoPlayer.PLAYER_COND cond, int percent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(14344, this, cond, percent) != null) {
            return;
        }
        switch (cond) {
            case PREPARED_CACHE:
                if (percent >= 100) {
                    setRotateCacheVisiable(4);
                    break;
                } else {
                    setRotateCacheVisiable(0);
                    break;
                }
            case PREPARED_PAUSE:
                setPlayButton(true);
                break;
            case PREPARED_RESUME:
                setPlayButton(false);
                setRotateButton(false);
                setRotateCacheVisiable(4);
                break;
            case PREPARING:
                if (this.playerCond != BVideoPlayer.PLAYER_COND.PREPARED_PAUSE) {
                    setPlayButton(false);
                    setRotateButton(false);
                    setRotateCacheVisiable(4);
                    break;
                }
                return;
            case IDLE_ERR:
                setRotateButton(true);
                break;
            case IDLE_END:
                setPlayButton(true);
                break;
            // Every state not listed, IDLE_NONE included, shows the play button.
            default:
                setPlayButton(true);
                break;
        }
        this.playerCond = cond;
    }

    public void onMessage(String msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14343, this, msg) != null) {
            return;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(14352, this, changedView, visibility) != null) {
            return;
        }
        BdVideoLog.d(TAG, "onVisibilityChanged " + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Adds the controls in this order: play, retry, caching indicator, full-screen, close. In a
     * FrameLayout, later children draw above earlier ones where they overlap. The retry view
     * starts invisible and the indicator starts in loading state 4.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14350, this) != null) {
            return;
        }
        LayoutParams playbtnparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.playButton = new ImageView(this.mContext);
        this.playButton.setFocusable(false);
        this.playButton.setFocusableInTouchMode(false);
        this.playButton.setImageResource(DrawableRes.new_player_baywin_play_button);
        this.playButton.setScaleType(ImageView.ScaleType.CENTER);
        this.playButton.setOnClickListener(this);
        playbtnparams.gravity = 17;
        addView(this.playButton, playbtnparams);
        LayoutParams retryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.retryView = new RefreshLoadingView(this.mContext);
        this.retryView.setInterval(SPACING);
        this.retryView.setImageRes(DrawableRes.player_zeus_baywin_refresh);
        this.retryView.setMessage(this.mContext.getResources().getString(StringRes.player_zeus_error), TEXT_SIZE, -1);
        this.retryView.setOnClickListener(this);
        this.retryView.setVisibility(View.INVISIBLE);
        this.retryView.setFocusableInTouchMode(false);
        this.retryView.setFocusable(false);
        retryParams.gravity = 17;
        addView(this.retryView, retryParams);
        LayoutParams cacheParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cacheParams.gravity = 17;
        this.rotateCacheView = new CacheView(this.mContext);
        this.rotateCacheView.updateLoadingState(4);
        this.rotateCacheView.setFocusable(false);
        this.rotateCacheView.setFocusableInTouchMode(false);
        addView(this.rotateCacheView, cacheParams);
        LayoutParams fullParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.fullButton = new ImageView(this.mContext);
        this.fullButton.setImageResource(DrawableRes.new_player_full_selector);
        this.fullButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.fullButton.setOnClickListener(this);
        this.fullButton.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        fullParams.gravity = 85;
        addView(this.fullButton, fullParams);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.closeButton = new ImageView(this.mContext);
        this.closeButton.setImageResource(DrawableRes.player_zeus_baywin_close_selector);
        this.closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.closeButton.setOnClickListener(this);
        this.closeButton.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        closeParams.gravity = 51;
        addView(this.closeButton, closeParams);
        LayoutParams scaleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.scaleButton = new TouchImageView(this.mContext, this.player);
        this.scaleButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.scaleButton.setOnClickListener(this);
        this.scaleButton.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        scaleParams.gravity = 85;
        setBackgroundResource(DrawableRes.baywin_view_border);
    }

    /**
     * Passing true shows the play button and clears the retry view and indicator, so these three
     * are not left showing together. Passing false only removes the play button and leaves the
     * other two as they are.
     */
    public void setPlayButton(boolean play) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14354, this, play) != null) {
            return;
        }
        BdVideoLog.d(TAG, "setPlayButton " + play);
        BdVideoLog.logStackTrace(play + "");
        if (play) {
            this.playButton.setVisibility(View.VISIBLE);
            this.retryView.setVisibility(View.INVISIBLE);
            this.rotateCacheView.updateLoadingState(4);
            return;
        }
        this.playButton.setVisibility(View.GONE);
    }

    /**
     * Any value goes on to the indicator's updateLoadingState. Only 0, the value updatePlayerState
     * uses while caching, also removes the play button and retry view so the indicator stands
     * alone.
     */
    public void setRotateCacheVisiable(int visiable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14356, this, visiable) != null) {
            return;
        }
        BdVideoLog.logStackTrace("visiable " + visiable);
        if (visiable == 0) {
            this.playButton.setVisibility(View.GONE);
            this.retryView.setVisibility(View.INVISIBLE);
        }
        this.rotateCacheView.updateLoadingState(visiable);
    }

    /**
     * Passing true shows the retry view and clears the play button and indicator. Passing false
     * stops the refresh animation that a retry click starts, then hides the view.
     */
    public void setRotateButton(boolean rotate) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14355, this, rotate) != null) {
            return;
        }
        if (rotate) {
            this.retryView.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.GONE);
            this.rotateCacheView.updateLoadingState(4);
            return;
        }
        this.retryView.stopRefreshAnimation();
        this.retryView.setVisibility(View.INVISIBLE);
    }

    /**
     * Pauses playback only on ACTION_UP, and only when the player is both ready and playing; any
     * other event or state does nothing.
     */
    public void sendTouchEventOnBay(MotionEvent event, int x, int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = event;
            args[1] = x;
            args[2] = y;
            if (interceptable.invokeCommon(14347, this, args) != null) {
                return;
            }
        }
        BdVideoLog.d(TAG, "sendTouchEventOnBay ");
        if (event.getAction() == MotionEvent.ACTION_UP && this.player.isPlayerReady() && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    /**
     * Clears first, so the map holds only the latest snapshot. Five views are recorded, including
     * the caching indicator that hideAll leaves alone.
     */
    public void saveVisibility() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14348, this) != null) {
            return;
        }
        this.savedVisibilities.clear();
        this.savedVisibilities.put(this.playButton, Integer.valueOf(this.playButton.getVisibility()));
        this.savedVisibilities.put(this.closeButton, Integer.valueOf(this.closeButton.getVisibility()));
        this.savedVisibilities.put(this.fullButton, Integer.valueOf(this.fullButton.getVisibility()));
        this.savedVisibilities.put(this.retryView, Integer.valueOf(this.retryView.getVisibility()));
        this.savedVisibilities.put(this.rotateCacheView, Integer.valueOf(this.rotateCacheView.getVisibility()));
    }

    /**
     * Uses GONE for all four controls, so they also give up their layout space. The caching
     * indicator keeps whatever state it has.
     */
    public void hideAll() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14345, this) != null) {
            return;
        }
        this.playButton.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.GONE);
        this.fullButton.setVisibility(View.GONE);
        this.retryView.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no snapshot exists. Each saved value comes back as VISIBLE (0) or
     * INVISIBLE (4), any other value as GONE, and a view with no entry is left untouched. The map
     * is not cleared, so a second call reapplies the same snapshot. The border background is set
     * again only when a snapshot exists.
     */
    public void restoreVisibility() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14349, this) != null) {
            return;
        }
        Integer integer;
        if (!this.savedVisibilities.isEmpty()) {
            int vis;
            ImageView imageView = this.playButton;
            integer = this.savedVisibilities.get(this.playButton);
            if (integer != null) {
                vis = integer.intValue() == 0 ? 0 : integer.intValue() == 4 ? 4 : 8;
                imageView.setVisibility(vis);
            }
            imageView = this.closeButton;
            integer = this.savedVisibilities.get(this.closeButton);
            if (integer != null) {
                vis = integer.intValue() == 0 ? 0 : integer.intValue() == 4 ? 4 : 8;
                imageView.setVisibility(vis);
            }
            imageView = this.fullButton;
            integer = this.savedVisibilities.get(this.fullButton);
            if (integer != null) {
                vis = integer.intValue() == 0 ? 0 : integer.intValue() == 4 ? 4 : 8;
                imageView.setVisibility(vis);
            }
            RefreshLoadingView refreshLoadingView = this.retryView;
            integer = this.savedVisibilities.get(this.retryView);
            if (integer != null) {
                vis = integer.intValue() == 0 ? 0 : integer.intValue() == 4 ? 4 : 8;
                refreshLoadingView.setVisibility(vis);
            }
            CacheView cacheView = this.rotateCacheView;
            integer = this.savedVisibilities.get(this.rotateCacheView);
            if (integer != null) {
                vis = integer.intValue() == 0 ? 0 : integer.intValue() == 4 ? 4 : 8;
                cacheView.setVisibility(vis);
            }
            setBackgroundResource(DrawableRes.baywin_view_border);
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14351, this, v) != null) {
            return;
        }
        BdVideoLog.d(TAG, "onClick View " + v);
        if (v.equals(this.playButton)) {
            VPlayerManager.getPlayer().play();
        } else if (v.equals(this.closeButton)) {
            VPlayerManager.getManager().changePlayMode(AbsVPlayer.PlayMode.HALF_MODE);
        } else if (v.equals(this.fullButton)) {
            VPlayerManager.getManager().changePlayMode(AbsVPlayer.PlayMode.FULL_MODE);
        } else if (v.equals(this.retryView)) {
            this.retryView.startRefreshAnimation();
            if (BdNetUtils.isNetworkDisconnected()) {
                ToastBuilder.makeText(this.mContext, StringRes.player_message_network_down).show();
            } else {
                setRotateButton(false);
                VPlayerManager.getPlayer().play();
            }
        }
    }
}
