/*
 * Draws the half-screen player overlay: a title bar, a bottom strip that is either a seek bar or a
 * barrage holder, and an end view chosen per video. Visibility runs through a main-looper handler:
 * message 0 shows the overlay, 1 hides it, and 2 is the auto-hide that fires 2000 ms after it
 * becomes visible, unless playback has ended. applyVisibility, onVisibilityChanged and
 * delayVisibilityChange call one another, and refreshState reads the player's playing or ended
 * state to pick which children show. Each method first consults the static $ic hook and skips its
 * own body when the hook returns a non-null result.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.barrage.view.BarrageViewController;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoSeekBar;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.Interceptable;

public class BdEmbeddedView extends FrameLayout {
    public static Interceptable $ic;
    public static String TAG = "BdEmbeddedView";
    public static final int topPadding = DimenUtils.dpToPx(8.0f);
    public static final int sidePadding = DimenUtils.dpToPx(15.0f);
    public static final int titleBarHeight = DimenUtils.dpToPx(91.0f);
    /**
     * Not final, unlike the other sizes; each instance copies it into currentHeight when built, so
     * a later change reaches only views built afterwards.
     */
    public static int embeddedHeight = DimenUtils.dpToPx(93.0f);

    public TextView titleView;
    public LinearLayout titleBar;

    public BaseVideoPlayEndUI endView;
    public Context mContext;
    public Handler mHandler;

    public EmbeddedSeekBarHolder seekBarView;
    public EmbeddedBarrageHolder barrageView;
    /**
     * Chooses which bottom holder setSeekBarVisible toggles; only setBarrage changes it.
     */
    public boolean isBarrageShown;

    public boolean isQuickShare;
    /**
     * Set when refreshState sees the ended state; while true the overlay is held visible instead
     * of auto-hidden, and the next refresh that is not ended clears it and restarts the auto-hide.
     */
    public boolean playEnded;

    public int currentHeight = embeddedHeight;

    /**
     * True while the overlay is held open by showEmbedded; it suppresses the panel callback in
     * onVisibilityChanged and makes refreshState hide the bottom strip.
     */
    public boolean embeddedVisible = false;

    public BdEmbeddedView(Context context) {
        super(context);
        mContext = context;
        // Bound to the main looper, so queued show and hide messages run on the UI thread
        // whichever thread posts them; created before init and before any show call can use it.
        mHandler = new EmbeddedHandler(Looper.getMainLooper());
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15152, this) == null) {
            // Both bottom holders share this one bottom-gravity params object and start GONE;
            // setBarrage or setSeekBarVisible later reveals one of them.
            LayoutParams accordion = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            accordion.gravity = Gravity.BOTTOM;

            seekBarView = new EmbeddedSeekBarHolder(mContext);
            seekBarView.setVisibility(View.GONE);
            seekBarView.setOnSeekBarHolderChangeListener(new SeekBarListener());
            addView(seekBarView, accordion);

            accordion.gravity = Gravity.BOTTOM;
            barrageView = new EmbeddedBarrageHolder(mContext);
            barrageView.setVisibility(View.GONE);
            barrageView.setBarrageHolderChangeListener(new BarrageSwitchListener());
            addView(barrageView, accordion);

            // Child order sets drawing order: this 38 dp strip draws above the holders, the title
            // bar added next above it, and an end view from replaceEndView above all.
            FrameLayout bg = new FrameLayout(mContext);
            bg.setBackgroundResource(R.drawable.embedded_title_bg);
            addView(bg,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 38f)));

            titleView = new TextView(mContext);
            LayoutParams pullDownTvLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            pullDownTvLayout.setMargins(sidePadding, topPadding, sidePadding, 0);
            titleView.setMaxLines(2);
            titleView.setLineSpacing(DimenUtils.dpToPx(4f), 1f);//行距
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(0xffffffff);

            titleBar = new LinearLayout(mContext);
            accordion = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
            accordion.gravity = Gravity.TOP;
            titleBar.setPadding(sidePadding, topPadding, sidePadding, 0);
            titleBar.setBackground(getResources().getDrawable(R.drawable.video_player_control_title_background));
            titleBar.addView(titleView,pullDownTvLayout);
            addView(titleBar,accordion);
        }
    }

    /**
     * Only VP_TUCAO changes the height: currentHeight becomes 0 for every from value, header, body
     * or any other; other types leave it as it was.
     */
    public void updateForVPType(AbsVPlayer.VPType type){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15138, this, type) == null) {
            if(AbsVPlayer.VPType.VP_TUCAO == type) {
                String topic = type.getFrom();
                if("player_tucao_header".equals(topic)) {
                    currentHeight = 0;
                } else if("player_tucao_body".equals(topic)) {
                    currentHeight = 0;
                } else {
                    currentHeight = 0;
                }
            }
        }
    }

    public void setThumb(Bitmap thumb){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15159, this, thumb) == null) {
            seekBarView.setThumb(thumb);
        }
    }

    /**
     * Feeds the same position to both holders, so whichever one setBarrage shows later already has
     * current progress.
     */
    public void updateProgress(final int currentPosition, final int duration,int played) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = currentPosition;
            args[1] = duration;
            args[2] = played;
            if (interceptable.invokeCommon(15135, this, args) != null) {
                return;
            }
        }
        seekBarView.updateProgress(currentPosition, duration, played);
        barrageView.updateProgress(currentPosition, duration, played);
    }

    /**
     * Shows the overlay now and queues a hide 2000 ms later; hideEmbedded removes any pending
     * message 1, so an explicit hide cancels this timer.
     */
    public void showThenAutoHide(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15145, this) == null) {
            // 0: show the embedded view, 1: hide it again
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * The overlay goes INVISIBLE while the active bottom holder and the end view state are set
     * back to VISIBLE; embeddedVisible is cleared first so the visibility callback this triggers
     * does report the panel change.
     */
    public void hideEmbedded(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15146, this) == null) {
            embeddedVisible = false;
            mHandler.removeMessages(1);
            setSeekBarVisible(View.VISIBLE);
            setVisibility(View.INVISIBLE);
            if(endView != null){
                endView.onStateChanged(View.VISIBLE);
            }
        }
    }
    /**
     * embeddedVisible is set before setVisibility so the callback it triggers skips the panel
     * notification.
     */
    private void showEmbedded(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15147, this) == null) {
            embeddedVisible = true;
            setSeekBarVisible(View.INVISIBLE);
            setVisibility(View.VISIBLE);
            updateTitle();
            if(endView != null){
                endView.onStateChanged(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the model from the current player instance; the title shows only when a model exists
     * and its settings allow it, in bold only for the small-video player, and otherwise is
     * INVISIBLE so it keeps its layout space.
     */
    public void updateTitle(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15148, this) == null) {
            VideoModel videoModel = BaseVPlayer.getCurrentInstance().getVideoModel();
            if(videoModel != null && videoModel.getSettings().isShowTitle()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(videoModel.getTitle());
                titleView.setTextSize(videoModel.getTitleTextSize());
                if(VPlayerManager.getPlayer().isSmallVideoPlayer()) {
                    titleView.getPaint().setFakeBoldText(true);
                } else {
                    titleView.getPaint().setFakeBoldText(false);
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Does nothing when there is no end view or the player is the feed's muted preview.
     */
    public void setPlayBtnVisible(boolean visible ){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15157, this, visible) == null) {
            if(endView != null && !BaseVPlayer.getCurrentInstance().isFeedPlayer()){
                endView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Three branches: playing, ended, and neither; playEnded links them, so the first refresh
     * after an ended state restarts the auto-hide.
     */
    public void refreshState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15149, this) == null) {
            // The small-video player gets no end view and skips the rest; without an end view this
            // check fails and the normal branches run.
            if (VPlayerManager.getPlayer().isSmallVideoPlayer() && endView != null) {
                endView.setVisibility(View.GONE);
                return;
            }

            if (VPlayerManager.getPlayer().isPlaying()) {

                if (endView != null) {
                    endView.setupLayout();
                }
                updateTitle();

                if (embeddedVisible) {
                    setSeekBarVisible(View.INVISIBLE);
                    if(endView != null){
                        endView.onStateChanged(View.INVISIBLE);
                    }
                } else {
                    setSeekBarVisible(View.VISIBLE);
                }

                // First refresh after the end screen: show the overlay with the 2000 ms auto-hide
                // and clear the flag.
                if (playEnded) {
                    setVisibilityDelayed(View.VISIBLE);
                    playEnded = false;
                }
            } else if (VPlayerManager.getBVideoPlayer().isEnd()) {

                // Requires the player to have a video model; the end view is rebuilt with the
                // current share setting.
                if (endView != null) {
                    endView.setShowSharePanel(VPlayerManager.getPlayer().getVideoModel().getSettings().hasShare());
                    endView.onHide();
                }

                setSeekBarVisible(View.INVISIBLE);
                if (!playEnded) {
                    playEnded = true;
                }
                if(getVisibility() != View.VISIBLE) {
                    // Passing false shows the overlay with no auto-hide pending, so it stays up on
                    // the end screen.
                    applyVisibility(View.VISIBLE, false);
                }
            } else {
                // With the overlay held open the end view is shown over a hidden strip; otherwise
                // the end view rebinds its data and the title and strip are refreshed.
                if (embeddedVisible) {
                    if (endView != null) {
                        endView.onShow();
                    }
                    setSeekBarVisible(View.INVISIBLE);
                } else {
                    if (endView != null) {
                        endView.bindData();
                    }
                    updateTitle();
                    setSeekBarVisible(View.VISIBLE);
                }

                if (playEnded) {
                    setVisibilityDelayed(View.VISIBLE);
                    playEnded = false;
                }
            }
        }
    }

    /**
     * Acts only on the holder chosen by isBarrageShown; the other stays GONE as setBarrage left
     * it.
     */
    private void setSeekBarVisible(int visibility){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15158, this, visibility) == null) {
            if(isBarrageShown){
                barrageView.setVisibility(visibility);
            }else{
                seekBarView.setVisibility(visibility);
            }
        }
    }

    /**
     * -1 selects the plain seek bar; any other value selects the barrage holder, with its switch
     * on only for 1. Example: setBarrage(0) shows the barrage holder with the switch off.
     */
    public void setBarrage(int isVisible){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15156, this, isVisible) == null) {
            if(isVisible == -1){
                barrageView.setVisibility(View.GONE);
                seekBarView.setVisibility(View.VISIBLE);
                isBarrageShown = false;
            }else{
                barrageView.setVisibility(View.VISIBLE);
                seekBarView.setVisibility(View.GONE);
                barrageView.setBarrageSwitch(isVisible == 1);
                isBarrageShown = true;
            }
        }
    }
    private void delayVisibilityChange(int visibility,boolean embeddedSeekBarVisible){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = visibility;
            args[1] = embeddedSeekBarVisible;
            if (interceptable.invokeCommon(15136, this, args) != null) {
                return;
            }
        }
        BdVideoLog.d(TAG, "visibleChangeDelay");
        // 2: delayed hide of the embedded view
        mHandler.removeMessages(2);
        if(embeddedSeekBarVisible && visibility == VISIBLE) {
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessageDelayed(msg, 2000);
        }
    }
    public void setVisibilityDelayed(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15161, this, visibility) == null) {
            applyVisibility(visibility, true);
        }
    }

    public void applyVisibility(int visibility,boolean embeddedSeekBarVisible){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = visibility;
            args[1] = embeddedSeekBarVisible;
            if (interceptable.invokeCommon(15137, this, args) != null) {
                return;
            }
        }
        // setVisibility runs only on a real change; it re-enters through onVisibilityChanged,
        // which calls applyVisibility again, and this check then ends the recursion.
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
        delayVisibilityChange(visibility,embeddedSeekBarVisible);
    }

    private class EmbeddedHandler extends Handler {

        public EmbeddedHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            BdVideoLog.d(TAG, "handlemessage@" + TAG + " " + msg.what);
            switch (msg.what) {
                // delayed hide
                case 2:
                    BdVideoLog.d(TAG, "msg hide embedded view");
                    // After the end state the overlay stays VISIBLE, otherwise it goes INVISIBLE;
                    // either way the callback that follows passes false or INVISIBLE, so no new
                    // auto-hide is queued.
                    setVisibility(playEnded ? View.VISIBLE : View.INVISIBLE);
                    break;
                // hide
                case 1:
                    hideEmbedded();
                    break;
                // show
                case 0:
                    embeddedVisible = true;
                    showEmbedded();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(15154, this, changedView, visibility) == null) {
            super.onVisibilityChanged(changedView, visibility);
            // onVisibilityChanged also fires when an ancestor's visibility changes; only changes
            // of this view itself are handled.
            if(equals(changedView)) {

                // After playback ended no auto-hide is scheduled; otherwise showing starts the
                // 2000 ms timer and hiding cancels it.
                if(playEnded) {
                    applyVisibility(visibility, false);
                } else {
                    setVisibilityDelayed(visibility);
                }

                // A video-mode statistic is reported each time the overlay becomes visible in half
                // mode.
                if(visibility == VISIBLE && VPlayerManager.getManager().getPlayMode().equals(AbsVPlayer.PlayMode.HALF_MODE)){
                    VideoStatistics.reportVideoMode(false);
                }

                // The panel callback fires only for ordinary show and hide, not while showEmbedded
                // holds the overlay open.
                if(!embeddedVisible) {
                    PlayerCallbackInvoker.notifyPanelVisibilityChanged(visibility == VISIBLE);
                }
            }
        }
    }

    private class SeekBarListener implements BdVideoSeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(BdVideoSeekBar p, int progress, boolean fromUser) {
            // do nothing
        }

        @Override
        public void onStartTrackingTouch(BdVideoSeekBar p) {
            // Keeps the overlay up during a drag, since false cancels any pending auto-hide.
            applyVisibility(View.VISIBLE,false);
        }

        @Override
        public void onStopTrackingTouch(BdVideoSeekBar p) {
            // Releasing restarts the 2000 ms auto-hide and passes the new position to the barrage
            // controller so it follows the seek.
            setVisibilityDelayed(View.VISIBLE);
            VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.SEEK,p.getProgress());
        }

    }

    /**
     * Inherits the seek callbacks from SeekBarListener and adds the barrage switch callback.
     */
    private class BarrageSwitchListener extends SeekBarListener implements EmbeddedBarrageHolder.BarrageHolderChangeListener {
        @Override
        public void onBarrageSwitchChanged(boolean isBarrageOpen) {
            // A switch matching the controller's current state is ignored; otherwise the auto-hide
            // restarts and the new state is forwarded.
            if(BarrageViewController.isBarrageOn() == isBarrageOpen){
                return;
            }
            setVisibilityDelayed(View.VISIBLE);
            VPlayerManager.getFullPlayerView().getBarrageController().handleOperation(BarrageViewController.BarrageOperation.SWITCH,isBarrageOpen);
        }
    }

    /**
     * Swaps in a fresh end view for the current model, quick-share or standard, centered and drawn
     * above the title bar because it is added last; requires the player to have a video model.
     */
    public void replaceEndView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15144, this) == null) {
            if(endView != null){
                removeView(endView);
            }
            LayoutParams accordion = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            accordion.gravity = Gravity.CENTER;
            isQuickShare = VPlayerManager.getPlayer().getVideoModel().isQuickShare();
            if(isQuickShare){
                endView = new BdEmbeddedQuickShareView(mContext);
            }else{
                endView = new BdEmbeddedStandardView(mContext);
            }
            addView(endView, accordion);
        }
    }
}
