/*
 * Behaves like VideoRecommendOneImgView except for the size of the cover image. The width is still
 * a third of the available screen width, but the height follows an ad-specific ratio stored as
 * integer resources. initViews only calls the parent implementation.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.R;

/**
 * 视频推荐单图模板的广告样式，封面图使用广告尺寸
 */
public class VideoRecommendAdOneImgView extends VideoRecommendOneImgView {


    public VideoRecommendAdOneImgView(Context context) {
        this(context, null);
    }

    public VideoRecommendAdOneImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecommendAdOneImgView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
    }

    /**
     * Width is (short side - 2*m1 - 2*m4) / 3 using integer division. For example, 930 / 3 = 310.
     * Height is round(width / adW * adH). For example, a 16:9 ratio gives round(310 / 16 * 9) =
     * round(174.375) = 174.
     */
    @Override
    protected void adjustImageSize(Context context) {
        Resources resources = context.getResources();
        int adjustImageWidth = (FeedTextUtils.getScreenShortSide(context)
                - resources.getDimensionPixelSize(R.dimen.feed_template_m1) * 2
                - resources.getDimensionPixelSize(R.dimen.feed_template_m4) * 2) / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
        layoutParams.width = adjustImageWidth;
        int adjustImageHeight = getResources().getInteger(R.integer.video_recommend_list_ad_image_height);
        int adjustIntW = getResources().getInteger(R.integer.video_recommend_list_ad_image_width);
        layoutParams.height = Math.round(
                adjustImageWidth / (float) adjustIntW * adjustImageHeight);
        singleImage.setLayoutParams(layoutParams);
    }
}
