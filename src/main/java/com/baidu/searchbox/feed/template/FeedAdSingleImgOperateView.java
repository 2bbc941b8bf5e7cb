/*
 * Shows an ad card with one thumbnail whose width is one third of the row left after subtracting
 * two m1 margins and two m4 gaps from the screen's short side. Its height follows the small-image
 * width/height integer resources. initViews fixes the thumbnail size once and wraps the image in a
 * FeedImageHolder. bindContent does nothing. bindExtras loads the first image URL through
 * FeedTemplateImpl.loadCoverImage.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广告运营单图
 */
public class FeedAdSingleImgOperateView extends FeedAdBaseView {

    public SimpleDraweeView image;
    public FeedTemplateImpl.FeedImageHolder imageInfo;

    public FeedAdSingleImgOperateView(Context context) {
        this(context, null);
    }

    public FeedAdSingleImgOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdSingleImgOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_ad_tpl_single_image, this);
    }

    @Override
    protected void initViews(Context context) {
        // Only horizontal padding is set; top and bottom padding are zero.
        setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
        image = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_single_image_id);

        imageInfo = new FeedTemplateImpl.FeedImageHolder();
        imageInfo.imageView = image;

        Resources resources = context.getResources();

        // Integer division drops the remainder; for example, a short side of 1080 with an m1 of 30
        // and an m4 of 10 gives (1080 - 60 - 20) / 3 = 333. This matches the width used by the
        // three-image card.
        int imageWidth = (FeedTextUtils.getScreenShortSide(context) - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2
                - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        imageParams.width = imageWidth;
        int imageHeight = getResources().getInteger(FeedResources.IntegerRes.feed_list_small_image_height);
        // The float cast avoids truncating the ratio before it is multiplied by the height and
        // rounded.
        imageParams.height = Math.round((float) imageWidth / getResources().getInteger(FeedResources.IntegerRes.feed_list_small_image_width) * imageHeight);
        image.setLayoutParams(imageParams);
    }

    @Override
    protected void bindContent(FeedBaseModel model) {

    }

    @Override
    protected void bindExtras(FeedBaseModel model, boolean reload) {
        if (model != null && model.itemData != null && model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews itemData = (FeedItemDataNews) model.itemData;

            // At least one image is required, and an empty first URL starts no load.
            if (itemData.images != null && itemData.images.size() >= 1) {
                String imgUrl = itemData.images.get(0).image;

                if (!TextUtils.isEmpty(imgUrl)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), imgUrl, imageInfo, reload, model);
                }
            }
        }
    }

}
