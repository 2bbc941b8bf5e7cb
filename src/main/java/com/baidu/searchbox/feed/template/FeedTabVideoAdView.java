/*
 * Shows a feed card for a download-ad item as a 16:9 video cover with a title, play count and
 * duration, and plays the ad video inline in a player it creates on demand. bindContent fills
 * mVideoInfo, the integer-keyed data source given to the player, and bindExtras loads the cover
 * through Fresco and reapplies colors. startPlay sets the started flag, logs a statistic and calls
 * playVideo, which builds the player and a holder FrameLayout over the cover. pause, resume and
 * detaching tear this down through releasePlayer unless playMode is "FULL_MODE", and setPlayState
 * switches the overlays for each playback state.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.template.interfaces.VideoController;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab广告条模板
 */
public abstract class FeedTabVideoAdView extends FeedAdBaseView implements VideoController {
    /**
     * Static, so every card uses the same id. initPlayer uses it with findViewById to find a
     * holder already added to this card before it creates a new one.
     */
    public static final int videoHolderId = Math.abs((int) System.currentTimeMillis());
    /**
     * Filled in bindContent and handed to the player whole in playVideo. Each bind overwrites only
     * the keys it sets.
     */
    public HashMap<Integer, String> mVideoInfo = new HashMap<>();
    public FeedTemplateImpl.FeedImageHolder imageState;
    public TextView mTitle;
    public TextView playNumView;
    public View titleShader;
    public TextView durationView;
    public SimpleDraweeView mVideoImage;

    public BdBaseImageView mVideoPlayIcon;

    public String mUrl;
    public String mNid;
    public String mTabId;
    public TextView errorView;
    // 视频播放相关
    public FeedVideoPlayView.FeedVideoState playState = FeedVideoPlayView.FeedVideoState.Prepare;
    /**
     * Only "FULL_MODE" changes behavior here: pause then pauses instead of releasing, and
     * detaching keeps the player.
     */
    public String playMode = "NONE_MODE";
    public FrameLayout mVideoHolder;
    public VideoPlayer2 videoPlayer;
    /**
     * Control listener for the player. initPlayer falls back to a FullModeListener when it is
     * still null.
     */
    public VideoPlayer2.VideoControlListener playCallBack;
    /**
     * Set by startPlay, cleared by releasePlayer, and returned by isVisible.
     */
    public boolean started;
    /**
     * Computed once in initViews and reused for the cover size, the error view height, the holder
     * height and the image resize options.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Static entry points that let code holding a card reach the private onEvent and
     * releasePlayer.
     */
    public static void onEvent(FeedTabVideoAdView view, String action) {
        view.onEvent(action);
    }

    public static void releasePlayer(FeedTabVideoAdView view, boolean isError) {
        view.releasePlayer(isError);
    }

    public FeedTabVideoAdView(Context context) {
        super(context);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        // Ignores the request; bindExtras colors the divider instead.
        return;
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        // Passing this as the root attaches the layout to this view, so the view returned is this
        // container itself.
        View rootView = inflater.inflate(FeedResources.LayoutRes.feed_tpl_tab_video_ad, this);
        return rootView;
    }

    @Override
    @SuppressWarnings("WrongConstant")
    protected void initViews(Context context) {
        mTitle = (TextView) findViewById(FeedResources.IdRes.feed_template_base_title_id);
        titleShader = findViewById(FeedResources.IdRes.tab_video_title_shader);
        playNumView = (TextView) findViewById(FeedResources.IdRes.tab_video_play_num);
        mVideoImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.tab_video_img);
        durationView = (TextView) findViewById(FeedResources.IdRes.tab_video_length);
        mVideoPlayIcon = (BdBaseImageView) findViewById(FeedResources.IdRes.tab_video_image_video_icon);
        // Stored on the delegate so that shared base code and bindExtras can reach the divider.
        delegate.dividerView = findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        errorView = (TextView) findViewById(FeedResources.IdRes.feed_video_play_error);

