/*
 * Shows a feed item's cover, duration and play icon and, when the autoplay checks pass, plays its
 * video muted inside a holder frame added at run time. bindFeedItem fills the flags and the
 * mVideoInfo map that playback later reads. Attaching registers a connectivity receiver, an RxBus
 * sticky listener and a VideoPlayController entry; detaching removes them and resets any player.
 * startAutoPlay creates the player lazily, hands it mVideoInfo and moves the view to Playing. The
 * player's callbacks update the state field and forward to a MutePlayListener, while onInfo with
 * code 904 drives an autoplay tips panel limited by a persisted count.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import com.baidu.searchbox.feed.template.interfaces.VideoPlayable;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.ad.model.AutoPlayConfig;
import com.baidu.searchbox.feed.ad.model.AutoPlayTextProvider;
import com.baidu.searchbox.feed.ad.model.DefaultAutoPlayTextProvider;
import com.baidu.searchbox.feed.ad.model.StartNumConfig;
import com.baidu.searchbox.feed.ad.model.VideoPreviewTextProvider;
import com.baidu.searchbox.feed.data.FeedConfigPrefs;
import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.feed.event.TtsPlayEvent;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静音自动播放的控件
 */

public class MuteVideoView extends RelativeLayout implements VideoPlayer2.PlaybackListener, VideoPlayable {

    /**
     * Gates debug logging and stack traces in this class on the global feed debug flag.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Static, so every instance shares one holder id. The id is the millisecond clock shifted
     * right by 33 bits, which gives a small positive int that grows by one every 2^33 ms, about 99
     * days. findViewById with it searches only this view's own subtree.
     */
    public static final int holderViewId = (int) (System.currentTimeMillis() >>> 33);

    public Context mContext;
    /**
     * Fraction of the measured height that must be visible before isVideoReady passes;
     * setAutoPlayRatio only accepts values in (0, 1].
     */
    public float autoPlayRatio = 0.5f;
    public FeedTemplateImpl.FeedImageHolder videoViewInfo;
    public HashMap<Integer, String> mVideoInfo;
    public VideoPlayer2 player;
    public FrameLayout mVideoHolder;
    public DownloadAdItemData.VideoEntity videoEntity;
    public boolean videoInfoReady = false;
    public boolean isVideo = false;
    public MutePlayListener playListener;

    public ImageView playIcon;
    public TextView durationText;
    public SimpleDraweeView coverImage;
    public TextView errorText;
    public FeedItemDataNews newsItem;
    public FeedBaseModel feedItem;
    public boolean playEnded = false;
    public boolean hasPlayed = false;
    /**
     * Starts at Prepare, and isPlaying treats every other state as playing. onPlayed and onPaused
     * assign it directly without going through setState.
     */
    public FeedVideoState state = FeedVideoState.Prepare;
    // 提示视图
    public RelativeLayout tipsLayout;

    public static String sPlayerTag;
    public ImageView wifiCrossIcon;
    public Button closeTipsButton;
    public TextView tipsContent;
    public TextView length6sText;
    public boolean autoPlayNext = false;
    public boolean previewMode = false;
    /**
     * Created once per view and registered on attach and unregistered on detach, so the two calls
     * must stay paired.
     */
    public BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * Static, so one assignment blocks autoplay for every instance, because isAutoPlayAllowed
     * requires it to be false.
     */
    public static boolean sMuted = false;

    /**
     * View states that setState maps to the visibility of the icon, duration, error, tips and 6s
     * label views.
     */
    enum FeedVideoState {
        Prepare, // 预备状态, 显示封面
        Playing, // 播放状态, 视频画面跟随播放
        Pause, // 暂停, 显示控制按钮
        Error, // 错误状态, 显示封面和错误提示
        PreviewEnd, // 预览结束, 显示播放按钮
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MuteVideoView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public MuteVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MuteVideoView(Context context) {
        this(context, null);
    }

