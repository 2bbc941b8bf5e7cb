/*
 * Shows an ad card with three equal thumbnails side by side. Each one is a third of the screen's
 * short side after subtracting two m1 margins and two m4 gaps. initViews computes one shared width
 * and height, stores them in public fields, applies them to all three image views and pairs each
 * view with its own FeedImageHolder. bindContent does nothing. bindExtras loads the first three
 * image URLs, one into each slot, through FeedTemplateImpl.loadCoverImage.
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
 * 广告运营三图
 */
public class FeedAdThreeImgOperateView extends FeedAdBaseView {

    public FeedTemplateImpl.FeedImageHolder imageInfo1;
    public FeedTemplateImpl.FeedImageHolder imageInfo2;
    public FeedTemplateImpl.FeedImageHolder imageInfo3;

    public SimpleDraweeView image1;
    public SimpleDraweeView image2;
    public SimpleDraweeView image3;

    public int imageWidth;
    public int imageHeight;

    public FeedAdThreeImgOperateView(Context context) {
        this(context, null);
    }

    public FeedAdThreeImgOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdThreeImgOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_ad_tpl_triple_image, this);
    }

    @Override
    protected void initViews(Context context) {
        // Horizontal padding is m1 on each side, top padding is m2_title, and there is no bottom
        // padding.
        setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
        image1 = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_one_id);
        image2 = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_two_id);
        image3 = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_three_id);

        imageInfo1 = new FeedTemplateImpl.FeedImageHolder();
        imageInfo1.imageView = image1;

        imageInfo2 = new FeedTemplateImpl.FeedImageHolder();
        imageInfo2.imageView = image2;

        imageInfo3 = new FeedTemplateImpl.FeedImageHolder();
        imageInfo3.imageView = image3;

        Resources resources = context.getResources();

        // Integer division drops the remainder, so the three images together can be up to two
        // pixels narrower than the available space.
        imageWidth = (FeedTextUtils.getScreenShortSide(context) - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2
                - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;

        // The p1 dimensions only supply a height-to-width ratio; their absolute size is not used.
        int imgHeight = (int) resources.getDimension(FeedResources.DimenRes.feed_template_p1_h);
        int imgWidth = (int) resources.getDimension(FeedResources.DimenRes.feed_template_p1_w);
        // For example, an imageWidth of 333 with p1 dimensions of 100 wide and 75 high gives 333 /
        // 100 * 75 = 249.75, which rounds to 250.
        imageHeight = Math.round((float) imageWidth / imgWidth * imgHeight);

        RelativeLayout.LayoutParams imageParams1 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
        imageParams1.width = imageWidth;
        imageParams1.height = imageHeight;
        image1.setLayoutParams(imageParams1);

        RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
        imageParams2.width = imageWidth;
        imageParams2.height = imageHeight;
        image2.setLayoutParams(imageParams2);

        RelativeLayout.LayoutParams imageParams3 = (RelativeLayout.LayoutParams) image3.getLayoutParams();
        imageParams3.width = imageWidth;
        imageParams3.height = imageHeight;
        image3.setLayoutParams(imageParams3);
    }

    @Override
    protected void bindContent(FeedBaseModel model) {

    }

    @Override
    protected void bindExtras(FeedBaseModel model, boolean reload) {
        if (model != null && model.itemData != null && model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews itemData = (FeedItemDataNews) model.itemData;

            // Fewer than three images means nothing is loaded. Each URL is checked on its own, so
            // an empty URL skips only its own slot.
            if (itemData.images != null && itemData.images.size() > 2) {
                String imgUrl1 = itemData.images.get(0).image;

                if (!TextUtils.isEmpty(imgUrl1)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), imgUrl1, imageInfo1, reload, model);
                }

                String imgUrl2 = itemData.images.get(1).image;

                if (!TextUtils.isEmpty(imgUrl2)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), imgUrl2, imageInfo2, reload, model);
                }

                String imgUrl3 = itemData.images.get(2).image;

                if (!TextUtils.isEmpty(imgUrl3)) {
                    FeedTemplateImpl.loadCoverImage(getContext(), imgUrl3, imageInfo3, reload, model);
                }
            }
        }
    }

}
