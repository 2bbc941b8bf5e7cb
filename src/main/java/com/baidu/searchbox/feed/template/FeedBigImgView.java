/*
 * Shows a news feed entry as one wide cover image, with an overlay label for duration or type, a
 * play icon for video and live entries, and an optional banner button. initViews looks up the
 * child views, sets their icons and sizes the image from the screen's short side. bindExtra then
 * sets visibility and clickability from the item's type and duration, and bindData loads the first
 * image into it. The other methods dereference the views found in initViews, so initViews must run
 * before bindExtra, bindData or setPlaceholderVisible.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 资讯列表大图样式新闻流模板
 */
public class FeedBigImgView extends NewsFeedBaseView {
    /**
     * Wraps bigImage so bindData can pass it to FeedTemplateImpl.loadCoverImage.
     */
    public FeedTemplateImpl.FeedImageHolder imageHolder;
    public SimpleDraweeView bigImage;// 列表大图
    public TextView videoLengthView;// 视频时长
    public BdBaseImageView mVideoPlayIcon; // 播放按钮（直播，视频）
    public TextView bannerButton;  // 通用banner流的按钮

    public FeedBigImgView(Context context) {
        this(context, null);
    }

    public FeedBigImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBigImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        // Inflating with this view as the root attaches the layout's children to it, which lets
        // initViews find them with findViewById.
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_big_image, this);
    }

    @Override
    protected void initViews(Context context) {
        // Only top padding is set, taken from the feed_template_m2_title dimension; left, right
        // and bottom stay zero.
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), 0, 0);

        bigImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_big_image_id);
        videoLengthView = (TextView) findViewById(FeedResources.IdRes.feed_template_big_video_length_id);
        // Each icon prefers the drawable from DrawableResourceUtils and falls back to the resource id
        // when that returns null. setCompoundDrawables keeps the drawable's current bounds, unlike
        // the WithIntrinsicBounds fallback.
        Drawable tipDrawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_video_tips);
        if(tipDrawable != null) {
            videoLengthView.setCompoundDrawables(tipDrawable, null, null, null);
        } else {
            videoLengthView.setCompoundDrawablesWithIntrinsicBounds(FeedResources.DrawableIds.feed_video_tips, 0, 0, 0);
        }

        Drawable tipBgDrawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_video_tips_bg);
        if(tipBgDrawable!=null){
            videoLengthView.setBackground(tipBgDrawable);
        }  else {
            videoLengthView.setBackgroundResource(FeedResources.DrawableIds.feed_video_tips_bg);
        }
        mVideoPlayIcon = (BdBaseImageView) findViewById(FeedResources.IdRes.feed_template_big_image_video_icon_id);
        Drawable playIconDrawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_video_play);
        if (playIconDrawable != null) {
            mVideoPlayIcon.setImageDrawable(playIconDrawable);
        } else {
            mVideoPlayIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_video_play));
        }

        bannerButton = (TextView) findViewById(FeedResources.IdRes.feed_template_big_image_banner_btn_id);
        // Banner button clicks go to this view's onClick, which passes them to the superclass.
        bannerButton.setOnClickListener(this);

        imageHolder = new FeedTemplateImpl.FeedImageHolder();
        imageHolder.imageView = bigImage;
        Resources res = context.getResources();
        // The image width is the screen's short side minus one feed_template_m1 margin on each
        // side, so it does not change when the device rotates.
        int screenShortSide = FeedTextUtils.getScreenShortSide(context) - res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2;
        // The cast needs bigImage's layout params to be RelativeLayout params, so its parent in
        // the layout must be a RelativeLayout.
        RelativeLayout.LayoutParams frescoParam = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        frescoParam.width = screenShortSide;
        int stdHeight = res.getInteger(FeedResources.IntegerRes.feed_list_big_image_height);
        int stdWidth = res.getInteger(FeedResources.IntegerRes.feed_list_big_image_width);
        // Height keeps the standard width-to-height ratio from resources. For example, a width of
        // 1000 px with a 16:9 ratio gives 1000 / 16 * 9 = 562.5, which rounds to 563.
        int height = Math.round((float) screenShortSide / (float) stdWidth * stdHeight);
        frescoParam.height = height;
        bigImage.setLayoutParams(frescoParam);
    }

    @Override
    protected void bindExtra(FeedBaseModel data) {
        if (data != null) {
            if (data.itemData instanceof FeedItemDataNews) {
                FeedItemDataNews items = (FeedItemDataNews) data.itemData;

                // The banner button is hidden on every bind so that a banner from an earlier item
                // does not stay visible; only the banner branch below shows it again.
                bannerButton.setVisibility(GONE);
                if (items != null && items.images != null && items.images.size() > 0) {
                    bigImage.setVisibility(VISIBLE);
                    // The overlay is used for video, image, live and gif types, and for any other
                    // type whose duration is non-empty.
                    if ("video".equals(items.type)
                            || "image".equals(items.type)
                            || "live".equals(items.type)
                            || TextUtils.equals("gif", items.type)
                            || !TextUtils.isEmpty(items.duration)) {
                        videoLengthView.setText(items.duration);
                        int drawable = 0;
                        if ("video".equals(items.type)
                                || "live".equals(items.type)) {
                            // For video and live items the label shows only when there is a
                            // duration, while the play icon always shows, with a live or video
                            // drawable.
                            videoLengthView.setVisibility(TextUtils.isEmpty(items.duration) ? View.GONE : View.VISIBLE);
                            mVideoPlayIcon.setVisibility(VISIBLE);
                            if ("live".equals(items.type)) {
                                mVideoPlayIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_live_play));
                            } else {
                                mVideoPlayIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_video_play));
                            }
                        } else if ("image".equals(items.type)) {
                            videoLengthView.setVisibility(VISIBLE);
                            mVideoPlayIcon.setVisibility(GONE);
                            drawable = FeedResources.DrawableIds.feed_image_tips;
                        } else {
                            mVideoPlayIcon.setVisibility(GONE);
                            videoLengthView.setVisibility(View.VISIBLE);
                        }

                        int padding = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m8);
                        int textPadding = 0;
                        // The gap between the icon and the text is added only when there is
                        // duration text, so an icon with no text has no trailing gap.
                        if (!TextUtils.isEmpty(items.duration)) {
                            textPadding = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);
                        }
                        videoLengthView.setPadding(padding, 0, padding, 0);
                        videoLengthView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                        videoLengthView.setCompoundDrawablePadding(textPadding);
                        videoLengthView.setGravity(Gravity.CENTER_VERTICAL);
                        setClickable(true);
                    } else {
                        // This branch covers items with images whose type gets no overlay and
                        // whose duration is empty.
                        videoLengthView.setVisibility(GONE);
                        mVideoPlayIcon.setVisibility(GONE);
                        setClickable(true);
                        // A banner needs non-empty text. When it has text, the whole item stops
                        // being clickable so that only the button reacts, and the unlike button on
                        // the label view also reports to this view. Without text, the item stays
                        // clickable and the button stays hidden.
                        if ("banner".equals(items.type)) {
                            if (items.banner != null && !TextUtils.isEmpty(items.banner.text)) {
                                bannerButton.setText(items.banner.text);
                                bannerButton.setVisibility(VISIBLE);
                                setClickable(false);
                                delegate.labelView.setUnlikeButtonOnClickListener(this);
                            }
                        }
                    }
                } else {
                    // With no images, the image and both overlays are hidden and the item still
                    // takes clicks.
                    bigImage.setVisibility(GONE);
                    videoLengthView.setVisibility(GONE);
                    mVideoPlayIcon.setVisibility(GONE);
                    setClickable(true);
                }
            }
        }
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean nightMode) {
        if (model != null && model.itemData != null) {
            if (model.itemData instanceof FeedItemDataNews) {
                FeedItemDataNews items = (FeedItemDataNews) model.itemData;
                // Only the first image's URL is loaded; when the list is null or empty, nothing is
                // loaded into bigImage.
                if (items.images != null && items.images.size() > 0) {
                    String url = items.images.get(0).image;
                    FeedTemplateImpl.loadCoverImage(getContext(), url, imageHolder, nightMode, model);
                }
            }
        }

        // Runs even when the model is null or not a news item, using the delegate's context to
        // look up the color.
        videoLengthView.setTextColor(delegate.mContext.getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));

    }

    @Override
    public void onClick(View clickView) {
        // Adds nothing to the superclass handling; banner button clicks also arrive here.
        super.onClick(clickView);
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        // Whatever the value of visible, this re-applies the label and banner text colors and the
        // banner button's background selector after the superclass call.
        videoLengthView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        bannerButton.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        bannerButton.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_banner_btn_bg_corner_selector));
    }
}
