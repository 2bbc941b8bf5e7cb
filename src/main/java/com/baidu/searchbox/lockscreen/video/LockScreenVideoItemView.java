/*
 * Shows one entry of a lock-screen video list: a 16:9 cover image whose width comes from
 * FeedTextUtils.getScreenShortSide, plus a play icon, play count, error text, shadow overlays and
 * a bottom bar, and swaps the cover for a video player on demand. A host calls bindData, which
 * fills a shared integer-keyed info map and loads the cover. playVideo then hands that map to a
 * lazily created player inside a holder frame added on top of the inflated layout. Start, release
 * and pause paths funnel into updateState, which sets the state field and toggles the icon, error
 * text, play count and holder together. Bottom-bar actions are forwarded to a VideoItemListener
 * set by the host.
 */
package com.baidu.searchbox.lockscreen.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.template.interfaces.VideoController;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;

/**
 * 视频流中的单个item
 */
public class LockScreenVideoItemView extends RelativeLayout implements VideoController, LockScreenBottomView.ActionListener {

    /**
     * Computed once when the class loads, so every instance shares the same id. This works because
     * initPlayer looks it up with findViewById on this view, which searches only this view and its
     * children.
     */
    public static final int VIDEO_HOLDER_ID = Math.abs((int) System.currentTimeMillis());
    public String mUrl;
    public String mNid;
    public SimpleDraweeView mVideoImage;
    public TextView errorView;
    public TextView playCountView;
    /**
     * 封面播放按钮
     */
    public ImageView playIconView;
    /**
     * 正在播放视频的父容器
     */
    public FrameLayout mVideoHolder;
    /**
     * 当前视频列表的播放状态
     */
    public VideoState state;
    /**
     * Passed as-is to the player's setDataSource. There is one map per view, reused by every
     * bindData call, so entries persist across bindings unless they are overwritten or removed.
     */
    public HashMap<Integer, String> mVideoInfo;

    public VideoPlayer2 videoPlayer;
    public LockScreenBottomView bottomView;
    /**
     * Compared against "FULL_MODE" in pause(). Any other value, including this default, makes
     * pause release the player instead of pausing it.
     */
    public String playMode = "NONE_MODE";
    /**
     * Returned by isVisible(). releasePlayer resets it to false, and no other line here sets it.
     */
    public boolean isFinished;
    public int videoWidth;
    public int videoHeight;
    public VideoItemListener listener;
    public View shadowView;
    public View bottomShadowView;

    /**
     * Last bound item, used by playVideo and animateShadows for reporting. It is null until
     * bindData runs.
     */
    public VideoListParser.VideoItem itemData;

    /**
     * These static accessors read or write this view's fields for callers that hold the view as an
     * argument. setPlayMode returns the mode it stored.
     */
    public static VideoItemListener getListener(LockScreenVideoItemView view) {
        return view.listener;
    }

    public static String setPlayMode(LockScreenVideoItemView view, String mode) {
        view.playMode = mode;
        return mode;
    }

    /**
     * Delegates to releasePlayer. True ends in the Error state with the error text visible; false
     * returns to Prepare with the play icon and play count shown.
     */
    public static void resetPlayback(LockScreenVideoItemView view, boolean showError) {
        view.releasePlayer(showError);
    }

    public static String getPlayMode(LockScreenVideoItemView view) {
        return view.playMode;
    }

    public static LockScreenBottomView getBottomView(LockScreenVideoItemView view) {
        return view.bottomView;
    }

    /**
     * state of video list item progresses
     * 视频生命周期状态
     */
    enum VideoState {
        /**
         * isPlaying treats only Prepare as not playing. updateState gives Playing and Pause the
         * same appearance, and Error shows the error text only when asked.
         */
        Prepare,
        Playing,
        Pause,
        Error,
    }

    /**
     * Each constructor sets Prepare and creates the info map before initViews, so those fields
     * exist before any child view is built.
     */
    public LockScreenVideoItemView(Context context) {
        super(context);
        state = VideoState.Prepare;
        mVideoInfo = new HashMap<>();
        initViews();
    }