    public MuteVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the template into this layout, then caches its child views. coverImage is wrapped
     * in a FeedImageHolder so the shared cover loader can target it.
     */
    private void init(Context context) {
        mContext = context;

        // inflate view
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(FeedResources.LayoutRes.feed_tpl_mute_video, this);

        playIcon = (ImageView) this.findViewById(FeedResources.IdRes.
                feed_tpl_mute_video_play_icon_id);
        durationText = (TextView) this.findViewById(FeedResources.IdRes.
                feed_tpl_mute_video_length_id);
        coverImage = (SimpleDraweeView) this.findViewById(FeedResources.IdRes.
                feed_tpl_mute_video_img_id);
        errorText = (TextView) this.findViewById(FeedResources.IdRes.
                feed_video_play_error);
        videoViewInfo = new FeedTemplateImpl.FeedImageHolder();
        videoViewInfo.imageView = coverImage;

        playIcon.setImageDrawable(getResources().getDrawable(
                FeedResources.DrawableIds.feed_video_play));
        tipsLayout = (RelativeLayout) findViewById(
                FeedResources.IdRes.feed_auto_play_tips);
        length6sText = (TextView) findViewById(
                FeedResources.IdRes.feed_tpl_mute_video_length_6s_id);
        length6sText.setTextColor(getResources().getColor(
                FeedResources.ColorIds.feed_video_auto_play_tips_text_color));
    }

    public boolean isVideoItem() {
        return isVideo;
    }

