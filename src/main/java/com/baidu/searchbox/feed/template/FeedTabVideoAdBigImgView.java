/*
 * Renders a big-image ad card for a video tab on the FeedAdBaseView hooks. inflateContent supplies
 * the layout; initViews sizes the cover to the screen's short side at 16:9 and builds the image
 * holder. bindContent does nothing, and bindExtras does all the binding for DownloadAdItemData
 * items: first image, title color, title shader and divider color. setPlaceholderVisible reapplies
 * the title color.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 二级Tab广告大图卡片
 */
public class FeedTabVideoAdBigImgView extends FeedAdBaseView {
    public SimpleDraweeView mVideoImage;
    public View titleShader;

    public FeedTemplateImpl.FeedImageHolder coverHolder;
    /**
     * Set once in initViews. The cover is as wide as the screen's short side, for example 1080px.
     */
    public int imageWidth;
    /**
     * Math.round(width * 9 / 16); with a 1080px width, 607.5 rounds to 608.
     */
    public int imageHeight;

    public FeedTabVideoAdBigImgView(Context context) {
        super(context);
    }

    public FeedTabVideoAdBigImgView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedTabVideoAdBigImgView(Context context,
                                    AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_tab_video_ad_big_image, this);
    }

    @Override
    protected void initViews(Context context) {
        mVideoImage = (SimpleDraweeView) this.findViewById(FeedResources.IdRes.feed_template_big_image_id);
        titleShader = this.findViewById(FeedResources.IdRes.tab_video_title_shader);

        coverHolder = new FeedTemplateImpl.FeedImageHolder();
        coverHolder.imageView = mVideoImage;
        coverHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;

        imageWidth = FeedTextUtils.getScreenShortSide(context);
        // Both dimensions are set and applied with setLayoutParams, so the cover keeps a fixed
        // 16:9 box whatever image loads.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoImage.getLayoutParams();
        params.width = imageWidth;
        imageHeight = Math.round(imageWidth * 9.0f / 16f);
        params.height = imageHeight;
        mVideoImage.setLayoutParams(params);
    }

    @Override
    protected void bindContent(FeedBaseModel data) {

    }

    @Override
    protected void bindExtras(FeedBaseModel data, boolean firstRealOnBind) {
        // Anything that is not a DownloadAdItemData is ignored, and the card keeps its previous
        // content.
        if (data != null && data.itemData != null && data.itemData instanceof DownloadAdItemData) {
            FeedItemDataNews newsData = (FeedItemDataNews) data.itemData;
            // Only the first image is used. The title color is set only when the item has an
            // image.
            if (newsData.hasImage()) {
                String url = newsData.images.get(0).image;
                if (!TextUtils.isEmpty(url)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), url, coverHolder, firstRealOnBind, data);
                }

                if (mTitle != null) {
                    mTitle.setTextColor(getResources().getColor(
                            FeedResources.ColorIds.feed_video_tab_title_text_color));
                }
            }

            // The shader background and divider color are set for every matching item, with or
            // without an image.
            titleShader.setBackgroundDrawable(getResources().getDrawable(
                    FeedResources.DrawableIds.feed_tab_video_title_shader));
            // firstRealOnBind chooses the divider color: true uses the tab-video divider color,
            // false uses the general feed divider color.
            delegate.dividerView.setBackgroundColor(firstRealOnBind
                    ? getResources().getColor(
                    FeedResources.ColorIds.feed_tab_video_tpl_divider_color)
                    : getResources().getColor(
                    FeedResources.ColorIds.feed_divider_color_nu));
        }
    }

    @Override
    public void setPlaceholderVisible(boolean placeholderVisible) {
        super.setPlaceholderVisible(placeholderVisible);
        // The title color is reapplied after the superclass handles the flag.
        if (mTitle != null) {
            mTitle.setTextColor(getResources().getColor(
                    FeedResources.ColorIds.feed_video_tab_title_text_color));
        }
    }
}