    public LockScreenVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = VideoState.Prepare;
        mVideoInfo = new HashMap<>();
        initViews();
    }

    public LockScreenVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = VideoState.Prepare;
        mVideoInfo = new HashMap<>();
        initViews();
    }

    /**
     * Inflates without attaching so the children can be sized first, then adds the tree as this
     * view's first child. The casts to FrameLayout.LayoutParams require the image, error text and
     * shadow to sit directly in a FrameLayout in that layout, or they throw ClassCastException.
     */
    private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.lockscreen_video_item_layout, this, false);
        mVideoImage = (SimpleDraweeView) view.findViewById(R.id.lockscreen_video_img);
        playIconView = (ImageView) view.findViewById(R.id.lockscreen_video_image_video_icon);
        errorView = (TextView) view.findViewById(R.id.lockscreen_video_play_error);
        bottomView = (LockScreenBottomView) view.findViewById(R.id.lockscreen_bottom_layout);
        shadowView = view.findViewById(R.id.lockscreen_shadow);
        bottomShadowView = view.findViewById(R.id.lockscreen_bottom_shadow);
        playCountView = (TextView) view.findViewById(R.id.lockscreen_playcount);
        // Bottom-bar callbacks come back to onDeleteCurrent and onItemSelected on this view.
        bottomView.setListener(this);
        videoWidth = FeedTextUtils.getScreenShortSide(getContext());
        //videoImage imageview应铺满全屏
        FrameLayout.LayoutParams vImgLp = (FrameLayout.LayoutParams) mVideoImage.getLayoutParams();
        vImgLp.width = videoWidth;
        // Keeps a 16:9 ratio: width 1080 gives 1080*9/16 = 607.5, rounded to 608. The error text
        // and top shadow take this height, and onLayout and the player holder use it too.
        videoHeight = Math.round(videoWidth * 9f / 16f);
        vImgLp.height = videoHeight;
        mVideoImage.setLayoutParams(vImgLp);
        //errorView
        FrameLayout.LayoutParams errViewLp = (FrameLayout.LayoutParams) errorView.getLayoutParams();
        errViewLp.height = videoHeight;
        errorView.setLayoutParams(errViewLp);
        //shadows
        FrameLayout.LayoutParams shadowLp = (FrameLayout.LayoutParams) shadowView.getLayoutParams();
        shadowLp.width = videoWidth;
        shadowLp.height = videoHeight;
        shadowView.setLayoutParams(shadowLp);
        this.addView(view);
    }

    /**
     * 绑定数据对象（复用时，当前对象绑定新的数据)
     *
     * @param data       视频数据对象
     * @param position   列表key
     * @param totalCount 视频总数量
     */
    public void bindData(VideoListParser.VideoItem data, int position, int totalCount) {
        //保存数据引用
        this.itemData = data;
        //绑定视频信息
        bindVideoInfo(data);
        //显示缩略图
        loadCover(data);
        //绑定底部信息
        bottomView.bind(data, position, totalCount);
    }

    /**
     * 绑定视频信息
     *
     * @param itemData 视频信息对象
     */
    private void bindVideoInfo(VideoListParser.VideoItem itemData) {
        // The map is reused across bindings and never cleared. Keys written only in the videoInfo
        // branch are removed when an item has no videoInfo.
        if (itemData != null) {
            // Every non-null binding overwrites mUrl and mNid and mirrors them into the map, so
            // playVideo uses the latest item's values.
            mUrl = itemData.video;
            mNid = itemData.id;
            mVideoInfo.put(0, mUrl);
            mVideoInfo.put(106, "false");
            mVideoInfo.put(110, "false");
            mVideoInfo.put(112, mNid);
            // When videoInfo is present its fields replace the plain ones. Key 112 then holds the
            // duration text instead of mNid.
            if (itemData.videoInfo != null) {
                mVideoInfo.put(1, itemData.videoInfo.title);
                mVideoInfo.put(108, itemData.videoInfo.ext);
                mVideoInfo.put(107, itemData.videoInfo.posterImage);
                mVideoInfo.put(5, itemData.videoInfo.pageUrl);
                mVideoInfo.put(112, itemData.videoInfo.duration + "");
                mVideoInfo.put(113, itemData.videoInfo.videoId);
            } else {
                mVideoInfo.put(1, itemData.title);
                mVideoInfo.put(108, "");
                mVideoInfo.remove(107);
                mVideoInfo.remove(5);
                mVideoInfo.remove(113);
            }
            // Cover and play-icon visibility is set only in this branch. A non-null item without
            // videoInfo keeps whatever visibility an earlier binding left. The play count is
            // hidden when its text is empty.
            if (itemData.videoInfo != null) {
                mVideoImage.setVisibility(View.VISIBLE);
                playIconView.setVisibility(View.VISIBLE);
                playCountView.setText(itemData.playCount);
                playCountView.setVisibility(TextUtils.isEmpty(itemData.playCount) ? GONE : VISIBLE);
            }
        } else {
            // A null item hides the cover and play count but leaves mUrl, mNid and the map from
            // the previous binding in place.
            mVideoImage.setVisibility(View.GONE);
            playCountView.setVisibility(GONE);
        }
    }

    /**
     * 将视频列表对象缩略图加载到界面上
     *
     * @param itemData 视频信息对象
     */
    private void loadCover(VideoListParser.VideoItem itemData) {
        // Nothing is loaded unless the item has a non-empty posterImage, so otherwise the drawee
        // keeps its previous image. The resize target is half the video width and half the height,
        // each passed through dip2px.
        if (itemData != null && itemData.videoInfo != null && !TextUtils.isEmpty(itemData.videoInfo.posterImage)) {
            String imageUrl = itemData.videoInfo.posterImage;
            ResizeOptions resizeOptions = new ResizeOptions(DisplayUtils.dip2px(getContext(), videoWidth / 2),
                    DisplayUtils.dip2px(getContext(), videoHeight / 2));
            loadImage(this.getContext(), imageUrl, resizeOptions);
        }
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param imgUrl  图片地址
     */
    private void loadImage(Context context, String imgUrl, ResizeOptions resizeOptions) {
        // The placeholder is reset to the default icon with center-crop on each load, so it shows
        // while the new request runs.
        if (!TextUtils.isEmpty(imgUrl)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.feed_tab_video_img_default_icon);
            mVideoImage.getHierarchy().setPlaceholderImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            HashMap<String, String> headers = new HashMap<>();
            final String userAgent = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
            Uri uri = null;
            if (!TextUtils.isEmpty(imgUrl)) {
                uri = Uri.parse(imgUrl);
                if (!TextUtils.isEmpty(userAgent))
                    headers.put("User-Agent", userAgent);
            }

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            requestBuilder.setResizeOptions(resizeOptions);
            // Passing the current controller as the old one lets Fresco reuse it where it can. A
            // LockScreenImageListener built with this view receives the load callbacks.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setOldController(mVideoImage.getController())
                    .setControllerListener(new LockScreenImageListener(this));
            builder.setImageRequest(requestBuilder.build());
            AbstractDraweeController controller = builder.build();
            mVideoImage.setController(controller);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After the normal layout, the play icon is re-centered over the video area rather than
        // the whole view. Width 1080, height 608 and a 120-pixel square icon give left 480, top
        // 244, right 600 and bottom 364.
        super.onLayout(changed, l, t, r, b);
        //layout play icon
        int w = playIconView.getMeasuredWidth();
        int h = playIconView.getMeasuredHeight();
        playIconView.layout((videoWidth - w) / 2, (videoHeight - h) / 2, w + (videoWidth - w) / 2, h + (videoHeight - h) / 2);
    }

    /**
     * initialize videoplayer and controls
     * 初始化播放器及视频播放容器
     */
    private void initPlayer() {
        // A player is created only when none exists, so a paused player is reused. releasePlayer
        // nulls it, so the next start creates a fresh one.
        if (videoPlayer == null) {
            videoPlayer = FeedState.getFeedContext().createVideoPlayer(getContext());
        }
        if (mVideoHolder == null) {
            // releasePlayer clears and hides the holder but leaves it attached, so this lookup
            // finds it again. Only the first start adds a new frame, placed after the inflated
            // layout so it draws above the cover.
            mVideoHolder = (FrameLayout) findViewById(VIDEO_HOLDER_ID);
            if (mVideoHolder == null) {
                mVideoHolder = new FrameLayout(this.getContext());
                mVideoHolder.setId(VIDEO_HOLDER_ID);
                mVideoHolder.setClickable(false);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.height = videoHeight;
                this.addView(mVideoHolder, lp);
            }
        }
        // The holder and both listeners are set on every call, including on a reused player.
        videoPlayer.setVideoViewHolder(mVideoHolder);
        videoPlayer.setControlListener(new VideoActionListener(this));
        videoPlayer.setPlaybackListener(new VideoPlayerListener(this));
    }

    /**
     * Gives the shared info map to the player and starts it. The state moves to Playing even if
     * the factory returned no player. updateState then shows the holder, makes it clickable, and
     * hides the icon, error text and play count.
     */
    private void startPlayback(HashMap<Integer, String> videoInfo) {
        initPlayer();
        if (videoPlayer != null) {
            videoPlayer.setDataSource(videoInfo);
            videoPlayer.play();
        }
        updateState(VideoState.Playing, true);
    }

    /**
     * stop playing
     * 停止播放
     */
    public void stopPlayback() {
        // Returns to Prepare without showing the error text.
        releasePlayer(false);
    }

    /**
     * stop playing and release the player
     * 停止播放并释放播放器
     *
     * @param isCompleted 为true时进入错误状态并显示错误提示
     */
    private void releasePlayer(boolean isCompleted) {
        // Preview is disabled and playback ended before the holder is detached. Both references
        // are then nulled so initPlayer rebuilds them. Because mVideoHolder is already null when
        // updateState runs, the holder stays INVISIBLE.
        if (videoPlayer != null) {
            videoPlayer.setPreviewEnabled(false);
            videoPlayer.end();
            videoPlayer.setVideoViewHolder(null);
            videoPlayer = null;
        }
        if (mVideoHolder != null) {
            mVideoHolder.removeAllViews();
            mVideoHolder.setVisibility(View.INVISIBLE);
            mVideoHolder.setClickable(false);
            mVideoHolder = null;
        }
        // True ends in Error with the error text; false ends in Prepare. isFinished is cleared
        // either way.
        VideoState nextState = isCompleted ? VideoState.Error : VideoState.Prepare;
        isFinished = false;
        updateState(nextState, isCompleted);
    }

    /**
     * Keeps the player and holder so playback can continue later. The state is not changed here,
     * so isPlaying stays true.
     */
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.setPreviewEnabled(false);
            videoPlayer.pause();
        }
    }

    /**
     * update video play state
     * 更新视频播放状态
     *
     * @param nextState   新的播放状态
     * @param isCompleted 错误状态下是否显示错误提示
     */
    private void updateState(VideoState nextState, boolean isCompleted) {
        // The holder is first hidden and made non-clickable. Only the Playing and Pause cases show
        // it again, so every other state leaves it hidden.
        this.state = nextState;
        if (mVideoHolder != null) {
            mVideoHolder.setClickable(false);
            mVideoHolder.setVisibility(View.GONE);
        }
        switch (nextState) {
            case Prepare:
                playIconView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                playCountView.setVisibility(VISIBLE);
                break;
            case Playing:
            case Pause:
                if (mVideoHolder != null) {
                    mVideoHolder.setClickable(true);
                    if (mVideoHolder.getVisibility() != View.VISIBLE) {
                        mVideoHolder.setVisibility(View.VISIBLE);
                    }
                }
                playIconView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                playCountView.setVisibility(GONE);
                break;
            case Error:
                playIconView.setVisibility(View.GONE);
                // isCompleted matters only in this case; the other cases ignore it.
                if (isCompleted) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }
                playCountView.setVisibility(GONE);
                break;
            // Falls back to the same appearance as Prepare.
            default:
                playIconView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                playCountView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public boolean isPlaying() {
        // True in Playing, Pause and Error; only Prepare counts as not playing.
        return !state.equals(VideoState.Prepare);
    }

    @Override
    public boolean isVisible() {
        return isFinished;
    }

    @Override
    public void startPlay() {
    }

    @Override
    public void pause() {
        // Only FULL_MODE pauses and keeps the player. Any other mode, including NONE_MODE,
        // releases it and returns to Prepare.
        if (TextUtils.equals(playMode, "FULL_MODE"))
            pauseVideo();
        else releasePlayer(false);
    }

    @Override
    public void resume() {
        // Resuming does not continue playback: it releases any player and shows the play icon and
        // play count again.
        releasePlayer(false);
    }

    /**
     * Must follow bindData, since it plays whatever the map holds and reports itemData together
     * with the autoPlay flag.
     */
    public void playVideo(boolean autoPlay) {
        startPlayback(mVideoInfo);
        VideoReportManager.getInstance().reportPlayVideo(itemData, autoPlay);
    }

    /**
     * When showEnter is true, the item is reported as shown and the shadows fade out over 300 ms;
     * otherwise they fade back in. With ctrlShown, only the bottom shadow moves, and only from
     * fully opaque for fade-out or fully clear for fade-in. Without ctrlShown, the top shadow
     * always animates; the bottom one also does, except that fade-in skips it when it is already
     * opaque.
     */
    public void animateShadows(boolean showEnter, boolean ctrlShown) {
        if (showEnter) {
            VideoReportManager.getInstance().reportShowVideo(itemData);
            ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(shadowView, "alpha", 1f, 0f);
            shadowAnim.setDuration(300);
            ObjectAnimator botShadowAnim = ObjectAnimator.ofFloat(bottomShadowView, "alpha", 1f, 0f);
            botShadowAnim.setDuration(300);
            // Only the bottom shadow's fade-out carries FadeAnimatorListener; the fade-in
            // animators have none.
            botShadowAnim.addListener(new FadeAnimatorListener(this));
            if (ctrlShown) {
                if (bottomShadowView.getAlpha() == 1f) botShadowAnim.start();
            } else {
                shadowAnim.start();
                botShadowAnim.start();
            }
        } else {
            ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(shadowView, "alpha", 0f, 1f);
            shadowAnim.setDuration(300);
            ObjectAnimator botShadowAnim = ObjectAnimator.ofFloat(bottomShadowView, "alpha", 0f, 1f);
            botShadowAnim.setDuration(300);

            if (ctrlShown) {
                if (bottomShadowView.getAlpha() == 0f) botShadowAnim.start();
            } else {
                shadowAnim.start();
                if (bottomShadowView.getAlpha() != 1f) botShadowAnim.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters this view from RxBus before the normal detach runs.
        RxBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDeleteCurrent() {
        // Deleting the current item is passed on to the listener.
        if (listener != null)
            listener.onCurrentDeleted();
    }

    @Override
    public void onItemSelected(int key) {
        // Forwards the bottom bar's selected key to the listener. With no listener set, the event
        // is dropped.
        if (listener != null)
            listener.scrollToItem(key);
    }

    /**
     * Callbacks the host implements. onCurrentDeleted and scrollToItem are reached from the bottom
     * bar through this view.
     */
    public interface VideoItemListener {
        public void playNext();

        public void onCurrentDeleted();

        public void scrollToItem(int key);
    }

    /**
     * May be null; the forwarding methods check for null before calling.
     */
    public void setListener(VideoItemListener listener) {
        this.listener = listener;
    }
}
