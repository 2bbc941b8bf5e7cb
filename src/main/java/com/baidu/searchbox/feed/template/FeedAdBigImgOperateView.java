/*
 * Shows an ad card with one large image as wide as the screen's short side minus the side margins,
 * plus a play icon and a duration label when the item is a video. initViews finds the child views,
 * wraps the big image in a FeedImageHolder and fixes its size once. bindContent sets which views
 * are visible from the item's image list and type. bindExtras loads the first image URL through
 * FeedTemplateImpl.loadCoverImage and reapplies the video colors and drawables. Both bind methods
 * dereference the fields set in initViews, so they depend on it having run first.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广告运营大图
 */
public class FeedAdBigImgOperateView extends FeedAdBaseView {

    public FeedTemplateImpl.FeedImageHolder imageInfo;
    public SimpleDraweeView bigImage;
    public TextView videoLengthText;
    public ImageView videoIcon;

    public FeedAdBigImgOperateView(Context context) {
        this(context, null);
    }

    public FeedAdBigImgOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdBigImgOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_ad_tpl_big_image, this);
    }

    @Override
    protected void initViews(Context context) {
        // Left and right padding are both m1 and the bottom padding is zero, which matches the two
        // m1 margins subtracted from the card width below.
        setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
        mTitle.setMaxLines(1);
        bigImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_big_image_id);
        videoLengthText = (TextView) findViewById(FeedResources.IdRes.feed_template_big_video_length_id);
        videoIcon = (ImageView) findViewById(FeedResources.IdRes.feed_template_big_image_video_icon_id);

        imageInfo = new FeedTemplateImpl.FeedImageHolder();
        imageInfo.imageView = bigImage;

        Resources resources = context.getResources();

        // The short side is used, so the width is the same in portrait and landscape.
        int cardWidth = FeedTextUtils.getScreenShortSide(context) - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2;

        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        imageLayoutParams.width = cardWidth;
        int imageHeight = resources.getInteger(FeedResources.IntegerRes.feed_list_big_image_height);
        // The float cast keeps the width-to-ratio division from truncating; for example, with a
        // card width of 1000 and width/height integers of 16 and 9 this gives 1000 / 16 * 9 =
        // 562.5, which rounds to 563.
        imageLayoutParams.height = Math.round((float) cardWidth / resources.getInteger(FeedResources.IntegerRes.feed_list_big_image_width) * imageHeight);
        bigImage.setLayoutParams(imageLayoutParams);
    }

    @Override
    protected void bindContent(FeedBaseModel model) {
        // A null model, or item data that is not FeedItemDataNews, falls to the last else and
        // hides all three views.
        if (model != null && model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews itemData = (FeedItemDataNews) model.itemData;

            if (itemData.images != null && itemData.images.size() > 0) {
                bigImage.setVisibility(View.VISIBLE);

                // Comparing against the literal means a null type counts as not a video.
                if (!"video".equals(itemData.type)) {
                    videoLengthText.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.GONE);
                } else {
                    videoIcon.setVisibility(View.VISIBLE);
                    // When a video has no duration, the play icon is still shown but the length
                    // label is hidden.
                    if (!TextUtils.isEmpty(itemData.duration)) {
                        videoLengthText.setText(itemData.duration);
                        int padding = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m8);
                        int drawablePadding = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);
                        videoLengthText.setPadding(padding, 0, padding, 0);
                        // Clears any compound drawables so that only the padded duration text is
                        // drawn on the label background.
                        videoLengthText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        videoLengthText.setCompoundDrawablePadding(drawablePadding);
                        videoLengthText.setGravity(Gravity.CENTER_VERTICAL);
                        videoLengthText.setVisibility(View.VISIBLE);
                    } else {
                        videoLengthText.setVisibility(View.GONE);
                    }
                    // Only the video branch changes clickability.
                    setClickable(true);
                }
            } else {
                bigImage.setVisibility(View.GONE);
                videoLengthText.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
            }

        } else {
            bigImage.setVisibility(View.GONE);
            videoLengthText.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindExtras(FeedBaseModel model, boolean reload) {
        if (model != null && model.itemData != null && model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews itemData = (FeedItemDataNews) model.itemData;

            // Only the first image is loaded, and only when its URL is non-empty; otherwise no
            // load is started.
            if (itemData.hasImage()) {
                String text = itemData.images.get(0).image;
                if (!TextUtils.isEmpty(text)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), text, imageInfo, reload, model);
                }
            }
        }

        // These styles are applied on every call, even when the model is unusable, so the current
        // resources take effect each time the view is rebound.
        videoLengthText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        videoLengthText.setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_video_tips_bg));
        videoIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_video_play));
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);

        // Reapplies the duration color after the base class has handled the placeholder.
        videoLengthText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
    }

}
