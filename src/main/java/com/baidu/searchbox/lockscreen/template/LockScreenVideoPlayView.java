/*
 * Implements a lock-screen card that shows a news item with an inline video. bindVideo copies a
 * video item's URL, id, title and optional VideoInfo fields into mVideoInfo, an integer-keyed map
 * handed to the player, and fills the title, play-count and source texts. bindImage loads the
 * cover through loadCover. startPlay lazily builds the player, attaches it to a holder FrameLayout
 * inside videoArea, starts it and reports an auto-play click. pause, detaching, and any visibility
 * change while Playing go through resetVideo, which moves the card back to Prepare or Error and
 * posts an EndVideoPlayerRunnable. Mute state lives on the LockScreenActivity context and is
 * toggled by the mute icon.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.lockscreen.LockScreenActivity;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockscreenResources.Dimen;
import com.baidu.searchbox.lockscreen.LockscreenResources.DrawableIds;
import com.baidu.searchbox.lockscreen.LockscreenResources.Id2;
import com.baidu.searchbox.lockscreen.LockscreenResources.LayoutIds;
import com.baidu.searchbox.lockscreen.model.ActionGroup;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataVideo;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;
import com.baidu.searchbox.lockscreen.view.RoundRectDrawable;

import java.util.HashMap;

public class LockScreenVideoPlayView extends NewsLockScreenBaseView implements
        com.baidu.searchbox.lockscreen.template.playback.VideoPlayer2 {

    /**
     * The view id for the player holder comes from the clock at class load; initPlayer uses it to
     * find an existing holder in videoArea before creating one.
     */
    public static final int VIDEO_HOLDER_ID = Math
            .abs((int) System.currentTimeMillis());
    public RelativeLayout videoRoot;
    public FrameLayout videoArea;
    public TextView videoLength;
    public ImageView videoIcon;
    public TextView errorView;
    public ImageView muteIcon;
    public TextView playCountView;
    public boolean playRequested;
    public TemplateImageLoader.CoverHolder imageHolder;
    /**
     * The current playback state, changed only through setVideoState. isPlaying treats every state
     * except Prepare as playing.
     */
    public LockScreenVideoState videoState = LockScreenVideoState.Prepare;
    /**
     * Key-value data passed to the player's setDataSource; bindVideo rebuilds it for each video
     * card.
     */
    public HashMap<Integer, String> mVideoInfo = new HashMap<Integer, String>();
    public FrameLayout mVideoHolder;
    public VideoPlayer2 videoPlayer;
    public String mUrl;
    public String mNid;
    public LockScreenItemData itemData;
    public ActionGroup actionGroup;
    public boolean mPlayWithWifi;

    public LockScreenVideoPlayView(Context context) {
        super(context);

    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.lockscreen_tpl_video_play, this);
    }

    @Override
    protected void initViews(Context context) {
        videoArea = (FrameLayout) findViewById(Id2.lockscreen_video_area);
        videoRoot = (RelativeLayout) findViewById(Id2.view_root);
        // The video area takes 81.5% of the display width at a 16:9 ratio. On a 1080 px wide
        // display that gives width 880 and height 880 * 9 / 16 = 495.
        int width = (int) (DisplayUtils.getDisplayWidth(null) * 0.815);
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) videoArea
                .getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        // The area is removed and re-added at index 0 so the new params take effect and it becomes
        // the first child drawn, letting later siblings such as the icons draw over it.
        videoRoot.removeView(videoArea);
        videoRoot.addView(videoArea, 0, params);
        videoLength = (TextView) findViewById(Id2.lockscreen_template_video_video_length_id);
        videoIcon = (ImageView) findViewById(Id2.lockscreen_template_video_image_video_icon_id);
        errorView = (TextView) findViewById(Id2.lockscreen_video_play_error);
        playCountView = (TextView) findViewById(Id2.lockscreen_template_playcount_id);
        muteIcon = (ImageView) findViewById(Id2.lockscreen_video_mute);
        imageHolder = new TemplateImageLoader.CoverHolder();
        // loadCover draws into holder.imageView, so the cover holder must point at imageLayout's
        // image view before any image is bound.
        if (imageLayout != null) {
            imageHolder.imageView = imageLayout.getImageView();
        }
        imageLayout.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
    }

    @Override
    protected void bindVideo(LockScreenCard card) {
        // Only video items fill the fields; for any other card the cover and duration are hidden.
        if (card != null && card.itemData instanceof LockScreenItemDataVideo) {
            LockScreenItemDataVideo data = (LockScreenItemDataVideo) card.itemData;
            mUrl = data.video;
            mNid = card.id;
            itemData = card.itemData;
            actionGroup = card.actionGroup;
            // Clearing first stops keys such as 5, 107 and 113 from a previous card surviving when
            // this card has no VideoInfo.
            mVideoInfo.clear();
            mVideoInfo.put(1, data.title);
            mVideoInfo.put(0, data.video);
            LockScreenItemDataVideo.VideoInfo videoInfo = ((LockScreenItemDataVideo) card.itemData).videoInfo;
            mVideoInfo.put(0, mUrl);
            mVideoInfo.put(112, mNid);
            // When VideoInfo is present, its title replaces data.title under key 1.
            if (videoInfo != null) {
                mVideoInfo.put(1, videoInfo.mTitle);
                mVideoInfo.put(108, videoInfo.mExt);
                mVideoInfo.put(5, videoInfo.mPageUrl);
                mVideoInfo.put(107,
                        videoInfo.posterImage);
                mVideoInfo.put(112, ""
                        + videoInfo.mDuration);
                mVideoInfo.put(113, videoInfo.mVid);
            } else {
                mVideoInfo.put(1, data.title);
                mVideoInfo.put(108, "");
            }
            mTitleTextView.setVisibility(View.VISIBLE);
            playCountView.setVisibility(View.VISIBLE);
            sourceTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(data.title);
            playCountView.setText(data.commentNum);
            sourceTextView.setText(data.source);

            // The cover, duration and play icon are shown only when the item has images; an empty
            // duration string hides the duration text.
            if (data.images != null && data.images.size() > 0) {
                imageLayout.setVisibility(View.VISIBLE);
                videoLength.setText(data.duration);
                videoLength
                        .setVisibility(TextUtils.isEmpty(data.duration) ? View.GONE
                                : View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);
            }

        } else {
            imageLayout.setVisibility(View.GONE);
            videoLength.setVisibility(View.GONE);
        }

    }

    @Override
    protected void bindImage(LockScreenCard card) {
        // Only news items with at least one image get a cover, and only the first image is used.
        if (card == null || card.itemData == null
                || !(card.itemData instanceof LockScreenItemDataNews)) {
            return;
        }

        LockScreenItemDataNews data = (LockScreenItemDataNews) card.itemData;

        if (data.images == null || data.images.size() <= 0)
            return;

        String imgUrl = data.images.get(0).imageUrl;
        // The decode target is 180 x 92 dp; on a 3.0-density screen that is 540 x 276 px.
        ResizeOptions resizeOptions = new ResizeOptions(
                DisplayUtils.dip2px(delegate.context, 180),
                DisplayUtils.dip2px(delegate.context, 92));
        loadCover(getContext(), imgUrl, imageHolder, card, resizeOptions);
    }

    /**
     * Does nothing for an empty url. Otherwise it shows the default icon as a placeholder and
     * loads the image resized. The User-Agent header built here is not sent: Fresco's image
     * requests take no headers.
     */
    public static void loadCover(final Context mContext, String url,
                                 final TemplateImageLoader.CoverHolder holder, LockScreenCard card,
                                 ResizeOptions resizeOptions) {

        if (!TextUtils.isEmpty(url)) {
            final Drawable blur = mContext.getResources().getDrawable(
                    DrawableIds.lockscreen_card_img_default_icon);
            RoundRectDrawable rrect = new RoundRectDrawable(blur);
            // Below API 21 the placeholder keeps RoundRectDrawable's default corners; from API 21
            // the radius comes from the card-view radius dimension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float rx = mContext.getResources().getDimension(
                        Dimen.lockscreen_template_cardview_radius);
                rrect.setCornerRadiusX(rx);
                rrect.setCornerRadiusY(rx);
                rrect.setSquareBottomLeft(false);
                rrect.setSquareBottomRight(false);
            }
            holder.imageView.getHierarchy().setPlaceholderImage(rrect);

            HashMap<String, String> headers = new HashMap<String, String>();

            Uri uri = null;

            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
                String ua = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
                if (!TextUtils.isEmpty(ua)) {
                    String h = "User-Agent";
                    headers.put(h, ua);
                }
            }

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it for this view instead of always
            // building a fresh one.
            controller.setOldController(holder.imageView.getController());

            ImageRequestBuilder ibuilder = ImageRequestBuilder.newBuilderWithSource(uri);

            ibuilder.setResizeOptions(resizeOptions);

            controller.setImageRequest(ibuilder.build());

            AbstractDraweeController newController = controller.build();
            holder.imageView.setController(newController);

        }
    }

    private void initPlayer() {
        // The player is created once per view and then reused; each call only re-attaches the
        // holder and installs a new listener.
        if (videoPlayer == null) {
            videoPlayer = LockScreenGlobals.getLockScreenContext()
                    .createVideoPlayer(delegate.context);
        }
        if (mVideoHolder == null) {
            // The holder is first looked up by id so repeated plays don't stack extra FrameLayouts
            // inside videoArea.
            mVideoHolder = (FrameLayout) (videoArea.findViewById(VIDEO_HOLDER_ID));
            if (mVideoHolder == null) {
                mVideoHolder = new FrameLayout(delegate.context);
                mVideoHolder.setId(VIDEO_HOLDER_ID);
                mVideoHolder.setClickable(false);
                videoArea.addView(mVideoHolder, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
        videoPlayer.setVideoViewHolder(mVideoHolder);
        videoPlayer.setPlayerListener(new VideoCardPlayerListener(this));
    }

    private void startVideo(HashMap<Integer, String> info) {
        initPlayer();
        if (videoPlayer != null) {
            videoPlayer.setDataSource(info);
            videoPlayer.setMute(isVideoMute());
            videoPlayer.setSupportOrientation(false);
            videoPlayer.play();
        }
        // The state becomes Playing and the mute icon is shown even when no player could be
        // created.
        setVideoState(LockScreenVideoState.Playing);

        setMuteVisible(true);
    }

    /**
     * Clears the play request, shows the Prepare or Error state, and posts EndVideoPlayerRunnable to the
     * view's handler.
     */
    void resetVideo(boolean isError) {
        RxBus.unregister(this);
        // An error shows the error text; a normal reset shows the play icon and duration again.
        LockScreenVideoState state = isError ? LockScreenVideoState.Error
                : LockScreenVideoState.Prepare;
        playRequested = false;
        setVideoState(state);

        Handler handler = getHandler();

        handler.post(new EndVideoPlayerRunnable(this));

    }

    /**
     * The holder is first hidden and made non-clickable, and only Playing or Pause show it again,
     * so it never stays visible over the cover or error text.
     */
    void setVideoState(LockScreenVideoState state) {
        videoState = state;

        if (mVideoHolder != null) {
            mVideoHolder.setClickable(false);
            mVideoHolder.setVisibility(View.GONE);
        }

        switch (state) {
            case Prepare:
                videoIcon.setVisibility(View.VISIBLE);
                videoLength.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case Playing:
            case Pause:
                if (mVideoHolder != null) {
                    mVideoHolder.setVisibility(View.VISIBLE);
                }
                videoIcon.setVisibility(View.GONE);
                videoLength.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case Error:
                videoIcon.setVisibility(View.GONE);
                videoLength.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            default:
                videoIcon.setVisibility(View.VISIBLE);
                videoLength.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reset runs before super.onDetachedFromWindow while the view is still attached, so
        // resetVideo can still post to the view's handler.
        if (videoState.equals(LockScreenVideoState.Playing)) {
            resetVideo(false);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        // Any visibility change of this view or an ancestor stops playback while Playing,
        // including a change to VISIBLE.
        if (videoState.equals(LockScreenVideoState.Playing)) {
            resetVideo(false);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    private boolean isWifi() {
        return NetworkUtils.isWifiNetworkConnected(delegate.context);
    }

    private int getMuteIconRes(boolean isSilence) {
        return isSilence ? DrawableIds.lockscreen_mute
                : DrawableIds.lockscreen_unmute;
    }

    @Override
    public boolean isPlaying() {
        // Error and Pause also count as playing here, not just Playing.
        return !videoState.equals(LockScreenVideoState.Prepare);
    }

    @Override
    public void startPlay() {

        // With no bound video data nothing starts and nothing is reported, though playRequested is
        // still set.
        playRequested = true;
        if (mVideoInfo != null && mVideoInfo.size() > 0) {
            startVideo(mVideoInfo);
            // The click report gets a fresh card rebuilt from the id, action group and item data
            // saved by bindVideo.
            LockScreenCard lockScreenCard = new LockScreenCard();
            lockScreenCard.id = mNid;
            lockScreenCard.actionGroup = actionGroup;
            lockScreenCard.itemData = itemData;
            LockScreenReporter.reportItemClick(lockScreenCard,
                    "video_auto_play");
        }
    }

    @Override
    public void pause() {
        resetVideo(false);
        // The mute icon becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        setMuteVisible(false);
    }

    public void setMuteVisible(boolean show) {
        if (show) {
            muteIcon.setVisibility(View.VISIBLE);
            muteIcon.setImageResource(getMuteIconRes(isVideoMute()));
        } else {
            muteIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The mute icon flips the activity-wide flag, reports the new value, applies it to any
        // existing player and updates the icon. Every other click goes to the base class with this
        // card as the view.
        if (v.getId() == Id2.lockscreen_video_mute) {
            boolean mute = !isVideoMute();
            setVideoMute(mute);
            LockScreenReporter.reportMuteState(mute);
            if (videoPlayer != null) {
                videoPlayer.setMute(mute);
            }
            muteIcon.setImageResource(getMuteIconRes(mute));
        } else {
            super.onClick(this);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private boolean isVideoMute() {
        // Outside LockScreenActivity video is always unmuted, and setVideoMute does nothing.
        return !(getContext() instanceof LockScreenActivity) ? false
                : ((LockScreenActivity) getContext()).isVideoMute();
    }

    private void setVideoMute(boolean mute) {
        if (getContext() instanceof LockScreenActivity)
            ((LockScreenActivity) getContext()).setVideoMute(mute);
    }

    enum LockScreenVideoState {
        Prepare, Playing, Pause, Error
    }

}
