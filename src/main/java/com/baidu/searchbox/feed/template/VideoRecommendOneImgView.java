/*
 * Video recommendation template with one image: it reuses FeedOneImgView and changes only geometry
 * and fonts. initViews runs the base setup and then adds 10dip top margins to the image and the
 * divider, sets the title to 15dip and pulls it up 3dip. adjustImageSize makes the image a third
 * of the available width with the aspect ratio from integer resources, and updateFontSize uses the
 * video-detail font size.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;

/**
 * 视频推荐单图模板
 */
public class VideoRecommendOneImgView extends FeedOneImgView {

    public Context mContext;

    public VideoRecommendOneImgView(Context context) {
        this(context, null);
    }

    public VideoRecommendOneImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecommendOneImgView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void initViews(Context context) {
        // The base setup runs first so singleImage, dividerView and mTitle exist before their
        // layout params are changed.
        super.initViews(context);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(mContext, 10);
        singleImage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) delegate.dividerView.getLayoutParams();
        lineLayoutParams.topMargin = DisplayUtils.dip2px(mContext, 10);
        delegate.dividerView.setLayoutParams(lineLayoutParams);

        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // The negative margin moves the title 3dip upward.
        titleLayoutParams.topMargin = DisplayUtils.dip2px(mContext, -3);
        mTitle.setLayoutParams(titleLayoutParams);
    }

    @Override
    protected void adjustImageSize(Context context) {
        Resources resources = context.getResources();
        // Integer division by 3; with 1080, m1 30 and m4 15, (1080 - 60 - 30) / 3 = 330, and image
        // integers of 16 wide and 9 high give a height of 330 / 16 * 9 = 185.6, rounded to 186.
        int adjustImageWidth = (FeedTextUtils.getScreenShortSide(context)
                - resources.getDimensionPixelSize(R.dimen.feed_template_m1) * 2
                - resources.getDimensionPixelSize(R.dimen.feed_template_m4) * 2) / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
        layoutParams.width = adjustImageWidth;
        int adjustImageHeight = getResources().getInteger(R.integer.video_recommend_list_image_height);
        int adjustIntW = getResources().getInteger(R.integer.video_recommend_list_image_width);
        layoutParams.height = Math.round(
                adjustImageWidth / (float) adjustIntW * adjustImageHeight);
        singleImage.setLayoutParams(layoutParams);
    }

    @Override
    public void updateFontSize() {
        // The delegate updates its own sizes first, then the video-detail font size in pixels is
        // applied through setTextSizePx.
        delegate.updateFontSize();
        setTextSizePx(FeedState.getVideoDetailFontSizePixels());
    }
}
