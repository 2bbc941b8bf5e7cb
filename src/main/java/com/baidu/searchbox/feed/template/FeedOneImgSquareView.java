/*
 * Single-image template variant that marks its image holder as TYPE_SOUND and makes the image
 * square by copying its layout width into its height. It also gives the duration label a
 * sound-play icon with padding.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * Template style:: content with single image (square)
 *
 */
public class FeedOneImgSquareView extends FeedOneImgView {

    public FeedOneImgSquareView(Context context) {
        super(context);
    }

    @Override
    protected void initViews(final Context context) {
        super.initViews(context);
        imageHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_SOUND;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                singleImage.getLayoutParams();
        // The height takes whatever width the parent's initViews left, so the image is square only
        // when that width is a fixed pixel size. A MATCH_PARENT width would be copied as that
        // constant.
        layoutParams.height = layoutParams.width;
        singleImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindExtra(final FeedBaseModel model) {
        super.bindExtra(model);
        // Runs after the parent's bindExtra, so this icon replaces any drawables the parent set on
        // the label.
        videoLengthView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_sound_tips_play,
                0, 0, 0);
        Resources resources = getResources();
        videoLengthView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R
                .dimen.feed_template_m10));
    }

}
