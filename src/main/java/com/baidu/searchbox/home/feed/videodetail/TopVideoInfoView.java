package com.baidu.searchbox.home.feed.videodetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.widget.FeedClipableTextLayout;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在顶部显示视频的信息，如作者的公众号，点赞点踩数，短视频转长视频链接等
 */
public class TopVideoInfoView extends RelativeLayout {

    /**
     * Gates every Log call and stack-trace print in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Context captured at construction; used for inflation, resources, toasts, network checks and
     * the package manager.
     */
    public Context mContext;
    public TextView mTitle;
    public TextView publishTimeText;
    public TextView copyrightText;
    public TextView playCountText;
    public ImageView expandIcon;

    public RelativeLayout authorContainer;
    public SimpleDraweeView authorAvatar;
    public TextView authorName;
    public TextView authorSource;
    public View authorDivider;
    public TextView authorCountText;
    public LinearLayout longVideoLink;
    public TextView longVideoLinkText;
    public ImageView authenticationIcon;

    public ImageView likeIcon;
    public TextView likeText;
    public ImageView unlikeIcon;
    public TextView unlikeText;

    public VideoDetailFlowLayout tagContainer;

    public LinearLayout addAttentionButton;
    public LinearLayout deleteAttentionButton;
    public LinearLayout attentionLoading;
    public LinearLayout openAppButton;
    public TextView openAppText;

    public RelativeLayout longVideoBanner;
    public FeedClipableTextLayout bannerText;
    public ImageView closeBannerIcon;

    public RelativeLayout shareContainer;
    public ImageView shareWeixinIcon, shareWeixinPengyouquanIcon;
    public TextView shareNaText;

    public int iconSize;

    public boolean showFullInfo = false;
    /**
     * Set by bindData once the banner has content; showBannerIfNeeded does nothing while it is
     * false.
     */
    public boolean bannerShown = false;
    /**
     * Latches after the first expand animation, so showBannerIfNeeded animates at most once per
     * view.
     */
    public boolean bannerExpanded = false;

    public View authorTopDivider;
    public View topInfoBottomDivider;

    public View bottomDivider;

    public ImageView addAttentionIcon;
    public TextView addAttentionText;
    public TextView deleteAttentionText;
    public ProgressBar attentionProgress;

    /**
     * The data last passed to bindData; read by isStarVideo, getUBCPage, the follow callback and
     * refreshFollowState, all of which treat null as "not bound yet".
     */
    public VideoDetailData videoData;
    public String fromPage;

    /**
     * Callback for follow and unfollow requests: onFollowChanged receives the requested state
     * after a response with errno 0; onFollowError receives the server errno, or -1 for an empty
     * or unparseable body or a transport failure.
     */
    public interface FollowResultListener {
        void onFollowChanged(boolean isFollowed);
        void onFollowError(int errno);
    }