    /**
     * 设置自动播放的可见比例(控件可见高度超过该比例的控件高度时才自动播放),
     * 只有大于0且不大于1才有效
     * @param ratio 可见比例
     */
    public void setAutoPlayRatio(float ratio) {
        // Values out of range are ignored: 0, a negative value or 1.5 leave the previous ratio,
        // and 1 is accepted.
        if (ratio > 0 && ratio <= 1) {
            this.autoPlayRatio = ratio;
        }
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public void setMutePlayListener(MutePlayListener listener) {
        playListener = listener;
    }

    /**
     * Returns without doing anything unless the item carries FeedItemDataNews. With isCommodity
     * true, the stored item, news data and video entity keep their previous values and only the
     * cover and labels are refreshed from newsItem.
     */
    public void bindFeedItem(FeedBaseModel item, boolean loadImage, boolean isCommodity, DownloadAdItemData.VideoEntity videoEntity) {
        if (item == null || item.itemData == null || !(item.itemData instanceof FeedItemDataNews)) {
            return;
        }
        if (!isCommodity) {
            setFeedItem(item, videoEntity);
        }
        loadCover(item, loadImage);
    }

    /**
     * Stores the item and entity, then derives isVideo and videoInfoReady. videoInfoReady needs
     * both a filled info map and a video item.
     */
    private void setFeedItem(FeedBaseModel feedItem, DownloadAdItemData.VideoEntity videoEntity) {
        this.feedItem = feedItem;
        newsItem = (FeedItemDataNews) feedItem.itemData;
        this.videoEntity = videoEntity;
        // An item counts as video if its mode or type is "video", or if any video entity was
        // passed, even when mode and type say otherwise.
        isVideo = TextUtils.equals(newsItem.mode, "video") || TextUtils.equals(newsItem.type, "video") || this.videoEntity != null;
        videoInfoReady = fillVideoInfo() && isVideo;
    }

    /**
     * Hides any leftover error text, refreshes the labels, and loads the first image of newsItem
     * as the cover only when the image list is non-empty.
     */
    private void loadCover(FeedBaseModel item, boolean loadImage) {
        // reset player status
        errorText.setVisibility(GONE);

        // update views
        updateViews();

        // load cover image
        if (newsItem.images != null && newsItem.images.size() > 0) {
            String coverSrc = newsItem.images.get(0).image;
            FeedTemplateImpl.loadCoverImage(getContext(), coverSrc, videoViewInfo, loadImage, item);
        }
    }

    /**
     * Picks the badge layout. A video shows the play icon and the duration only when the duration
     * is non-empty. An "image" item always shows the duration view, with the image tips icon and
     * no play icon. Any other item hides the play icon.
     */
    private void updateViews() {
        int lengthIcon = 0;

        if (isVideoItem()) {
            durationText.setVisibility(TextUtils.isEmpty(newsItem.duration) ? GONE : VISIBLE);
            playIcon.setVisibility(VISIBLE);
        } else if ("image".equals(newsItem.type)) {
            durationText.setVisibility(VISIBLE);
            lengthIcon = FeedResources.DrawableIds.feed_image_tips;
            playIcon.setVisibility(GONE);
        } else {
            playIcon.setVisibility(GONE);
            durationText.setVisibility(TextUtils.isEmpty(newsItem.duration) ? GONE : VISIBLE);
        }

        // fill data
        if (durationText.getVisibility() == VISIBLE) {
            int paddingLen = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m8);
            int iconPadding = TextUtils.isEmpty(newsItem.duration) ? 0 : getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);
            String duration = TextUtils.isEmpty(newsItem.duration) ? "" : newsItem.duration;
            durationText.setText(duration);
            durationText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
            durationText.setPadding(paddingLen, 0, paddingLen, 0);
            durationText.setCompoundDrawablesWithIntrinsicBounds(lengthIcon, 0, 0, 0);
            durationText.setCompoundDrawablePadding(iconPadding);
            durationText.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // These registrations read feedItem.channelId, so bindFeedItem must have set feedItem
        // before the view is attached.
        registerNetworkReceiver();
        RxBus.subscribeSticky(this, WeakCallbackHolder.class, new PlayerStateListener(this));
        VideoPlayController.getInstance().addPlayer(feedItem.channelId, this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears playEnded and previewMode and hides the tips, so a reused view starts clean at
        // the next attach.
        playEnded = false;
        unregisterNetworkReceiver();
        // resetPlayer runs for any state other than Prepare, including Pause, Error and
        // PreviewEnd, and returns the view to Prepare.
        if (!state.equals(FeedVideoState.Prepare)) {
            resetPlayer(false);
        }
        RxBus.unregister(this);
        VideoPlayController.getInstance().removePlayer(feedItem.channelId, this);
        tipsLayout.setVisibility(INVISIBLE);
        previewMode = false;
        super.onDetachedFromWindow();
    }

    /**
     * Creates the player once per play cycle and binds it to the holder frame. resetPlayer sets
     * both to null, so the next call builds both again.
     */
    private void initPlayer() {
        if (shouldInitPlayer()) {
            if (player == null) {
                IFeedContext context = FeedState.getFeedContext();
                AbsVPlayer.VPType type = null;
                // Any preview switch value other than "0" selects the preview player type and
                // turns previewMode on. Only onDetachedFromWindow turns previewMode back off.
                if (!TextUtils.equals(FeedConfigPrefs.getPreview6sSwitch(), "0")) {
                    type = AbsVPlayer.VPType.VP_PREVIEW;
                    previewMode = true;
                }
                player = context.createVideoPlayer(mContext, type);
                player.mute(true);
                player.setSupportOrientation(false); // 设置关闭横竖屏切换
            }
            // The player is bound to the holder, and its listeners are set, only when the holder
            // had to be looked up or created. That holds in practice because resetPlayer clears
            // the player and the holder together.
            if (mVideoHolder == null) {
                mVideoHolder = (FrameLayout) this.findViewById(holderViewId);
                // Reuses a holder already added under holderViewId. Otherwise it creates an
                // intercepting frame sized to this view's current measured width and height.
                if (mVideoHolder == null) {
                    mVideoHolder = new VideoHolderLayout(mContext);
                    mVideoHolder.setId(holderViewId);
                    // 禁用视频框本身的点击穿透行为
                    mVideoHolder.setClickable(false);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params.height = getMeasuredHeight();
                    params.width = getMeasuredWidth();
                    addView(mVideoHolder, params);
                }
                player.setVideoViewHolder(mVideoHolder);
                player.setPlaybackListener(this);
                player.setControlListener(null);
            }
        } else {
            if (DEBUG) {
                Log.d("MuteVideoView", "no need for init player");
            }
        }
    }

    /**
     * In preview mode (switch not "0") playback needs a preview URL, and otherwise a play URL. A
     * null videoEntity counts as a missing URL, so no player is created.
     */
    private boolean shouldInitPlayer() {
        return !TextUtils.equals(FeedConfigPrefs.getPreview6sSwitch(), "0") ? !isPreviewUrlMissing() : !isPlayUrlMissing();
    }

    private boolean isPreviewUrlMissing() {
        return videoEntity != null ?
                TextUtils.isEmpty(videoEntity.getPreviewUrl()) : true;
    }

    private boolean isPlayUrlMissing() {
        return videoEntity != null ?
                TextUtils.isEmpty(videoEntity.getPlayUrl()) : true;
    }

    /**
     * 开始播放视频
     * */
    public void startAutoPlay() {
        // Both the policy checks and the visibility check must pass. If shouldInitPlayer rejects
        // the entity, player stays null and the state stays unchanged.
        if (isAutoPlayAllowed() && isVideoReady()) {
            FeedState.getFeedContext().onFeedResume();
            initPlayer();
            if (player != null) {
                // Rewrites the JSON under key 111 with the current session token before every
                // play, so the data source always carries the latest clickID.
                bindInterface(mVideoInfo);
                player.setDataSource(mVideoInfo);
                // previewMode was settled in initPlayer when the player was created, so the play
                // call matches the player type.
                if (previewMode) {
                    player.previewPlay();
                } else {
                    player.autoPlay();
                }
                // The showError argument has no effect on the Playing branch of setState.
                setState(FeedVideoState.Playing, true);
            }
        }
    }

    /**
     * 停止播放视频
     * 注意：停止播放会重置播放器并且将状态重置为Prepare
     * */
    public void stopAutoPlay() {
        // Calls resetPlayer when the state is Pause, Error or PreviewEnd as well, and always
        // leaves the state at Prepare.
        if (isPlaying()) {
            resetPlayer(false);
        }
    }

    /**
     * Parses the JSON string under key 111, adds a clickID from FeedSessionManager, and writes it
     * back. If the entry is missing or empty nothing changes; if it is not valid JSON the map is
     * left as it was.
     */
    private void bindInterface(HashMap<Integer, String> videoInfo) {
        if (videoInfo != null) {
            String info = videoInfo.get(111);
            if (!TextUtils.isEmpty(info)) {
                try {
                    JSONObject obj = new JSONObject(info);
                    obj.put("clickID", FeedSessionManager.getInstance().getToken());
                    videoInfo.put(111, obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when an entity exists and its mOtherInfo parses as JSON. The map is reused
     * across binds, so each key is overwritten rather than the map being rebuilt. If the JSON
     * fails to parse, the keys set before the failure stay in the map and the method returns
     * false.
     */
    private boolean fillVideoInfo() {
        if (videoEntity != null) {
            if (mVideoInfo == null) {
                mVideoInfo = new HashMap<>();
            }
            try {
                // 设置视频播放属性
                mVideoInfo.put(106, "false");
                mVideoInfo.put(110, "true");
                mVideoInfo.put(0, "");

                mVideoInfo.put(1, videoEntity.mTitle);
                mVideoInfo.put(108, videoEntity.mExt);
                mVideoInfo.put(5, videoEntity.mPageUrl);
                mVideoInfo.put(107, videoEntity.thumbUrl);
                mVideoInfo.put(112, "" + videoEntity.mDuration);
                mVideoInfo.put(113, videoEntity.mVid);
                // Key 111 holds mOtherInfo with ext_page added. bindInterface later adds clickID
                // to this same entry.
                JSONObject extData = new JSONObject(videoEntity.mOtherInfo);
                extData.put("ext_page", videoEntity.mExtPage);
                mVideoInfo.put(111, extData.toString());
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 重置播放器
     * @param showError 是否显示错误提示
     */
    public void resetPlayer(boolean showError) {
        // Preview is switched off and the player ended before the holder is detached and the
        // reference dropped. This lets the next initPlayer create a new player.
        if (player != null) {
            player.setPreviewEnabled(false);
            player.end();
            player.setVideoViewHolder(null);
            player = null;
        }
        // Empties and hides the holder and drops the reference, so initPlayer looks it up again by
        // id or creates a new one.
        if (mVideoHolder != null) {
            mVideoHolder.removeAllViews();
            mVideoHolder.setVisibility(GONE);
            mVideoHolder.setClickable(false);
            mVideoHolder = null;
        }
        // showError chooses between Error with the error text shown and a plain Prepare.
        setState(showError ? FeedVideoState.Error : FeedVideoState.Prepare, showError);
    }

    /**
     * 设置控件状态
     * @param newState 新的状态
     * @param showError 是否显示错误提示
     * */
    public void setState(FeedVideoState newState, boolean showError) {
        // Every state first hides the holder, resets the icon image and removes the preview
        // templet flag. The Playing and PreviewEnd branches then show the holder again and re-add
        // the flag as needed.
        int drawable = FeedResources.DrawableIds.feed_video_play;
        state = newState;
        if (mVideoHolder != null) {
            mVideoHolder.setClickable(false);
            mVideoHolder.setVisibility(GONE);
        }
        playIcon.setImageResource(drawable);
        updatePreviewTemplet(false);

        switch (newState) {
            case Prepare:
            case Pause:
                playIcon.setVisibility(VISIBLE);
                durationText.setVisibility(VISIBLE);
                errorText.setVisibility(GONE);
                tipsLayout.setVisibility(INVISIBLE);
                length6sText.setVisibility(INVISIBLE);
                break;
            case Playing:
                if (mVideoHolder != null) {
                    mVideoHolder.setClickable(false);
                    if (mVideoHolder.getVisibility() != VISIBLE) {
                        mVideoHolder.setVisibility(VISIBLE);
                    }
                }
                // In preview mode, Playing marks the feedback ext with templet 1 and raises the 6s
                // label above the video.
                if (previewMode) {
                    updatePreviewTemplet(true);
                    length6sText.bringToFront();
                    length6sText.setVisibility(VISIBLE);
                }
                playIcon.setVisibility(GONE);
                durationText.setVisibility(GONE);
                errorText.setVisibility(GONE);
                tipsLayout.setVisibility(INVISIBLE);
                break;
            case Error:
                playIcon.setVisibility(GONE);
                durationText.setVisibility(GONE);
                tipsLayout.setVisibility(INVISIBLE);
                length6sText.setVisibility(INVISIBLE);
                if (showError) {
                    errorText.setVisibility(VISIBLE);
                } else {
                    errorText.setVisibility(GONE);
                }
                break;
            // Keeps the holder visible so the video frame stays on screen, and raises the play
            // icon, duration and tips above it. The tips visibility is left as it was.
            case PreviewEnd:
                if (mVideoHolder != null) {
                    mVideoHolder.setClickable(false);
                    if (mVideoHolder.getVisibility() != VISIBLE) {
                        mVideoHolder.setVisibility(VISIBLE);
                    }
                }
                playIcon.bringToFront();
                playIcon.setVisibility(VISIBLE);
                length6sText.setVisibility(INVISIBLE);
                durationText.setVisibility(VISIBLE);
                durationText.bringToFront();
                tipsLayout.bringToFront();
                break;
            default:
                tipsLayout.setVisibility(INVISIBLE);
                playIcon.setVisibility(VISIBLE);
                durationText.setVisibility(VISIBLE);
                errorText.setVisibility(GONE);
                length6sText.setVisibility(INVISIBLE);
                break;
        }
    }
    /**
     * Works only in preview mode, and only if feedItem.feedback.ext parses as JSON containing a
     * gr_ext object. It sets or removes gr_ext.templet and writes the whole JSON back into ext.
     */
    private void updatePreviewTemplet(boolean isShowPreviewTemplet) {
        if (previewMode) {
            if (feedItem != null && feedItem.feedback != null && feedItem.feedback.ext != null) {
                try {
                    JSONObject temp = new JSONObject(feedItem.feedback.ext);
                    JSONObject gr_ext = temp.optJSONObject("gr_ext");
                    if (gr_ext != null) {
                        if (isShowPreviewTemplet) {
                            gr_ext.put("templet", 1);
                        } else {
                            gr_ext.remove("templet");
                        }
                        feedItem.feedback.ext = temp.toString();
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Checks the current network on each call; it is part of the isAutoPlayAllowed conditions.
     */
    public boolean isWifi() {
        return NetworkUtils.isWifiNetworkConnected(mContext);
    }

    private void postAutoPlayEvent(int event) {
        // Posts a TtsPlayEvent for this item's channel; onEnded posts event 1 to request the next
        // autoplay.
        RxBus.post(new TtsPlayEvent(event, feedItem.channelId));
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens only for CONNECTIVITY_ACTION broadcasts; the receiver holds a reference back to
        // this view.
        mContext.registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        // Unregistering a receiver that was never registered throws, so this must only follow
        // registerNetworkReceiver, as the attach and detach pairing does.
        mContext.unregisterReceiver(networkReceiver);
    }

    @Override
    public void onPlayed() {
        // hasPlayed records that the player has started. onEnded and onError clear it, but
        // onPaused does not.
        if (!hasPlayed) {
            hasPlayed = true;
        }
        // Sets the state without calling setState, so no view visibility changes here.
        state = FeedVideoState.Playing;
        if (playListener != null) {
            playListener.onPlay();
        }
    }

    @Override
    public void onPaused() {
        state = FeedVideoState.Pause;
        if (playListener != null) {
            playListener.onPause();
        }
    }

    @Override
    public void onEnded() {
        // In preview mode the player is kept and the last frame stays visible under the PreviewEnd
        // overlay. Full playback instead resets to Prepare and marks the end.
        if (previewMode) {
            setState(FeedVideoState.PreviewEnd, false);
        } else {
            resetPlayer(false);
            hasPlayed = false;
            playEnded = true;
            // A next autoplay is requested only when autoPlayNext is on and the autoplay checks
            // still pass at that moment.
            if (autoPlayNext && isAutoPlayAllowed()) {
                postAutoPlayEvent(1);
            }
        }
        if (playListener != null) {
            playListener.onEnd();
        }
    }

    @Override
    public void onError(int errorCode) {
        // The view ends in Prepare, so isPlaying returns false, and playEnded is set as in a
        // normal end.
        resetPlayer(true);
        setState(FeedVideoState.Prepare, false);
        hasPlayed = false;
        playEnded = true;
        if (playListener != null) {
            playListener.onError(errorCode);
        }
    }

    @Override
    public void onInfo(int what, Object extra) {
        if (playListener != null) {
            playListener.onInfo(what, extra);
        }
        // The first branch claims the tips for one item while the persisted count is below
        // sessionChangeNum. It stores that item's id as the controller key and schedules a
        // PlayingViewRunnable after 1000 ms. Later 904 infos then show the tips only on the item
        // whose id matches the key.
        if (what == 904) {
            int showCount = FeedPrefs.getInt("tips_show_count", 0);
            // AutoPlayConfig.parse runs here for its effect before sessionChangeNum is read; its
            // return value is not used.
            if (!PlayerCoordinator.getListener().isAutoPlayTipsShown()) {
                AutoPlayConfig.parse(AutoPlayConfig.getAutoPlayStyle());
                if (showCount < AutoPlayConfig.sessionChangeNum) {
                    VideoPlayController.getInstance().setCurrentKey(feedItem.id);
                    PlayerCoordinator.getListener().setAutoPlayTipsShown(true);
                    showCount++;
                    FeedPrefs.putInt("tips_show_count", showCount);
                    postDelayed(new PlayingViewRunnable(this), 1000);
                }
            } else {
                // showCount was already incremented when the key was set, so this check uses <=
                // rather than <. With sessionChangeNum 3, stored counts 0, 1 and 2 pass the check
                // above and become 1, 2 and 3, and a stored 3 must still let the item holding the
                // key show its tips.
                if (showCount <= AutoPlayConfig.sessionChangeNum) {
                    // The key is compared by item id, so only the item that claimed the tips
                    // inflates and shows them.
                    String key = VideoPlayController.getInstance().getCurrentKey();
                    if (key != null && key.equals(feedItem.id)) {
                        showTips();
                        updateTipsMargin();
                        tipsLayout.bringToFront();
                        tipsLayout.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    public void updateTipsMargin() {
        // In preview mode the tips sit flush at the bottom; otherwise they get a 2dp bottom
        // margin.
        if (previewMode) {
            LayoutParams params = (LayoutParams) tipsLayout.getLayoutParams();
            params.bottomMargin = 0;
            tipsLayout.setLayoutParams(params);
        } else {
            LayoutParams params = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
            params.bottomMargin = DisplayUtils.dip2px(mContext, 2.0f);
            tipsLayout.setLayoutParams(params);
        }
    }

    public void showTips() {
        // wifiCrossIcon is assigned in setupTipsViews, so the tips layout is inflated at most once
        // per view instance.
        if (wifiCrossIcon == null) {
            AutoPlayConfig mConfig = AutoPlayConfig.parse(AutoPlayConfig.getAutoPlayStyle());
            // Defaults to style 2 when no config parses. Style 1 selects the first layout, and any
            // other value selects the second.
            int style = 2;
            if (mConfig != null) {
                if (previewMode) {
                    style = mConfig.getPreviewType();
                } else {
                    style = mConfig.getType();
                }
            }
            if (style == 1) {
                LayoutInflater.from(mContext).inflate(FeedResources.LayoutRes.feed_tips_video_auto_play1, tipsLayout, true);
            } else {
                LayoutInflater.from(mContext).inflate(FeedResources.LayoutRes.feed_tips_video_auto_play2, tipsLayout, true);
            }
            setupTipsViews(mConfig);
        }
    }

    private void setupTipsViews(AutoPlayConfig config) {
        AutoPlayTextProvider textProvider = null;
        // In preview mode, preview wording is used for the button and tips text; otherwise the
        // default autoplay wording is used.
        if (previewMode) {
            textProvider = new VideoPreviewTextProvider(config, mContext);
        } else {
            textProvider = new DefaultAutoPlayTextProvider(config, mContext);
        }
        wifiCrossIcon = (ImageView) this.findViewById(FeedResources.IdRes.feed_video_wifi_cross);
        // The hot region around the cross icon takes the click, so the small icon gets a larger
        // touch area.
        this.findViewById(FeedResources.IdRes.feed_video_wifi_cross_hot_region).setOnClickListener(new TipsShowClickListener(MuteVideoView.this, config));
        closeTipsButton = (Button) this.findViewById(FeedResources.IdRes.feed_video_close_tips);
        closeTipsButton.setText(textProvider.getButtonText());
        closeTipsButton.setTextColor(getResources().getColorStateList(FeedResources.ColorIds.feed_video_auto_play_tips_color));
        closeTipsButton.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_video_auto_play_btn_bg_selector));
        closeTipsButton.setOnClickListener(new TipsCloseClickListener(this, config));
        tipsContent = (TextView) this.findViewById(FeedResources.IdRes.feed_video_tips_content);
        tipsContent.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_auto_play_tips_text_color));
        tipsContent.setText(textProvider.getTipsText());
    }

    /**
     * 显示提示框
     * */
    void showTipsWithMode(AutoPlayConfig config, boolean autoPlayOff) {
        // Hides the tips panel first, then gives feedback only if the coordinator allows an
        // autoplay toast.
        tipsLayout.setVisibility(INVISIBLE);
        if (PlayerCoordinator.getListener().shouldShowAutoPlayToast()) {
            // The bubble is used only when the feed has no new content and the config has both a
            // start and a stop toast text; otherwise a resource toast is shown.
            if (!FeedState.getFeedContext().hasNewContent() && config != null && !TextUtils.isEmpty(config.getStartToast()) && !TextUtils.isEmpty(config.getStopToast())) {
                showTipBubble(config, autoPlayOff);
            } else {
                showToast(autoPlayOff);
            }
        }
    }

    // 通过气泡显示
    private void showTipBubble(AutoPlayConfig mConfig, boolean status) {
        if (mConfig != null) {
            SpannableString text;
            // status true means autoplay was turned off, so the stop text is shown; false shows
            // the start text.
            if (status) {
                text = mConfig.getStopToast();
            } else {
                text = mConfig.getStartToast();
            }
            mConfig.setListener(new TipsListenerImpl(this));
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("tag", 4);
                    obj.put("text", text);
                    obj.put("version", "mute_video_tips"); // 区分这个气泡的版本
                    obj.put("clk_dismiss", false);
                    obj.put("show_directly", true);
                    FeedState.getFeedContext().showBubble(obj);
                } catch (JSONException e) {
                    if (DEBUG) {
                        Log.d("MuteVideoView", "showTipBubble json parser fail");
                    }
                }
            }
        }
    }

    // 通过toast显示
    private void showToast(boolean status) {
        // status true selects the cross text resource; false selects the button text resource.
        int key = status ? FeedResources.FeedResourceIds.feed_video_toast_cross_text : FeedResources.FeedResourceIds.feed_video_toast_btn_text;
        final String value = mContext.getResources().getString(key);
        // Shows the toast with duration 4 through the library's ToastBuilder.
        ToastBuilder.makeText(mContext, value).setDuration(4).showToast();
    }

    /**
     * start playing by external call
     */
    @Override
    public void play() {
        startAutoPlay();
    }

    @Override
    public void stop() {
        stopAutoPlay();
    }

    @Override
    public boolean isPlaying() {
        // Any state other than Prepare counts as playing, so Pause, Error and PreviewEnd all
        // return true.
        return !state.equals(FeedVideoState.Prepare);
    }

    @Override
    public boolean isAutoPlayAllowed() {
        boolean isDebugMode = FeedState.getFeedContext().isDebugMode();
        boolean ttsActive = FeedState.getFeedContext().getTtsStatus() != 0;
        // The value is true for any autoplay switch value except "0", including a missing value
        // that is not "0".
        boolean isPreviewAd = !TextUtils.equals(FeedConfigPrefs.getAutoPlaySwitch(), "0");
        boolean isTabSelected = FeedState.getFeedContext().isTabSelected();
        // Autoplay needs all of these at once: no feed TTS playing, the static mute flag off,
        // video info filled, debug mode on, the autoplay switch not "0", Wi-Fi, a high enough
        // position and the tab not selected.
        return !ttsActive && !sMuted && videoInfoReady && isDebugMode && isPreviewAd && isWifi() && isScoreEnough() && !isTabSelected;
    }

    @Override
    public boolean isVideoReady() {
        // getLocalVisibleRect returns false when no part of the view is visible. Otherwise the
        // visible height must exceed the ratio times the measured height. For example, a 400px
        // view with ratio 0.5 needs more than 200px visible.
        Rect clipRect = new Rect();
        boolean localVisibleRectValid = getLocalVisibleRect(clipRect);
        // The comparison is strict, so with the default 0.5 a view that is exactly half visible
        // does not pass.
        return localVisibleRectValid && clipRect.height() > autoPlayRatio * getMeasuredHeight();
    }

    @Override
    public DownloadAdItemData.VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public boolean isScoreEnough() {
        // Defaults to -1 when no start number config parses, so any non-negative position passes.
        // With startNum 3, positions 3 and above pass and positions 0 to 2 fail.
        int startNum = -1;
        StartNumConfig config = StartNumConfig.parse(StartNumConfig.getAutoPlayNum());
        if (config != null) {
            startNum = config.getStartNum();
        }
        // Reads feedItem.position directly, so feedItem must already be bound.
        if (feedItem.position >= startNum) {
            return true;
        }
        return false;
    }

    /**
     * Returning true from onInterceptTouchEvent stops the player's child views from receiving
     * touches; every touch is routed to this frame's own handler.
     */
    private class VideoHolderLayout extends FrameLayout {

        public VideoHolderLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            return true;
        }

    }

    /**
     * Receives the player events after this view has updated its own state, except onInfo, which
     * is forwarded before the tips handling runs.
     */
    public interface MutePlayListener {

        void onPlay();

        void onPause();

        void onEnd();

        void onInfo(int what, Object extra);

        void onError(int errorCode);

    }

    /**
     * Re-applies the theme colours and button background. The tips views exist only after showTips
     * has run, hence the null checks.
     */
    public void updateTheme() {
        if (tipsContent != null) {
            tipsContent.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_auto_play_tips_text_color));
        }
        if (closeTipsButton != null) {
            closeTipsButton.setTextColor(getResources().getColorStateList(
                    FeedResources.ColorIds.feed_video_auto_play_tips_color));
            closeTipsButton.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_video_auto_play_btn_bg_selector));
        }
        if (length6sText != null) {
            length6sText.setTextColor(getResources().getColor(
                    FeedResources.ColorIds.feed_video_auto_play_tips_text_color));
        }
    }
}