        // The TYPE_TAB_VIDEO type makes loadImage use the tab-video placeholder scaled with
        // FIT_XY.
        imageState = new FeedTemplateImpl.FeedImageHolder();
        imageState.imageView = mVideoImage;
        imageState.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;

        // All four click targets route to onClick, which forwards to the delegate's listener.
        mVideoImage.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mVideoPlayIcon.setOnClickListener(this);
        durationView.setOnClickListener(this);
        // 动态信息流tab视频卡片图片比例16：9进行展示
        videoWidth = FeedTextUtils.getScreenShortSide(context);
        // The cast assumes the cover's parent in the layout is a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoImage.getLayoutParams();
        params.width = videoWidth;
        videoHeight = Math.round(videoWidth * 9f / 16);
        params.height = videoHeight;
        mVideoImage.setLayoutParams(params);
        // error view need the same height as video image
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
        params2.height = videoHeight;
        errorView.setLayoutParams(params2);
        applyTheme();
    }

    /**
     * Re-reads every color and drawable from resources on each call, so a theme change shows up at
     * the next bind or placeholder toggle.
     */
    private void applyTheme() {
        mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_tab_title_text_color));
        titleShader.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_title_shader));
        playNumView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_type_txt_bg_color_nu));
        durationView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        durationView.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_video_tips_bg));
        mVideoPlayIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_video_play));
        errorView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_play_error_text_color));
        errorView.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_video_play_error_bg_color));
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        // 重置颜色
        applyTheme();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void bindExtras(FeedBaseModel model, boolean isNightMode) {
        // Only DownloadAdItemData items get a cover image; other models still get the theme,
        // background and divider color below.
        if (model != null && model.itemData != null
                && model.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData adItem = (DownloadAdItemData) model.itemData;
            if (!(adItem.images == null || adItem.images.size() <= 0)) {
                String imgUrl = adItem.images.get(0).image;

                // Halves the cover size and passes it through dip2px, so Fresco decodes the image
                // at that size rather than at full resolution.
                com.facebook.imagepipeline.common.ResizeOptions imageResizeOption = new com.facebook.imagepipeline.common.ResizeOptions(
                        DisplayUtils.dip2px(getContext(), videoWidth / 2),
                        DisplayUtils.dip2px(getContext(), videoHeight / 2)
                );

                loadImage(getContext(), imgUrl, imageState, isNightMode, model, imageResizeOption);
            }
        }
        applyTheme();
        // Chooses the night or day background and divider color from the flag passed in, not from
        // global state.
        setBackgroundResource(isNightMode ? FeedResources.DrawableIds.feed_item_bg_cu
                : FeedResources.DrawableIds.feed_item_bg_nu);
        delegate.dividerView.setBackgroundColor(isNightMode
                ? getResources().getColor(FeedResources.ColorIds.feed_tab_video_tpl_divider_color)
                : getResources().getColor(FeedResources.ColorIds.feed_divider_color_nu));
    }

    @Override
    protected void bindContent(FeedBaseModel model) {
        // A model that is not a download ad hides the cover, duration and play count, but the
        // title and play icon keep their last state.
        if (model != null && model.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData adItem = (DownloadAdItemData) model.itemData;
            mUrl = adItem.videoUrl;
            mNid = model.id;
            mTabId = model.channelId;

            mTitle.setText(adItem.title);
            DownloadAdItemData.VideoEntity videoInfo = ((DownloadAdItemData) model.itemData).videoLink;
            mVideoInfo.put(0, mUrl);
            mVideoInfo.put(106, "true");
            mVideoInfo.put(110, "true");
            // The extra parameters are sent as one JSON string with vType 2 and, if present, the
            // serialized extraInfo. On a JSONException key 111 is not written for this bind.
            JSONObject extParam = new JSONObject();
            try {
                extParam.put("vType", 2);
                if (model.itemData.extraInfo != null) {
                    extParam.put("ad_extra_param", FeedItemData.ExtraInfo.toJson(model.itemData.extraInfo).toString());
                }
                mVideoInfo.put(111,
                        extParam.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the item has a videoLink, its title and fields fill the map. Otherwise the ad
            // title is used, key 108 gets an empty string, and keys 5 and 107 are left unchanged.
            if (videoInfo != null) {
                mVideoInfo.put(1, videoInfo.mTitle);
                mVideoInfo.put(108, videoInfo.mExt);
                mVideoInfo.put(5, videoInfo.mPageUrl);
                mVideoInfo.put(107, videoInfo.thumbUrl);
            } else {
                mVideoInfo.put(1, adItem.title);
                mVideoInfo.put(108, "");
            }
            // The cover overlays are shown only when the item has images. Key 107 falls back to
            // the first image only when there is no videoLink.
            if (!(adItem.images == null || adItem.images.size() <= 0)) {
                if (videoInfo == null) {
                    mVideoInfo.put(107, adItem.images.get(0).image);
                }
                mVideoImage.setVisibility(View.VISIBLE);
                durationView.setText(adItem.duration);
                playNumView.setText(adItem.playNum);
                // Empty play count or duration text hides that label instead of showing a blank
                // badge.
                playNumView.setVisibility(TextUtils.isEmpty(adItem.playNum) ? View.GONE : View.VISIBLE);
                durationView.setVisibility(TextUtils.isEmpty(adItem.duration) ? View.GONE : View.VISIBLE);
                mVideoPlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mVideoImage.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            playNumView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path does nothing, so the view keeps whatever it showed before. Otherwise the
     * placeholder is chosen by imageType: none for BLANK or HIDDEN, the tab-video icon with FIT_XY
     * for TAB_VIDEO, and the day or night icon centered for any other type.
     */
    public void loadImage(Context context, String imgPath,
                          FeedTemplateImpl.FeedImageHolder imgCache, boolean isNightMode,
                          FeedBaseModel item, com.facebook.imagepipeline.common.ResizeOptions imageResizeOption) {
        if (!TextUtils.isEmpty(imgPath)) {
            if (imgCache.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_BLANK ||
                    imgCache.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
                imgCache.imageView.getHierarchy().setPlaceholderImage((Drawable) null);
            } else {
                if (imgCache.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO) {
                    Drawable defaultBg = context.getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_img_default_icon);
                    imgCache.imageView.getHierarchy().setPlaceholderImage(defaultBg, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
                } else {
                    Drawable defaultBg = context.getResources().getDrawable(isNightMode ?
                            FeedResources.DrawableIds.feed_img_default_icon_cu : FeedResources.DrawableIds.feed_img_default_icon_nu);
                    imgCache.imageView.getHierarchy().setPlaceholderImage(defaultBg, com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER);
                }
            }
            HashMap<String, String> headers = new HashMap<>();
            Uri uri = null;

            if (!TextUtils.isEmpty(imgPath)) {
                uri = Uri.parse(imgPath);
                String userAgent = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
                if (!TextUtils.isEmpty(userAgent)) {
                    headers.put("User-Agent", userAgent);
                }
            }

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder suite = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it when a recycled card is rebound.
            suite.setOldController(imgCache.imageView.getController());
            // FeedImageListener gets this view, the model and the holder, so load results can be
            // tied back to this card.
            suite.setControllerListener(new FeedImageListener(this, item, imgCache));
            // Fresco 0.12.0's request builder takes no headers and no tag.
            com.facebook.imagepipeline.request.ImageRequestBuilder cacheRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
            cacheRequest.setResizeOptions(imageResizeOption);
            suite.setImageRequest(cacheRequest.build());
            com.facebook.drawee.controller.AbstractDraweeController controller = suite.build();

            // Setting the controller starts the request for the new URI and replaces any image
            // still loading.
            imgCache.imageView.setController(controller);
        }
    }

    /**
     * Safe to call repeatedly: the player and holder are reused when present. A holder left in the
     * hierarchy by releasePlayer is found again by videoHolderId instead of a second one being
     * added.
     */
    private void initPlayer() {
        if (videoPlayer == null) {
            videoPlayer = FeedState.getFeedContext().createVideoPlayer(getContext());
        }
        if (mVideoHolder == null) {
            mVideoHolder = (FrameLayout) findViewById(videoHolderId);
            if (mVideoHolder == null) {
                mVideoHolder = new FrameLayout(getContext());
                mVideoHolder.setId(videoHolderId);
                mVideoHolder.setClickable(false);
                // The holder is full width and videoHeight tall. It is added last, so it draws
                // above the cover.
                RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                videoLp.height = videoHeight;
                addView(mVideoHolder, videoLp);
            }
        }
        videoPlayer.setVideoViewHolder(mVideoHolder);
        // A new playback listener is set on each call, replacing the previous one.
        videoPlayer.setPlaybackListener(new PlayStateListener(this));

        // 未设置回调时使用默认回调
        if (playCallBack == null) {
            playCallBack = new FullModeListener(this);
        }
        videoPlayer.setControlListener(playCallBack);
    }

    /**
     * The state switches to Playing even if no player could be created, so the cover overlays hide
     * either way.
     */
    private void playVideo(HashMap<Integer, String> videoInfo) {
        initPlayer();
        if (videoPlayer != null) {
            videoPlayer.setDataSource(videoInfo);
            videoPlayer.play();
            // Logged only when a player exists, after play has been requested.
            onEvent("try");
        }
        setPlayState(FeedVideoPlayView.FeedVideoState.Playing, true);
    }

    /**
     * Keeps the player and holder so playback can continue, unlike releasePlayer.
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.setPreviewEnabled(false);
            videoPlayer.pause();
        }
    }

    /**
     * Ends and detaches the player, then empties and hides the holder but leaves it in the view
     * tree for initPlayer to find. The state becomes Error only when isError is true, otherwise
     * Prepare.
     */
    private void releasePlayer(boolean isError) {
        if (videoPlayer != null) {
            videoPlayer.setPreviewEnabled(false);
            videoPlayer.end();
            videoPlayer.setVideoViewHolder(null);
            videoPlayer = null;
        }
        if (mVideoHolder != null) {
            mVideoHolder.removeAllViews();
            mVideoHolder.setVisibility(GONE);
            mVideoHolder.setClickable(false);
            mVideoHolder = null;
        }
        FeedVideoPlayView.FeedVideoState state = isError ? FeedVideoPlayView.FeedVideoState.Error : FeedVideoPlayView.FeedVideoState.Prepare;
        started = false;
        setPlayState(state, isError);
    }

    /**
     * The holder is hidden and made unclickable first. Only the Playing case shows it again and
     * lets it take touches, so in every other state clicks reach the cover.
     */
    private void setPlayState(FeedVideoPlayView.FeedVideoState state, boolean isError) {
        this.playState = state;
        if (mVideoHolder != null) {
            mVideoHolder.setClickable(false);
            mVideoHolder.setVisibility(GONE);
        }
        switch (state) {
            case Prepare:
                mVideoPlayIcon.setVisibility(VISIBLE);
                durationView.setVisibility(VISIBLE);
                playNumView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;
            case Playing:
                if (mVideoHolder != null) {
                    mVideoHolder.setClickable(true);
                    mVideoHolder.setVisibility(VISIBLE);
                }
                mVideoPlayIcon.setVisibility(GONE);
                durationView.setVisibility(GONE);
                playNumView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case Error:
                mVideoPlayIcon.setVisibility(GONE);
                durationView.setVisibility(GONE);
                playNumView.setVisibility(GONE);
                // The Error state shows the error text only when the caller reports a real error.
                if (isError) {
                    errorView.setVisibility(VISIBLE);
                } else {
                    errorView.setVisibility(GONE);
                }
                break;
            default:
                mVideoPlayIcon.setVisibility(VISIBLE);
                durationView.setVisibility(VISIBLE);
                playNumView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Releases a started inline player when the card leaves the window. The RxBus unregister
     * always runs and pairs with the subscription in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 非全屏播放时，移除后释放播放器
        if (!playState.equals(FeedVideoPlayView.FeedVideoState.Prepare)
                && !TextUtils.equals(playMode, "FULL_MODE")) {
            releasePlayer(false);
        }
        RxBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isVisible() {
        // Returns the started flag, not the view's on-screen visibility.
        return started;
    }

    @Override
    public void startPlay() {
        // Order matters: started is set before the click event and before playback begins.
        started = true;
        onEvent("click");
        playVideo(mVideoInfo);
    }

    @Override
    public void pause() {
        if (TextUtils.equals(playMode, "FULL_MODE")) {
            pauseVideo();
        } else {
            releasePlayer(false);
        }
    }

    @Override
    public void resume() {
        // Resuming puts the card back in its cover state; playback starts again only through
        // startPlay.
        releasePlayer(false);
    }

    @Override
    public boolean isPlaying() {
        // Error also counts as playing here, since only Prepare returns false.
        return !playState.equals(FeedVideoPlayView.FeedVideoState.Prepare);
    }

    @Override
    public void onClick (View v) {
        // Does nothing without a listener. Otherwise it reports the ad click, then tags this view
        // with the model so the listener can read it through getTag.
        if (delegate.childClickListener != null) {
            reportAdClick(delegate.feedModel);
            setTag(delegate.feedModel);
            delegate.childClickListener.onClick(this);
        }
    }

    /**
     * video statistics
     */
    private void onEvent(String action) {
        // Sends the action ("click" or "try" from this class), a fixed source and the tab id under
        // event id "160", together with the frame source.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("type", action);
        map.put("source", "na");
        map.put("value", mTabId);
        FeedState.getFeedContext().onUbcEvent("160", map, getFrameSrc());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // FeedAdEventAction handles WeakCallbackHolder events for this card until
        // onDetachedFromWindow unregisters it.
        RxBus.subscribeSticky(this, WeakCallbackHolder.class, new FeedAdEventAction(this));
    }

    public void setPlayCallBack(VideoPlayer2.VideoControlListener callback) {
        // A null callback is ignored. A new one takes effect at the next initPlayer.
        if (callback != null) {
            playCallBack = callback;
        }
    }

    /**
     * 上报广告点击
     */
    public void reportAdClick(FeedBaseModel feedModel) {
        // Reports only when the network is connected and the model validates as an ad item. It
        // sends a click log with channel, video-channel page type, area and floor info, then a
        // separate ad click action.
        if (NetworkUtils.isNetworkConnected(getContext()) && FeedAdValidator.isAdItem(feedModel)) {
            ADRequester.DaLogBuilder dabuilder = new ADRequester.DaLogBuilder();
            dabuilder.setMenu1(feedModel.channelId);
            dabuilder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_CHAN);
            dabuilder.setActionType(ADRequester.ActionType.CLICK);
            dabuilder.setArea("hotarea");
            dabuilder.setFloorInfo(feedModel.itemData.extraInfo);
            ADRequester.sendDaLog(dabuilder);
            //sendAdLog adClick
            ADRequester.reportAdAction(feedModel.itemData, ADRequester.ADActionType.CLICK);
        }
    }

    /**
     * 返回视频Frame Src
     */
    private String getFrameSrc() {
        // "video" and "feed" source types map to themselves; any other value, including a missing
        // delegate or model, yields an empty string.
        String src = "";
        String sourceType = delegate != null && delegate.feedModel != null ? delegate.feedModel.sourceType : "";
        if ("video".equals(sourceType)) {
            src = "video";
        } else if ("feed".equals(sourceType)) {
            src = "feed";
        }
        return src;
    }
}