    /**
     * Inflates the layout into this view before any findViewById, since all lookups search the
     * inflated children. Every field below is resolved once here and reused by later binds.
     */
    public TopVideoInfoView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.video_detail_top_info, this);
        mTitle = (TextView) findViewById(R.id.video_detail_top_title);
        publishTimeText = (TextView) findViewById(R.id.video_detail_publishTime);
        copyrightText = (TextView) findViewById(R.id.video_detail_copyright);
        playCountText = (TextView) findViewById(R.id.video_detail_playcntText);
        expandIcon = (ImageView) findViewById(R.id.video_detail_expand_icon);
        // Zero-duration rotation that snaps the icon to 180 degrees, but only if the icon is
        // already visible at this point; a hidden icon is left unrotated.
        animateExpandIcon(expandIcon, false);

        authorContainer = (RelativeLayout) findViewById(R.id.video_detail_author_container);
        authorAvatar = (SimpleDraweeView) findViewById(R.id.video_detail_author_avatar);
        authorName = (TextView) findViewById(R.id.video_detail_author_name);
        authorSource = (TextView) findViewById(R.id.video_detail_author_source);
        authorDivider = findViewById(R.id.video_detail_author_divider);
        authorCountText = (TextView) findViewById(R.id.video_detail_author_count);
        longVideoLink = (LinearLayout) findViewById(R.id.video_detail_longvideo_link);
        longVideoLinkText = (TextView) findViewById(R.id.video_detail_longvideo_link_text);
        authenticationIcon = (ImageView) findViewById(R.id.video_detial_authentication);

        likeIcon = (ImageView) findViewById(R.id.video_detail_like_icon);
        likeText = (TextView) findViewById(R.id.video_detail_like_text);
        unlikeIcon = (ImageView) findViewById(R.id.video_detail_unlike_icon);
        unlikeText = (TextView) findViewById(R.id.video_detail_unlike_text);

        tagContainer = (VideoDetailFlowLayout) findViewById(R.id.video_detail_tag_container);

        addAttentionButton = (LinearLayout) findViewById(R.id.video_detail_author_add_attention);
        deleteAttentionButton = (LinearLayout) findViewById(R.id.video_detail_author_delete_attention);
        attentionLoading = (LinearLayout) findViewById(R.id.video_detail_author_loading);

        openAppButton = (LinearLayout) findViewById(R.id.video_detail_app_open);
        openAppText = (TextView) findViewById(R.id.video_detail_app_open_text);

        longVideoBanner = (RelativeLayout) findViewById(R.id.link_to_long_video_banner);
        bannerText = (FeedClipableTextLayout) findViewById(R.id.video_detail_banner_text);
        closeBannerIcon = (ImageView) findViewById(R.id.close_link_to_long_video);

        shareContainer = (RelativeLayout) findViewById(R.id.feed_video_detail_top_share_container);
        shareWeixinIcon = (ImageView) findViewById(R.id.share_to_weixin_pengyou);
        shareWeixinPengyouquanIcon = (ImageView) findViewById(R.id.share_to_weixin_pengyouquan);
        shareNaText = (TextView) findViewById(R.id.feed_video_na_share_tx);

        // 35 dp converted to pixels for the current display density.
        iconSize = Utility.dip2px(mContext, 35);

        authorTopDivider = findViewById(R.id.video_detail_author_top_divider);
        topInfoBottomDivider = findViewById(R.id.video_detail_topinfo_bottom_divider);

        addAttentionIcon = (ImageView) findViewById(R.id.video_detail_add_att_icon);
        addAttentionText = (TextView) findViewById(R.id.video_detail_add_att_text);
        deleteAttentionText = (TextView) findViewById(R.id.video_detail_delete_att_text);
        attentionProgress = (ProgressBar) findViewById(R.id.video_detail_loading_progress);

        bottomDivider = findViewById(R.id.feed_video_detail_devider);
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.feed_divider_color_cu));
        longVideoBanner.setBackground(getResources().getDrawable(R.drawable.feed_video_detail_top_banner_selector));
        closeBannerIcon.setBackground(getResources().getDrawable(R.drawable.feed_video_close));
        shareNaText.setTextColor(getResources().getColor(R.color.video_detail_like_color));
        // The banner starts at zero height; bindData only fills its content, and
        // showBannerIfNeeded later animates it open with willExpand true.
        longVideoBanner.getLayoutParams().height = 0;
    }

    /**
     * Stores ubcPage and data before anything else, because updateTitleSize and isStarVideo read
     * videoData. Each section below decides its own visibility from the data, and applyTheme runs
     * last so colours are reloaded on every bind.
     */
    public void bindData(VideoDetailData data, String ubcPage) {
        this.fromPage = ubcPage;
        this.videoData = data;

        // Must follow the videoData assignment: type 2 data picks the star title dimensions.
        updateTitleSize();

        // One collapse listener is shared by the expand icon and, for non-star data, the title, so
        // both toggle the same state.
        final VideoDetailCollapseClickListener listener = new VideoDetailCollapseClickListener(this, data);
        expandIcon.setVisibility(View.VISIBLE);
        // Type 2 data (the star-video case) gets no expand icon, an unlimited title and the author
        // badge; every other type gets a two-line tappable title and no badge.
        if (data.type == 2) {
            // 在星图视频没有展开按钮
            if (expandIcon != null && mTitle != null && mTitle.getParent() instanceof RelativeLayout) {
                showFullInfo = false;
                expandIcon.setVisibility(View.GONE);
                // The parent check above makes this cast match the parent's layout type; the 12 dp
                // right margin is applied with the icon gone.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
                params.rightMargin = DisplayUtils.dip2px(mContext, 12);
                mTitle.setLayoutParams(params);
                if (data.appInfo != null) {
                    authenticationIcon.setVisibility(View.VISIBLE);
                    // appType 1, 2 and 3 each select a badge drawable; 0 and any other value hide
                    // it. INVISIBLE keeps the badge's space in the layout, unlike GONE.
                    switch (data.appInfo.appType) {
                        case 0:
                            authenticationIcon.setVisibility(INVISIBLE);
                            break;
                        case 1:
                            authenticationIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detial_authentication_v1));
                            break;
                        case 2:
                            authenticationIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detial_authentication_v2));
                            break;
                        case 3:
                            authenticationIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detial_authentication_v3));
                            break;
                        default:
                            authenticationIcon.setVisibility(INVISIBLE);
                            break;
                    }
                }
            } else {
                // Reached when the title or icon is missing or the title's parent is not a
                // RelativeLayout; the badge is hidden in that case.
                authenticationIcon.setVisibility(INVISIBLE);
            }

            if (mTitle != null) {
                mTitle.setText("" + data.mTitle);
                mTitle.setMaxLines(Integer.MAX_VALUE);
                mTitle.setEllipsize(TextUtils.TruncateAt.END);
                // Star titles are not clickable, so tapping them does not reach the collapse
                // listener.
                mTitle.setOnClickListener(null);
            }
        } else {
            if (mTitle != null) {
                mTitle.setText("" + data.mTitle);
                // Non-star titles are capped at two lines with an ellipsis; tapping the title
                // calls the same listener as the expand icon.
                mTitle.setMaxLines(2);
                mTitle.setEllipsize(TextUtils.TruncateAt.END);
                mTitle.setOnClickListener(listener);
            }
            authenticationIcon.setVisibility(INVISIBLE);
        }

        if (publishTimeText != null) {
            // Shown only when there is text and showFullInfo is true; an empty string counts as
            // missing.
            if (!TextUtils.isEmpty(data.publishTime) && showFullInfo) {
                publishTimeText.setVisibility(View.VISIBLE);
                publishTimeText.setText("" + data.publishTime);
            } else {
                publishTimeText.setVisibility(View.GONE);
            }
        }
        if (copyrightText != null) {
            if (!TextUtils.isEmpty(data.copyright) && showFullInfo) {
                copyrightText.setVisibility(View.VISIBLE);
                copyrightText.setText(data.copyright);
            } else {
                copyrightText.setVisibility(View.GONE);
            }
        }
        if (playCountText != null) {
            if (!TextUtils.isEmpty(data.playCountText)) {
                playCountText.setVisibility(View.VISIBLE);
                playCountText.setText(data.playCountText);
            } else {
                playCountText.setVisibility(View.GONE);
            }

        }
        if (longVideoLink != null) {
            // Both shareTitle and shareUrl must be non-empty; the link then shows shareUrl as its
            // text. INVISIBLE keeps the row's space when it is hidden.
            if (!TextUtils.isEmpty(data.shareTitle) && !TextUtils.isEmpty(data.shareUrl)) {
                longVideoLink.setVisibility(View.VISIBLE);
                longVideoLinkText.setText("" + data.shareUrl);
                longVideoLink.setOnClickListener(new LongVideoLinkClickListener(this, data));
                // isFollowed serves here as a one-shot flag on the data object: the show event is
                // sent the first time only, even if bindData runs again with the same data.
                if (!data.isFollowed) {
                    data.isFollowed = true;
                    VideoDetailUbcUtils.sendVideoEventSimple(data.followText, fromPage, null, null);
                }
            } else {
                longVideoLink.setVisibility(View.INVISIBLE);
            }

        }

        // likeCount equal to 1 turns the share row on; any other value hides it.
        if (data.likeCount == 1) {
            shareWeixinIcon.setOnClickListener(new WeixinFriendShareListener(this));
            shareWeixinIcon.setImageDrawable(getResources().getDrawable(R.drawable.feed_share_wx_friend));
            shareWeixinPengyouquanIcon.setOnClickListener(new WeixinTimelineShareListener(this));
            shareWeixinPengyouquanIcon.setImageDrawable(getResources().getDrawable(R.drawable.feed_share_wx_pengyouquan));
            shareContainer.setVisibility(View.VISIBLE);
            // isCollected is a one-shot flag on the data, so "share_show" is reported once per
            // data object.
            if (!data.isCollected) {
                data.isCollected = true;
                String source = "videoChannel";
                VideoDetailUbcUtils.sendVideoEventWithSource("share_show", fromPage, null, null, source, "");
            }
        } else {
            shareContainer.setVisibility(View.GONE);
        }

        if (expandIcon != null) {
            expandIcon.setOnClickListener(listener);
        }

        // Fills the author or app row and its buttons; see bindAuthor.
        bindAuthor(data);

        if (likeText != null && unlikeText != null) {
            // sourceType holds the like count: a positive value is formatted, zero or negative
            // falls back to the default label. applyLike increments it after a tap.
            if (data.sourceType > 0) {
                likeText.setText(FeedUtil.formatCount(mContext, data.sourceType));
            } else {
                likeText.setText(getResources().getString(R.string.video_detail_like_default));
            }
            int likeIconRes, unlikeIconRes;
            // hasAppInfo marks the item as already liked; applyLike sets it, and this picks the
            // highlighted colour and icon on rebind.
            if (data.hasAppInfo) {
                likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.feed_bar_like_yes_color));
                likeIconRes = R.drawable.video_detail_vote_up_clicked;
            } else {
                likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.video_detail_like_color));
                likeIconRes = R.drawable.video_detail_vote_up_normal;
            }
            setIconResource(likeIcon, likeIconRes);
            // One listener serves both icon and text, so tapping either starts the same like
            // action.
            LikeClickListener likeListener = new LikeClickListener(this, data);
            likeText.setOnClickListener(likeListener);
            likeIcon.setOnClickListener(likeListener);
            // layoutType holds the dislike count and isLive marks the item as disliked;
            // applyDislike updates both.
            if (data.layoutType > 0) {
                unlikeText.setText(FeedUtil.formatCount(mContext, data.layoutType));
            } else {
                unlikeText.setText(getResources().getString(R.string.video_detail_unlike_default));
            }
            if (data.isLive) {
                unlikeText.setTextColor(ContextCompat.getColor(getContext(), R.color.feed_bar_like_yes_color));
                unlikeIconRes = R.drawable.video_detail_vote_down_clicked;
            } else {
                unlikeText.setTextColor(ContextCompat.getColor(getContext(), R.color.video_detail_like_color));
                unlikeIconRes = R.drawable.video_detail_vote_down_normal;
            }
            setIconResource(unlikeIcon, unlikeIconRes);
            DislikeClickListener dislikeListener = new DislikeClickListener(this, data);
            unlikeIcon.setOnClickListener(dislikeListener);
            unlikeText.setOnClickListener(dislikeListener);
        }

        // commentCount equal to 1 enables the banner, which also needs titleInfo with non-null
        // middle and text; otherwise the banner is GONE.
        if (data.commentCount == 1) {
            if (data.titleInfo == null || data.titleInfo.middle == null || data.titleInfo.text == null) {
                longVideoBanner.setVisibility(View.GONE);
            } else {
                // Content is set and handlers attached, but the banner keeps zero height until
                // showBannerIfNeeded expands it.
                bannerShown = true;
                bannerText.setBanner(data.titleInfo);
                longVideoBanner.setOnClickListener(new ShortToLongClickListener(this, data));
                closeBannerIcon.setOnClickListener(new CloseBannerClickListener(this));
                // isLiked is a one-shot flag on the data, so "shorttolong_show" is reported once
                // per data object.
                if (!data.isLiked) {
                    data.isLiked = true;
                    VideoDetailUbcUtils.sendVideoEventSimple("shorttolong_show", fromPage, null, null);
                }
            }
        } else {
            longVideoBanner.setVisibility(View.GONE);
        }

        // Tags appear only with showFullInfo; otherwise the container is hidden.
        if (showFullInfo) {
            tagContainer.setVisibility(VISIBLE);
            if (tagContainer != null) {
                // Clears buttons from a previous bind so rebinding does not duplicate tags.
                tagContainer.removeAllViews();
                if (data.items == null || data.items.size() == 0) {
                    tagContainer.setVisibility(View.GONE);
                } else {
                    tagContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.items.size(); i++) {
                        VideoDetailData.ItemInfo item = data.items.get(i);
                        final Button button = new Button(mContext);
                        // Pressed state is added first because a StateListDrawable uses the first
                        // matching state; the empty state set matches every state and acts as the
                        // default.
                        StateListDrawable drawable = new StateListDrawable();
                        drawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.video_detail_tag_bg_press));
                        drawable.addState(new int[]{}, getResources().getDrawable(R.drawable.video_detail_tag_bg));
                        button.setBackgroundDrawable(drawable);
                        button.setPadding(DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6),
                                DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 6));
                        button.setTextColor(getResources().getColor(R.color.video_detail_like_color));
                        button.setText(item.mName);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        // This colour state list replaces the plain colour set a few lines above,
                        // so tag text also changes colour when pressed.
                        button.setTextColor(getResources().getColorStateList(R.color.video_detail_tag_text_selector));
                        // The tag's index in data.items, as a string, is handed to the click
                        // listener together with the item.
                        final String pos = String.valueOf(i);
                        button.setOnClickListener(new TagClickListener(this, item, pos));
                        VideoDetailFlowLayout.LayoutParams params = new VideoDetailFlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = DisplayUtils.dip2px(mContext, 6);
                        params.topMargin = DisplayUtils.dip2px(mContext, 6);
                        tagContainer.addView(button, params);
                    }
                }
            }
        } else {
            tagContainer.setVisibility(GONE);
        }

        // Runs after all visibility and content changes so colours and drawables are reloaded from
        // current resources on each bind.
        applyTheme();
    }

    /**
     * Reapplies every colour and background, including the divider, banner and close-icon ones
     * already set in the constructor. It dereferences each cached view, so the layout must contain
     * all of them.
     */
    private void applyTheme() {
        this.setBackgroundColor(getResources().getColor(R.color.video_detail_bg));
        mTitle.setTextColor(getResources().getColor(R.color.feed_title_txt_color_cu));
        publishTimeText.setTextColor(getResources().getColor(R.color.video_detail_tag_color));
        copyrightText.setTextColor(getResources().getColor(R.color.video_detail_tag_color));
        playCountText.setTextColor(getResources().getColor(R.color.video_detail_tag_color));
        expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detail_expand));
        authorName.setTextColor(getResources().getColor(R.color.feed_title_txt_color_cu));
        authorSource.setTextColor(getResources().getColor(R.color.video_detail_tag_color));
        authorDivider.setBackgroundColor(getResources().getColor(R.color.video_detail_tag_color));
        authorCountText.setTextColor(getResources().getColor(R.color.video_detail_tag_color));
        longVideoLinkText.setTextColor(getResources().getColor(R.color.novel_comment_empty_color));
        authorTopDivider.setBackgroundColor(getResources().getColor(R.color.video_detail_divider));
        topInfoBottomDivider.setBackgroundColor(getResources().getColor(R.color.feed_item_bg_cu_pressed));
        bannerText.refreshTextColor();
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.feed_divider_color_cu));
        closeBannerIcon.setBackground(getResources().getDrawable(R.drawable.feed_video_close));
        longVideoBanner.setBackground(getResources().getDrawable(R.drawable.feed_video_detail_top_banner_selector));
        authorContainer.setBackground(getResources().getDrawable(R.drawable.feed_item_bg_cu));
        shareNaText.setTextColor(getResources().getColor(R.color.video_detail_like_color));
    }

    /**
     * Zero duration makes the rotation an instant jump: willExpand false turns 0 to 180 degrees,
     * true turns 180 back to 0. A null or non-visible icon is left alone.
     */
    void animateExpandIcon(ImageView expandIcon, boolean willExpand) {
        if (expandIcon != null && expandIcon.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator;
            if (!willExpand) {
                animator = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f);
            } else {
                animator = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 0f);
            }
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * Drives a 0-to-1 value over 300 ms with deceleration and hands each update, with the
     * direction and layout params, to HeightAnimationListener. The cast requires the banner's
     * parent to be a LinearLayout; another parent type throws ClassCastException.
     */
    void animateBanner(final RelativeLayout banner, final boolean willExpand) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new DecelerateInterpolator());

        final LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner
                .getLayoutParams();
        animator.addUpdateListener(new HeightAnimationListener(this, willExpand, bannerParams, banner));

        animator.setDuration(300);
        animator.start();
    }

    /**
     * A zero resource id is skipped and leaves the icon unchanged. Otherwise the bounds are set to
     * the drawable's minimum width and height before it is shown.
     */
    private void setIconResource(ImageView icon, int iconRes) {
        if (iconRes != 0) {
            Drawable d = this.getResources().getDrawable(iconRes);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            icon.setImageDrawable(d);
        }
    }


    /**
     * Scales the view to 1.2 times about the given pivot; with this constructor the pivots are
     * absolute pixel positions. One REVERSE repeat shrinks it back, so duration 150 gives 300 ms
     * in total, and fillAfter false leaves the view at its normal size.
     */
    void scaleView(View targetView, int duration, float pivotX, float pivotY) {

        if (targetView != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f,
                    1.2f,
                    1.0f,
                    1.2f,
                    pivotX, pivotY);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setFillAfter(false);
            targetView.startAnimation(scaleAnimation);
        }
    }

    /**
     * Hides the whole row when there is no data or no appInfo. Each text or image below is only
     * made visible when its value is non-empty; nothing here hides it again, so an empty value
     * keeps the view's earlier visibility.
     */
    public void bindAuthor(VideoDetailData videoData) {
        if (videoData == null || videoData.appInfo == null) {
            authorContainer.setVisibility(GONE);
        } else {
            VideoDetailData.AppInfo appInfo = videoData.appInfo;
            authorContainer.setVisibility(View.VISIBLE);
            if (appInfo.isInstalled) {//app类型，取app信息
                final String appName = appInfo.mAppName;
                final String downloadUrl = appInfo.downloadUrl;
                final String iconUrl = appInfo.iconUrl;

                // On the app branch downloadUrl supplies the avatar image and iconUrl the source
                // line.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    authorAvatar.setVisibility(VISIBLE);
                    authorAvatar.setImageURI(Uri.parse(downloadUrl));
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    authorSource.setVisibility(VISIBLE);
                    authorSource.setText(iconUrl);
                }
                if (!TextUtils.isEmpty(appName)) {
                    authorName.setVisibility(VISIBLE);
                    authorName.setText(appName);
                }

                // The count text and divider only belong to the author branch.
                authorCountText.setVisibility(View.GONE);
                authorDivider.setVisibility(View.GONE);

                applyAuthorButtons(appInfo);

                // On the app branch only the open button gets a handler; the follow buttons stay
                // hidden (see applyAuthorButtons).
                openAppButton.setOnClickListener(new AppDownloadClickListener(this, appInfo));
            } else {//非app类型，取作者信息
                final String name = appInfo.mName;
                final String actionUrl = appInfo.actionUrl;
                final String scheme = appInfo.scheme;
                // sortOrder is used as the follower count shown next to the author.
                final int sortOrder = appInfo.sortOrder;

                if (!TextUtils.isEmpty(actionUrl)) {
                    authorAvatar.setVisibility(VISIBLE);
                    authorAvatar.setImageURI(Uri.parse(actionUrl));
                }
                if (!TextUtils.isEmpty(scheme)) {
                    authorSource.setVisibility(VISIBLE);
                    authorSource.setText(scheme);
                }
                if (!TextUtils.isEmpty(name)) {
                    authorName.setVisibility(VISIBLE);
                    authorName.setText(name);
                }

                authorCountText.setVisibility(View.VISIBLE);
                // A null or empty formatted count falls back to "0" before the follow label is
                // appended.
                String count = CountFormatter.formatCount(mContext, sortOrder);
                if (count == null || count.isEmpty()) {
                    count = "0";
                }
                authorCountText.setText(count + mContext.getString(R.string.sociality_follow));

                // Only the author branch makes the whole row clickable.
                AuthorClickListener authorListener = new AuthorClickListener(this, appInfo);
                authorContainer.setOnClickListener(authorListener);
                applyAuthorButtons(appInfo);
                // Follow and unfollow each get their own listener bound to the same appInfo, which
                // sendFollowChange later mutates.
                addAttentionButton.setOnClickListener(new FollowClickListener(this, appInfo));
                deleteAttentionButton.setOnClickListener(new UnfollowClickListener(this, appInfo));
            }

        }
    }

    /**
     * Reloads button drawables and colours on each call, then picks which buttons show. For
     * installed apps only the open button shows. Otherwise the checks run in order: isShown
     * (follow pending) and isClickable (unfollow pending) show the loading view; failing those,
     * isDownloaded false shows follow and true shows unfollow. So exactly one of loading, add and
     * delete is visible. A null appInfo returns before anything changes.
     */
    void applyAuthorButtons(VideoDetailData.AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        deleteAttentionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_detail_delete_attention_btn_selector));
        addAttentionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_detail_add_attention_selector));
        openAppButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_detail_open_app_btn_selector));
        addAttentionIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detail_add_attention_icon));
        addAttentionText.setTextColor(getResources().getColor(R.color.video_detail_add_att_textcolor));
        deleteAttentionText.setTextColor(getResources().getColor(R.color.video_detail_tag_text_selector));
        attentionProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.feed_follow_progress_bar_anim));
        openAppText.setTextColor(getResources().getColor(R.color.video_detail_open_app_text_selector));

        if (appInfo.isInstalled) {
            openAppButton.setVisibility(VISIBLE);
            // The label reads "open" when the package is present on the device and the download
            // text when it is not.
            if (isPackageInstalled(mContext, appInfo.mPkgName)) {
                openAppText.setText(getResources().getString(R.string.contextmenu_openlink));
            } else {
                openAppText.setText(getResources().getString(R.string.app_download_description_postfix));
            }
            attentionLoading.setVisibility(GONE);
            addAttentionButton.setVisibility(GONE);
            deleteAttentionButton.setVisibility(GONE);
        } else {
            openAppButton.setVisibility(GONE);
            if (appInfo.isShown) {
                attentionLoading.setVisibility(VISIBLE);
                // The loading view borrows the add button's background while a follow is pending
                // and the delete button's while an unfollow is pending, so it matches the button
                // it replaces.
                Drawable progressDrawable = getResources().getDrawable(R.drawable.video_detail_add_attention_selector);
                attentionLoading.setBackgroundDrawable(progressDrawable);

                addAttentionButton.setVisibility(GONE);
                deleteAttentionButton.setVisibility(GONE);
            } else if (appInfo.isClickable) {
                attentionLoading.setVisibility(VISIBLE);
                Drawable progressDrawable = getResources().getDrawable(R.drawable.video_detail_delete_attention_btn_selector);
                attentionLoading.setBackgroundDrawable(progressDrawable);

                addAttentionButton.setVisibility(GONE);
                deleteAttentionButton.setVisibility(GONE);
            } else if (!appInfo.isDownloaded) {
                attentionLoading.setVisibility(GONE);
                addAttentionButton.setVisibility(VISIBLE);
                deleteAttentionButton.setVisibility(GONE);
            } else {
                attentionLoading.setVisibility(GONE);
                addAttentionButton.setVisibility(GONE);
                deleteAttentionButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns false for a null context or an empty package name. Otherwise it collects every
     * installed package name from the package manager and checks for an exact match.
     */
    boolean isPackageInstalled(Context context, String pkgName) {
        boolean installed = false;
        if (context != null && !TextUtils.isEmpty(pkgName)) {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            List<String> pkgs = new ArrayList<String>();
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    pkgs.add(packageInfos.get(i).packageName);
                }
            }
            installed = pkgs.contains(pkgName);
        }
        return installed;
    }

    /**
     * With no network, only shows a failure toast and sends nothing. Otherwise builds the query:
     * op_type=add or op_type=cancel, then each extras entry as &key=value in map iteration order.
     * For example, follow with extras type=a and third_id=b gives
     * "...receive?op_type=add&type=a&third_id=b".
     */
    void sendFollowChange(VideoDetailData.AppInfo appInfo, boolean isFollowed,
                                  FollowResultListener listener) {

        if (NetworkUtils.isNetworkConnected(mContext)) {
            String host = AppConfig.isHttpsEnabled() ? "https://ext.example/" : "http://ext.example/";

            String api = host + "api/subscribe/v1/relation/receive?";
            if (isFollowed) {
                api += "op_type=add";
            } else {
                api += "op_type=cancel";
            }

            if (appInfo != null && appInfo.extras != null && appInfo.extras.size() > 0) {
                for (Map.Entry<String, String> entry : appInfo.extras.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    api += "&" + key + "=" + value;
                }
            }
            // Sends only while no request is pending: a second tap while isShown or isClickable is
            // set does nothing. The flag set here makes applyAuthorButtons show the loading view
            // before the request starts.
            if (!TextUtils.isEmpty(api) && !appInfo.isShown && !appInfo.isClickable) {
                if (isFollowed) {
                    appInfo.isShown = true;
                } else {
                    appInfo.isClickable = true;
                }
                applyAuthorButtons(appInfo);
                sendFollowRequest(api, isFollowed, listener);
            }
        } else {
            ToastBuilder.makeText(mContext, isFollowed ? R.string.feed_follow_failed : R.string.feed_unfollow_failed).show();
        }
    }

    /**
     * HTTPS URLs get the feed cookie manager attached; plain HTTP requests go without cookies.
     * Both use a 3000 ms connection timeout and the same callback.
     */
    private void sendFollowRequest(String api, boolean isFollow, FollowResultListener listener) {
        boolean isHttps = api.startsWith("https://");
        if (DEBUG) {
            Log.d("TopVideoInfoView", "api is : " + api);
        }

        if (isHttps) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            HttpManager.getDefault(getContext().getApplicationContext()).getRequest().url(api)
                    .cookieManager(cookieManager)
                    .connectionTimeout(3000)
                    .build().executeAsyncOnUIBack(new FollowResponseCallback(listener, isFollow));
        } else {
            HttpManager.getDefault(getContext().getApplicationContext()).getRequest().url(api)
                    .connectionTimeout(3000)
                    .build().executeAsyncOnUIBack(new FollowResponseCallback(listener, isFollow));
        }
    }

    /**
     * Inner class, so it reads the outer view's mContext and videoData when the response arrives,
     * not the values at send time.
     */
    private class FollowResponseCallback extends ResponseCallback<String> {

        public FollowResultListener listener;
        public boolean isFollowAction;

        public FollowResponseCallback(FollowResultListener listener, boolean isFollow) {
            this.listener = listener;
            this.isFollowAction = isFollow;
        }

        /**
         * A null response yields an empty string, which onSuccess treats as an error with code -1.
         */
        @Override
        public String parseResponse(final Response response, final int status) throws Exception {
            if (response != null) {
                return response.body().string();
            } else {
                if (DEBUG) {
                    Log.d("TopVideoInfoView", "response is null");
                }
            }
            return "";
        }

        /**
         * optInt returns 0 when "errno" is absent, so a JSON body without errno counts as success.
         * A non-zero errno shows the matching failure toast and passes that errno to the listener.
         */
        @Override
        public void onSuccess(final String response, final int statusCode) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (DEBUG) {
                        Log.d("TopVideoInfoView", "response is : " + json.toString());
                    }
                    if (json.optInt("errno") == 0) {
                        if (isFollowAction) {
                            onFollowSuccess();
                        } else {
                            onUnfollowSuccess();
                        }
                        if (listener != null) {
                            listener.onFollowChanged(isFollowAction);
                        }
                    } else {
                        if (DEBUG) {
                            Log.d("TopVideoInfoView", "json result :" + json.toString());
                        }
                        if (isFollowAction) {
                            ToastBuilder.makeText(mContext, R.string.feed_follow_failed).show();
                        } else {
                            ToastBuilder.makeText(mContext, R.string.feed_unfollow_failed).show();
                        }
                        if (listener != null) {
                            listener.onFollowError(json.optInt("errno"));
                        }
                    }
                    // Returning here skips the -1 fallback below, which is reached only for an
                    // empty body or a JSONException; that path shows no toast.
                    return;
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            if (listener != null) {
                listener.onFollowError(-1);
            }
        }

        /**
         * Transport failures always toast and report -1, whatever the exception.
         */
        @Override
        public void onFail(final Exception e) {
            if (isFollowAction) {
                ToastBuilder.makeText(mContext, R.string.feed_follow_failed).show();
            } else {
                ToastBuilder.makeText(mContext, R.string.feed_unfollow_failed).show();
            }
            if (listener != null) {
                listener.onFollowError(-1);
            }
        }

        private void onFollowSuccess() {
            updateFollowState(true);
            ToastBuilder.makeText(mContext, R.string.feed_follow_success).show();
        }

        private void onUnfollowSuccess() {
            updateFollowState(false);
            ToastBuilder.makeText(mContext, R.string.feed_unfollow_success).show();
        }

        /**
         * Records a follow change for later syncing: only when extras hold both "type" and
         * "third_id", a DislikeState with type "follow", status "1" or "0" and those ids is queued
         * unconsumed, so syncFollowStatus can pick it up. Star videos queue it in the "feed"
         * instance, others in "video".
         */
        private void updateFollowState(boolean followed) {
            if (videoData != null && videoData.appInfo != null) {
                VideoDetailData.AppInfo appInfo = videoData.appInfo;
                String followType = "";
                String thirdId = "";
                if (appInfo != null && appInfo.extras != null && appInfo.extras.size() > 0) {
                    followType = appInfo.extras.get("type");
                    thirdId = appInfo.extras.get("third_id");
                }
                if (!TextUtils.isEmpty(followType) && !TextUtils.isEmpty(thirdId)) {
                    DislikeState state = new DislikeState();
                    state.type = "follow";
                    state.status = followed ? "1" : "0";
                    Map<String, String> maps = new HashMap<String, String>(2);
                    maps.put("follow_type", followType);
                    maps.put("third_id", thirdId);
                    state.extras = maps;
                    state.consumed = false;
                    ReportManager.getInstanceFor(isStarVideo() ? "feed" : "video").addItem(state);
                }
            }
        }
    }

    /**
     * Updates the view and counts through applyLike before the request, so the UI changes whatever
     * the response. The processed post URL receives the JSON as the form field "data"; HTTPS URLs
     * also carry the feed cookies.
     */
    void sendLikeRequest(ImageView icon, TextView likeText, VideoDetailData videoData) {
        if (videoData != null) {
            applyLike(icon, likeText, videoData);

            String cmd = FeedState.getFeedContext().processUrl(AppConfig.getPostApiUrl());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("", videoData.mNid);
                jsonObject.put("type", "1");
                jsonObject.put("", videoData.sourceName);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("data", jsonObject.toString());
            ShareReportCallback responseCallback = new ShareReportCallback(this);
            if (cmd.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
                HttpManager.getDefault(getContext().getApplicationContext())
                        .postFormRequest().
                        url(cmd).cookieManager(cookieManager).params(params).
                        build().executeAsyncOnUIBack(responseCallback);
            } else {
                HttpManager.getDefault(getContext().getApplicationContext()).postFormRequest().
                        url(cmd).params(params).
                        build().executeAsyncOnUIBack(responseCallback);
            }


        }

    }

    /**
     * Same flow as sendLikeRequest, but through applyDislike, with recommendTag in the JSON and a
     * FeedbackReportCallback for the response.
     */
    void sendDislikeRequest(ImageView icon, TextView likeText, VideoDetailData videoData) {
        if (videoData != null) {
            applyDislike(icon, likeText, videoData);
            String cmd = FeedState.getFeedContext().processUrl(AppConfig.getPostApiUrl());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("", videoData.mNid);
                jsonObject.put("type", "1");
                jsonObject.put("", videoData.recommendTag);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("data", jsonObject.toString());
            FeedbackReportCallback responseCallback = new FeedbackReportCallback(this);
            if (cmd.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
                HttpManager.getDefault(getContext().getApplicationContext())
                        .postFormRequest().
                        url(cmd).cookieManager(cookieManager).params(params).
                        build().executeAsyncOnUIBack(responseCallback);
            } else {
                HttpManager.getDefault(getContext().getApplicationContext()).postFormRequest().
                        url(cmd).params(params).
                        build().executeAsyncOnUIBack(responseCallback);
            }

        }
    }

    /**
     * Marks the data as liked, then, only when both views are present, swaps in the clicked icon
     * and increments the count: 41 becomes 42 and the text shows the formatted 42. A consumed
     * DislikeState with that count is queued, keyed by channelId for star videos and mNid
     * otherwise.
     */
    @SuppressWarnings("deprecation")
    private void applyLike(ImageView icon, TextView likeText, VideoDetailData videoData) {
        if (videoData != null) {
            videoData.hasAppInfo = true;
            if (icon != null && likeText != null) {
                Drawable d = this.getResources().getDrawable(R.drawable.video_detail_vote_up_clicked);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                icon.setImageDrawable(d);
                videoData.sourceType ++;
                likeText.setText(FeedUtil.formatCount(getContext(), videoData.sourceType));
                likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.feed_bar_like_yes_color));
            }
            DislikeState state = new DislikeState();
            state.itemId = isStarVideo() ? videoData.channelId : videoData.mNid;
            state.status = "1";
            state.count = String.valueOf(videoData.sourceType);
            state.type = "";
            state.consumed = true;
            ReportManager.getInstanceFor(isStarVideo() ? "feed" : "video").addItem(state);
        }
    }

    /**
     * Mirrors applyLike for dislikes: sets isLive, increments layoutType when both views exist,
     * and queues a consumed DislikeState of type "dislike" carrying the new count.
     */
    @SuppressWarnings("deprecation")
    private void applyDislike(ImageView icon, TextView likeText, VideoDetailData videoData) {
        if (videoData != null) {
            videoData.isLive = true;
            if (icon != null && likeText != null) {
                Drawable d = this.getResources().getDrawable(R.drawable.video_detail_vote_down_clicked);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                icon.setImageDrawable(d);
                videoData.layoutType ++;
                likeText.setText(FeedUtil.formatCount(getContext(), videoData.layoutType));
                likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.feed_bar_like_yes_color));
            }
            DislikeState state = new DislikeState();
            state.itemId = isStarVideo() ? videoData.channelId : videoData.mNid;
            state.status = "1";
            state.count = String.valueOf(videoData.layoutType);
            state.type = "dislike";
            state.consumed = true;
            ReportManager.getInstanceFor(isStarVideo() ? "feed" : "video").addItem(state);
        }
    }

    /**
     * United-scheme URLs are dispatched with source "inside"; invokeCommand is then called for
     * every URL, whether or not it was dispatched. Nothing happens without a context.
     */
    void handleScheme(String url) {
        if (mContext != null) {
            if (DispatchStatus.AbUtils.isUnitedScheme(url)) {
                UnitedSchemeDispatcher.dispatch(mContext, Uri.parse(url), "inside");
            }
            Utility.invokeCommand(mContext, url);
        }
    }

    /**
     * Maps the font-size level to a dimension: 0 small, 2 big, 3 very big, 1 and any other value
     * standard, each with a star variant for type 2 data. Example: level 2 on a non-star video
     * uses video_detail_title_font_size_big. The value is in pixels, so it is applied with
     * COMPLEX_UNIT_PX.
     */
    public void updateTitleSize() {
        int level = FontSizeUtils.getFontSize(getContext().getApplicationContext());
        int textSize;
        Resources resources = FeedState.getAppContext().getResources();
        switch (level) {
            case 0:
                textSize = !isStarVideo() ? resources.getDimensionPixelSize(R.dimen.video_detail_title_font_size_small) :
                        resources.getDimensionPixelSize(R.dimen.video_detail_star_title_font_size_small);
                break;
            case 2:
                textSize = !isStarVideo() ? resources.getDimensionPixelSize(R.dimen.video_detail_title_font_size_big) :
                        resources.getDimensionPixelSize(R.dimen.video_detail_star_title_font_size_big);
                break;
            case 3:
                textSize = !isStarVideo() ? resources.getDimensionPixelSize(R.dimen.video_detail_title_font_size_very_big) :
                        resources.getDimensionPixelSize(R.dimen.video_detail_star_title_font_size_very_big);
                break;
            case 1:
            default:
                textSize = !isStarVideo() ? resources.getDimensionPixelSize(R.dimen.video_detail_title_font_size_standard) :
                        resources.getDimensionPixelSize(R.dimen.video_detail_star_title_font_size_standard);
                break;
        }
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * False before the first bindData, so the unbound view uses the non-star sizes and report
     * instances.
     */
    private boolean isStarVideo() {
        return videoData != null && videoData.type == 2;
    }

    /**
     * Installed apps only get their buttons redrawn. Follow status is then synced only when extras
     * supply both "type" and "third_id", the same keys updateFollowState records under.
     */
    public void refreshFollowState() {
        if (videoData != null && videoData.appInfo != null) {
            VideoDetailData.AppInfo appInfo = videoData.appInfo;
            if (appInfo.isInstalled) {
                applyAuthorButtons(appInfo);
            }
            String followType = "";
            String thirdId  = "";
            if (appInfo != null && appInfo.extras != null && appInfo.extras.size() > 0) {
                followType = appInfo.extras.get("type");
                thirdId = appInfo.extras.get("third_id");
            }
            if (!TextUtils.isEmpty(followType) && !TextUtils.isEmpty(thirdId)) {
                syncFollowStatus(appInfo, followType, thirdId);
            }
        }
    }

    /**
     * Starts from the current isDownloaded value and scans the "video" ReportManager items. Every
     * unconsumed follow record matching both ids is consumed, and the last match decides the
     * state: records "1" then "0" leave it unfollowed. Buttons are redrawn only when a match
     * changed the value. Matching records must carry non-null extras, which updateFollowState
     * always sets.
     */
    private void syncFollowStatus(VideoDetailData.AppInfo appInfo, String followType, String thirdId) {
        if (appInfo != null) {
            boolean isFollow = appInfo.isDownloaded;
            List<DislikeState> stateList = ReportManager.getInstanceFor("video").getItems();
            boolean hasMatched = false;
            for (DislikeState state : stateList) {
                if (!state.consumed && TextUtils.equals("follow", state.type)
                        && TextUtils.equals(followType, state.extras.get("follow_type"))
                        && TextUtils.equals(thirdId, state.extras.get("third_id"))){
                    state.consumed = true;
                    isFollow = "1".equals(state.status);
                    hasMatched = true;
                }

            }
            if (hasMatched && isFollow != appInfo.isDownloaded) {
                appInfo.isDownloaded = isFollow;
                applyAuthorButtons(appInfo);
            }
        }
    }

    /**
     * Type 2 data maps to "star_video_landing"; any other type, or no data, yields null.
     */
    String getUBCPage() {
        if (videoData != null && 2 == videoData.type) {
            return "star_video_landing";
        }
        return null;
    }

    /**
     * 分享到微信好友或朋友圈
     */

    void handleShare(String type) {
        // Only acts inside VideoDetailNaActivity: the activity performs the share, then
        // "share_click" is reported. Any other host context does nothing and sends no event.
        if ((getContext() instanceof VideoDetailNaActivity)) {
            ((VideoDetailNaActivity) getContext()).shareVideo(type);
            String from = "";
            if (type.equals("weixin_friend")) {
                from = "";
            } else if (type.equals("weixin_timeline")) {
                from = "";
            }
            VideoDetailUbcUtils.sendVideoEventWithSource("share_click", fromPage, null, null, null, from);
        }
    }

    /**
     * Runs the 300 ms expand animation once, and only after bindData found banner content;
     * bannerExpanded blocks repeats.
     */
    public void showBannerIfNeeded() {
        if (bannerShown && !bannerExpanded) {
            animateBanner(longVideoBanner, true);
            bannerExpanded = true;
        }
    }
}
