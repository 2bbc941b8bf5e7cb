/*
 * A feed list item that shows a video ad's cover, title, play count and length, and plays the
 * video inline in a frame laid over the cover. bind accepts only models whose itemData is a
 * DownloadAdItemData: bindFeedItem fills mVideoInfo with integer-keyed player parameters, and
 * updateCover loads the first cover image through Fresco. startPlay adds a click token to key 111
 * and calls startPlayback, which builds the player and holder frame in initPlayer; stopPlayback
 * reports progress and tears them down again. setPlayState switches which overlays are visible,
 * and the playState, playMode, started and playRequested fields steer pause, isPlaying,
 * pauseIfInvisible and onDetachedFromWindow.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.template.interfaces.VideoController;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTabVideoView extends FeedRelativeLayout implements VideoController {
    /**
     * Taken from the clock when the class is loaded, with the sign dropped. It becomes the view id
     * of the holder frame, so that initPlayer can find an existing holder again with findViewById
     * before it creates a new one.
     */
    public static final int videoHolderId = Math.abs((int) System.currentTimeMillis());
    public VideoPlayer2 videoPlayer;
    public String mUrl;
    public String mNid;
    public String mTabId;
    /**
     * Data source handed to the player by setDataSource. bindFeedItem fills it and startPlay
     * rewrites key 111. It is never cleared, so a later bind only replaces the keys it writes.
     */
    public HashMap<Integer, String> mVideoInfo;
    public FrameLayout mVideoHolder;
    public FeedTemplateImpl.FeedImageHolder imageHolder;
    public TextView mTitle;
    public TextView playNumView;
    public SimpleDraweeView mVideoImage;
    public TextView videoLengthView;
    public BdBaseImageView mVideoPlayIcon;
    public TabVideoLabelView labelView;
    public TextView errorView;
    public Context mContext;
    public FeedBaseModel feedItem;
    public int videoWidth;
    public int videoHeight;
    /**
     * isPlaying counts every state except Prepare as playing, and that includes Loading and Error.
     */
    public FeedVideoPlayView.FeedVideoState playState = FeedVideoPlayView.FeedVideoState.Prepare;

    /**
     * Public and never assigned in this class. pause, onDetachedFromWindow and getCurrentMode
     * compare it with "FULL_MODE".
     */
    public String playMode = "NONE_MODE";
    /**
     * Share of the cover's measured height that must be on screen. With 0.5 and a 608 px cover,
     * more than 304 px must be visible.
     */
    public float visibleRatio = 0.5f;
    /**
     * When true, pauseIfInvisible pauses whatever the visibility is. stopPlayback sets it back to
     * false.
     */
    public boolean playRequested = false;
    /**
     * Set by startPlay, cleared by stopPlayback, and reported by isVisible.
     */
    public boolean started = false;

    /**
     * Result of computeScreenLocation. That method returns only Top, Bottom or InVisible, never
     * Center.
     */
    public enum VideoLocationInScreen {
        Top,
        Center,
        Bottom,
        InVisible
    }

    /**
     * mVideoInfo is created before initViews, so the map exists as soon as any view callback can
     * run.
     */
    public FeedTabVideoView(Context context) {
        super(context);
        mContext = context;
        mVideoInfo = new HashMap<>();
        initViews();
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        // Theme colours are applied again after the base class changes placeholder visibility.
        super.setPlaceholderVisible(visible);
        refreshTheme();
    }

    /**
     * Deliberately empty, so callers cannot toggle this template's divider.
     */
    @Override
    public void setDividerVisible(boolean visible) {
    }

    public View getPlayIcon() {
        return mVideoPlayIcon;
    }

    /**
     * Returns true only when pause() was called. Outside full-screen mode pause() tears the player
     * down completely rather than pausing it.
     */
    public boolean pauseIfInvisible() {
        boolean paused = false;
        if ((isPlaying() && !isImageVisible()) || playRequested) {
            pause();
            paused = true;
        }
        return paused;
    }

    /**
     * Starts playback by simulating a tap on the play icon. The tap goes through onClick to the
     * delegate's child click listener instead of calling startPlay directly, and it is skipped
     * while Playing or while the cover is mostly off screen.
     */
    public void playIfVisible() {
        if (playState != FeedVideoPlayView.FeedVideoState.Playing) {
            if (isImageVisible()) {
                mVideoPlayIcon.callOnClick();
            }
        }
    }

    /**
     * Ids are compared in their "sv_"-prefixed form, so "123" becomes "sv_123" before matching
     * feedItem.id. A null or empty id is ignored.
     */
    public void onNidMatched(String targetNid) {
        if (!TextUtils.isEmpty(targetNid)) {
            if (!targetNid.startsWith("sv_")) {
                targetNid = "sv_" + targetNid;
            }
            if (feedItem != null && targetNid.equals(feedItem.id)) {
                playIfVisible();
            }
        }
    }

    /**
     * Top means the view's bottom lies in the upper half of the display and below parentRect.top.
     * Bottom means the view's top lies in the lower half and above parentRect.bottom. For example,
     * with a 1920 px display the centre is 960, so a view spanning 400–900 with parentRect.top 200
     * is Top, while one spanning 700–1200 crosses the centre and is InVisible.
     */
    public VideoLocationInScreen computeScreenLocation(Rect parentRect) {
        if (parentRect == null) return VideoLocationInScreen.InVisible;
        int handleZone = parentRect.top;
        int handleZoneB = parentRect.bottom;
        int[] location = new int[2];
        getLocationOnScreen(location);
        int bottom = location[1] + getHeight();
        int screenCenterY = DisplayUtils.getDisplayHeight(mContext) / 2;
        VideoLocationInScreen result = VideoLocationInScreen.InVisible;
        if (bottom <= screenCenterY && bottom > handleZone) {
            result = VideoLocationInScreen.Top;
        } else if (location[1] >= screenCenterY && location[1] < handleZoneB) {
            result = VideoLocationInScreen.Bottom;
        }
        return result;
    }

    /**
     * getLocalVisibleRect returns false when the cover is fully clipped. Otherwise the visible
     * height must exceed visibleRatio times the measured height: with a 608 px cover, 305 visible
     * px passes and 304 does not.
     */
    public boolean isImageVisible() {
        Rect tempRect = new Rect();
        boolean visible = mVideoImage.getLocalVisibleRect(tempRect);
        visible = visible && tempRect.height() > (visibleRatio * mVideoImage.getMeasuredHeight());
        return visible;
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout directly, so the findViewById calls
        // below search this view's own children.
        LayoutInflater.from(mContext).inflate(FeedResources.LayoutRes.feed_tpl_tab_video, FeedTabVideoView.this);
        mTitle = findViewById(FeedResources.IdRes.feed_template_base_title_id);
        playNumView = findViewById(FeedResources.IdRes.tab_video_play_num);
        mVideoImage = findViewById(FeedResources.IdRes.tab_video_img);
        videoLengthView = findViewById(FeedResources.IdRes.tab_video_length);
        mVideoPlayIcon = findViewById(FeedResources.IdRes.tab_video_image_video_icon);
        // The divider lives on the delegate because refreshTheme and updateCover recolour it
        // there.
        delegate.dividerView = findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        labelView = findViewById(FeedResources.IdRes.tab_video_label_view);

        // The label's dislike and click listeners receive this view. bind later sets the label's
        // tag to the feed model for them.
        labelView.setDislikeListener(new FeedTabVideoLabelClickListener(this));
        labelView.setOnClickListener(new FeedTabVideoClickListener(this));
        errorView = findViewById(FeedResources.IdRes.feed_video_play_error);

        mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_nu));
        imageHolder = new FeedTemplateImpl.FeedImageHolder();
        imageHolder.imageView = mVideoImage;
        imageHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;

        // Taps on the cover, title, icon and length all go to onClick.
        mVideoImage.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mVideoPlayIcon.setOnClickListener(this);
        videoLengthView.setOnClickListener(this);

        // The cover spans the screen's short side at 16:9. For example, a width of 1080 gives 1080
        // × 9 / 16 = 607.5, which rounds to 608.
        videoWidth = FeedTextUtils.getScreenShortSide(mContext);
        RelativeLayout.LayoutParams params = (LayoutParams) mVideoImage.getLayoutParams();

        params.width = videoWidth;
        videoHeight = Math.round(videoWidth * 9f / 16);
        params.height = videoHeight;
        mVideoImage.setLayoutParams(params);

        // The error text gets the cover's height, so it sits over the video area.
        LayoutParams layoutParams = (LayoutParams) errorView.getLayoutParams();
        layoutParams.height = videoHeight;
        errorView.setLayoutParams(layoutParams);

        refreshTheme();
    }

    /**
     * Each view is null-checked so the method works whether or not initViews has assigned the
     * fields. It also resets the cover placeholder to the tab-video default, stretched with
     * FIT_XY.
     */
    private void refreshTheme() {
        setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu));

        if (mTitle != null) {
            mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_tab_title_text_color));
        }

        if (playNumView != null) {
            playNumView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_type_txt_bg_color_nu));
        }

        if (videoLengthView != null) {
            videoLengthView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        }

        if (delegate != null && delegate.dividerView != null) {
            delegate.dividerView.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_tab_video_tpl_divider_color));
        }

        if (labelView != null) {
            labelView.applyTheme();
        }

        if (imageHolder != null && imageHolder.imageView != null) {
            Drawable drawable = getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_img_default_icon);
            imageHolder.imageView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_XY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = mVideoPlayIcon.getMeasuredWidth();
        int h = mVideoPlayIcon.getMeasuredHeight();
        mVideoPlayIcon.layout((videoWidth - w) / 2, (videoHeight - h) / 2, (videoWidth - w) / 2 + w, (videoHeight - h) / 2 + h);
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean isNightMode, boolean isEdit, boolean resetMute) {
        super.bind(feedModel, isNightMode, isEdit, resetMute);
        feedItem = feedModel;
        if (feedItem != null && feedItem.itemData instanceof DownloadAdItemData) {
            labelView.bindItem(feedItem, isNightMode, resetMute);
            labelView.setTag(feedModel);
            if (!isEdit) {
                bindFeedItem(feedItem);
            }
            updateCover(feedItem, isNightMode);
        }
    }

    /**
     * The resize target takes half the cover's pixel size and converts it as if it were dp. At
     * density 3, a 1080 px width gives 540 dp, which becomes 1620 px. Background and divider
     * colours follow isNightMode, and delegate.dividerView must already be set here.
     */
    private void updateCover(FeedBaseModel feedModel, boolean isNightMode) {
        if (feedModel != null && feedModel.itemData != null && (feedModel.itemData instanceof DownloadAdItemData)) {
            DownloadAdItemData itemData = (DownloadAdItemData) feedModel.itemData;
            if (itemData.images != null && itemData.images.size() > 0) {
                String imageUrl = itemData.images.get(0).image;
                ResizeOptions resizeOptions = new ResizeOptions(DisplayUtils.dip2px(mContext, videoWidth / 2), DisplayUtils.dip2px(mContext, videoHeight / 2));
                loadImage(getContext(), imageUrl, imageHolder, isNightMode, feedModel, resizeOptions);
            }
        }
        videoLengthView.setTextColor(mContext.getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        setBackground(isNightMode ? getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu) : getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_nu));
        delegate.dividerView.setBackgroundColor(isNightMode ? getResources().getColor(FeedResources.ColorIds.feed_tab_video_tpl_divider_color) : getResources().getColor(FeedResources.ColorIds.feed_divider_color_nu));
    }

    /**
     * Does nothing for an empty url. Otherwise it picks a placeholder by holder type: none for
     * blank or hidden holders, the stretched tab-video icon for this template, and a themed
     * default icon for any other type. It then builds a new Fresco controller for the image.
     */
    public void loadImage(Context context, String url, FeedTemplateImpl.FeedImageHolder holder, boolean nTheme, FeedBaseModel feedModel, ResizeOptions resizeOptions) {
        if (!TextUtils.isEmpty(url)) {
            if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_BLANK || holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_HIDDEN) {
                holder.imageView.getHierarchy().setPlaceholderImage((Drawable) null);
            } else if (holder.imageType == FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO) {
                Drawable tabVideoDrawable = context.getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_img_default_icon);
                holder.imageView.getHierarchy().setPlaceholderImage(tabVideoDrawable, ScalingUtils.ScaleType.FIT_XY);
            } else {
                int drawbleId = nTheme ? FeedResources.DrawableIds.feed_img_default_icon_cu : FeedResources.DrawableIds.feed_img_default_icon_nu;
                Drawable drawable = context.getResources().getDrawable(drawbleId);
                holder.imageView.getHierarchy().setPlaceholderImage(new PlaceholderDrawable(drawable), ScalingUtils.ScaleType.FIT_XY);
            }
            HashMap<String, String> headers = new HashMap<String, String>();
            Uri uri = null;

            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
                String ua = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
                if (!TextUtils.isEmpty(ua)) {
                    headers.put("User-Agent", ua);
                }
            }

            PipelineDraweeControllerBuilder resultBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the view's current controller lets the builder reuse it instead of always
            // allocating a new one. ImageLoadListener receives the load result together with this
            // view, the model and the holder.
            resultBuilder.setOldController(holder.imageView.getController());
            resultBuilder.setControllerListener(new ImageLoadListener(FeedTabVideoView.this, feedModel, holder));

            // Fresco 0.12.0's request builder takes no headers and no tag.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            imageRequestBuilder.setResizeOptions(resizeOptions);

            resultBuilder.setImageRequest(imageRequestBuilder.build());

            AbstractDraweeController controller = resultBuilder.build();
            holder.imageView.setController(controller);
        }
    }

    public String getCurrentMode() {
        return playMode;
    }

    /**
     * Records the url, nid and tab id, which uploadUBC and onEvent read later, and sets the title.
     * The fixed integer keys below are player parameters whose meaning is defined by the player.
     */
    private void bindFeedItem(FeedBaseModel mFeedModel) {
        if (mFeedModel != null && mFeedModel.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData fData = (DownloadAdItemData) mFeedModel.itemData;
            mUrl = fData.videoUrl;
            mNid = mFeedModel.id;
            mTabId = mFeedModel.channelId;
            mTitle.setText(fData.title);
            DownloadAdItemData.VideoEntity videoInfo = ((DownloadAdItemData) mFeedModel.itemData).videoLink;
            // player parameters, keyed by the player's integer ids
            mVideoInfo.put(0, mUrl);
            mVideoInfo.put(106, "true");
            mVideoInfo.put(110, "true");
            // The other-info text is parsed as a JSON object, ext_page is added to it, and the
            // result is stored under key 111. A null videoLink, or text that is not a JSON object,
            // ends in one of the catches, and key 111 then keeps its earlier value.
            try {
                String extPage = fData.videoLink.mExtPage;
                String extJson = fData.videoLink.mOtherInfo;
                JSONObject jsonObject = new JSONObject(extJson);
                jsonObject.put("ext_page", extPage);
                mVideoInfo.put(111, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // With a videoLink, the title, ext, page url, thumbnail, duration and vid come from
            // it. Without one, the title falls back to the item title and key 108 is set to an
            // empty string.
            if (videoInfo != null) {
                mVideoInfo.put(1, videoInfo.mTitle);
                mVideoInfo.put(108, videoInfo.mExt);
                mVideoInfo.put(5, videoInfo.mPageUrl);
                mVideoInfo.put(107, videoInfo.thumbUrl);
                mVideoInfo.put(112, videoInfo.mDuration + "");
                mVideoInfo.put(113, videoInfo.mVid);
            } else {
                mVideoInfo.put(1, fData.title);
                mVideoInfo.put(108, "");
            }

            // Cover, length, play count and icon are shown only when at least one image exists. An
            // empty play count or duration hides its own label.
            if (fData.images != null && fData.images.size() > 0) {
                // Without videoInfo, key 107 takes the first cover image URL instead of the video thumbnail.
                if (videoInfo == null) {
                    mVideoInfo.put(107, fData.images.get(0).image);
                }
                mVideoImage.setVisibility(View.VISIBLE);
                videoLengthView.setText(fData.duration);
                playNumView.setText(fData.playNum);
                playNumView.setVisibility(TextUtils.isEmpty(fData.playNum) ? View.GONE : View.VISIBLE);
                videoLengthView.setVisibility(TextUtils.isEmpty(fData.duration) ? View.GONE : View.VISIBLE);
                mVideoPlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mVideoImage.setVisibility(View.GONE);
            videoLengthView.setVisibility(View.GONE);
            playNumView.setVisibility(View.GONE);
        }
    }

    /**
     * The player is created lazily from the feed context. The holder is reused if a child already
     * carries videoHolderId; otherwise a non-clickable frame of cover height is appended on top of
     * the other children. The listeners are set again on every call.
     */
    private void initPlayer() {
        if (videoPlayer == null) {
            videoPlayer = FeedState.getFeedContext().createVideoPlayer(mContext);
        }
        if (mVideoHolder == null) {
            mVideoHolder = findViewById(videoHolderId);
            if (mVideoHolder == null) {
                mVideoHolder = new FrameLayout(mContext);
                mVideoHolder.setId(videoHolderId);
                mVideoHolder.setClickable(false);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.height = videoHeight;
                addView(mVideoHolder, layoutParams);
            }
        }
        videoPlayer.setVideoViewHolder(mVideoHolder);
        videoPlayer.setPlaybackListener(new FeedTabVideoPlayStateListener(FeedTabVideoView.this));
        videoPlayer.setControlListener(new FeedVideoViewListener(FeedTabVideoView.this));
    }

    public void dismissLabelMenu() {
        if (labelView != null) {
            labelView.dismissMenu();
        }
    }

    /**
     * Returns "video" or "feed" when the delegate model's sourceType is exactly one of those, and
     * an empty string otherwise.
     */
    String getFrameSrc() {
        String frameSrc = "";
        String sourceType = "";
        if (delegate != null && delegate.feedModel != null) {
            sourceType = delegate.feedModel.sourceType;
        }
        if ("video".equals(sourceType)) {
            frameSrc = "video";
        } else if ("feed".equals(sourceType)) {
            frameSrc = "feed";
        }
        return frameSrc;
    }

    /**
     * Marks the tab as auto-playing, prepares the player, and then calls autoPlay or play
     * according to the item's autoPlay flag, which setAutoPlayState can change. The state moves to
     * Playing even if the factory returned no player.
     */
    private void startPlayback(HashMap<Integer, String> params) {
        FeedState.getFeedContext().setAutoPlay(mTabId, true);
        initPlayer();
        if (videoPlayer != null) {
            videoPlayer.setDataSource(params);
            boolean autoPlay = false;
            if (feedItem != null && feedItem.itemData instanceof DownloadAdItemData) {
                DownloadAdItemData fData = (DownloadAdItemData) feedItem.itemData;
                if (fData != null) {
                    autoPlay = fData.autoPlay;
                }
            }
            if (autoPlay) {
                videoPlayer.autoPlay();
            } else {
                videoPlayer.play();
            }
            onEvent("try");
        }
        setPlayState(FeedVideoPlayView.FeedVideoState.Playing, true);
    }

    /**
     * uploadUBC must run before end() so it can still read the position and duration from the live
     * player. The player and holder are dropped so the next startPlayback builds fresh ones.
     * keepError chooses the Error state and shows the error text; otherwise the state returns to
     * Prepare.
     */
    void stopPlayback(boolean keepError) {
        if (videoPlayer != null) {
            uploadUBC();
            videoPlayer.setPreviewEnabled(false);
            videoPlayer.end();
            videoPlayer.setVideoViewHolder(null);
            videoPlayer = null;
        }
        if (mVideoHolder != null) {
            mVideoHolder.removeAllViews();
            mVideoHolder.setVisibility(View.GONE);
            mVideoHolder.setClickable(false);
            mVideoHolder = null;
        }
        FeedVideoPlayView.FeedVideoState state = keepError ? FeedVideoPlayView.FeedVideoState.Error : FeedVideoPlayView.FeedVideoState.Prepare;
        started = false;
        setPlayState(state, keepError);
        playRequested = false;
    }

    /**
     * Sends event "199" with the network, position, length and ids. sourceType is reduced to
     * "video" or "feed", so null or any other value counts as "feed".
     */
    private void uploadUBC() {
        if (videoPlayer != null) {
            HashMap<String, String> values = new HashMap<>(7);
            values.put("wifi", String.valueOf(isWifi()));
            values.put("currentPosition", String.valueOf(videoPlayer.getCurrentPosition()));
            values.put("length", String.valueOf(videoPlayer.getDuration()));
            values.put("url", mUrl);
            values.put("nid", mNid);
            values.put("isFromFeed", "true");
            values.put("tab_id", mTabId);

            String sourceType = "feed";
            if (delegate != null && delegate.feedModel != null) {
                sourceType = delegate.feedModel.sourceType;
            }
            if ("video".equals(sourceType)) {
                sourceType = "video";

            } else {
                sourceType = "feed";
            }
            FeedState.getFeedContext().onUbcEvent("199", values, sourceType);
        }
    }

    /**
     * The holder is hidden first, and only Loading and Playing make it visible and clickable
     * again. Error hides all overlays and shows the error text only when keepError is true. Any
     * other state is handled like Prepare.
     */
    private void setPlayState(FeedVideoPlayView.FeedVideoState state, boolean keepError) {
        playState = state;
        if (mVideoHolder != null) {
            mVideoHolder.setClickable(false);
            mVideoHolder.setVisibility(View.GONE);
        }
        switch (state) {
            case Prepare:
                mVideoPlayIcon.setVisibility(View.VISIBLE);
                videoLengthView.setVisibility(View.VISIBLE);
                playNumView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case Loading:
            case Playing:
                if (mVideoHolder != null) {
                    mVideoHolder.setClickable(true);
                    if (mVideoHolder.getVisibility() != View.VISIBLE) {
                        mVideoHolder.setVisibility(View.VISIBLE);
                    }
                }
                mVideoPlayIcon.setVisibility(View.GONE);
                videoLengthView.setVisibility(View.GONE);
                playNumView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case Error:
                mVideoPlayIcon.setVisibility(View.GONE);
                videoLengthView.setVisibility(View.GONE);
                playNumView.setVisibility(View.GONE);
                if (keepError) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }
                break;
            default:
                mVideoPlayIcon.setVisibility(View.VISIBLE);
                videoLengthView.setVisibility(View.VISIBLE);
                playNumView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops any non-Prepare playback unless the player is in full-screen
        // mode. The RxBus unregister pairs with the sticky subscription made in
        // onAttachedToWindow.
        if (!playState.equals(FeedVideoPlayView.FeedVideoState.Prepare)) {
            if (!TextUtils.equals(playMode, "FULL_MODE")) { //全屏
                stopPlayback(false);
            }
        }
        RxBus.unregister(this);
        super.onDetachedFromWindow();
    }

    private boolean isWifi() {
        return NetworkUtils.isWifiNetworkConnected(mContext);
    }

    /**
     * Reports whether startPlay has run since the last stopPlayback, not whether the view is on
     * screen.
     */
    @Override
    public boolean isVisible() {
        return started;
    }

    @Override
    public void startPlay() {
        started = true;
        onEvent("click");
        if (mVideoInfo != null) {
            String videoDetail = mVideoInfo.get(111);
            if (!TextUtils.isEmpty(videoDetail)) {
                try {
                    JSONObject jsonObject = new JSONObject(videoDetail);
                    jsonObject.put("clickID", FeedSessionManager.getInstance().getToken());
                    mVideoInfo.put(111, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        startPlayback(mVideoInfo);
    }

    @Override
    public void pause() {
        if (TextUtils.equals(playMode, "FULL_MODE")) {
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        } else {
            stopPlayback(false);
        }
    }

    @Override
    public void resume() {
        stopPlayback(false);
    }

    @Override
    public boolean isPlaying() {
        return !playState.equals(FeedVideoPlayView.FeedVideoState.Prepare);
    }

    @Override
    public void onClick(View v) {
        if (delegate.childClickListener != null) {
            setTag(delegate.feedModel);
            delegate.childClickListener.onClick(this);
        }
    }

    /**
     * Sends event "160" with the event type and tab id, using the same "video"/"feed" source rule
     * as uploadUBC.
     */
    void onEvent(String type) {
        HashMap<String, String> values = new HashMap<>(4);
        values.put("type", type);
        values.put("source", "na");
        values.put("value", mTabId);
        String sourceType = "feed";
        if (delegate != null && delegate.feedModel != null) {
            sourceType = delegate.feedModel.sourceType;
        }
        if ("video".equals(sourceType)) {
            sourceType = "video";

        } else {
            sourceType = "feed";
        }
        FeedState.getFeedContext().onUbcEvent("160", values, sourceType);
    }

    @Override
    protected void onAttachedToWindow() {
        // Because the subscription is sticky, a WeakCallbackHolder posted before attach still
        // reaches VideoDataAction.
        super.onAttachedToWindow();
        RxBus.subscribeSticky(this, WeakCallbackHolder.class, new VideoDataAction(this));
    }

    /**
     * Writes the flag onto the bound model itself, where startPlayback reads it. Nothing changes
     * when the item is not a DownloadAdItemData.
     */
    public void setAutoPlayState(boolean autoPlay) {
        if (feedItem != null && feedItem.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData fData = (DownloadAdItemData) feedItem.itemData;
            if (fData != null) {
                fData.autoPlay = autoPlay;
            }
        }
    }

    /**
     * Maps the network type to "1" for wifi, "2" for 2g, "3" for 3g and "4" for 4g, and to "0" for
     * anything else, including null.
     */
    private String getNetType() {
        String acTp = NetworkUtils.getNetworkType();
        return "wifi".equals(acTp) ? "1" :
                "2g".equals(acTp) ? "2" :
                        "3g".equals(acTp) ? "3" :
                                "4g".equals(acTp) ? "4" : "0";
    }

}
