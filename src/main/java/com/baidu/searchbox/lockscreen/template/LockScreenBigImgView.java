/*
 * Renders a news card with one large cover image. The inherited image area is resized to a 16:9
 * box at a fraction of screen width, and the card's first image is loaded into it. Items of type
 * "image" show a duration label and make the card clickable; other items show a description
 * instead. Cards without news data are left to the base binding, and news items with no images
 * hide the image area and the duration.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.lockscreen.LockscreenResources;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews;

public class LockScreenBigImgView extends NewsLockScreenBaseView {
    public RelativeLayout bigImageRoot;
    public TextView durationTextView;
    public TextView descTextView;
    public TemplateImageLoader.CoverHolder imageHolder;

    public LockScreenBigImgView(Context context) {
        this(context, null);
    }

    public LockScreenBigImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenBigImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(LockscreenResources.LayoutIds.lockscreen_tpl_big_image, this);
    }

    @Override
    protected void initViews(Context context) {
        bigImageRoot = (RelativeLayout) findViewById(LockscreenResources.Id2.big_image_root);
        // Width is 81.5% of the display and height keeps 16:9; for a 1080-pixel display, 1080 ×
        // 0.815 = 880.2 truncates to 880, and the height is 880 × 9 / 16 = 495.
        int width = (int) (DisplayUtils.getDisplayWidth(null) * 0.815d);
        RelativeLayout.LayoutParams sparams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        sparams.width = width;
        sparams.height = width * 9 / 16;
        // Removing and re-adding at index 0 applies the new size and draws the image first, behind
        // the layout's other children.
        bigImageRoot.removeView(imageLayout);
        bigImageRoot.addView(imageLayout, 0, sparams);

        durationTextView =
                (TextView) findViewById(LockscreenResources.Id2.lockscreen_template_big_image_text_id);
        descTextView = (TextView) findViewById(LockscreenResources.Id2.lockscreen_template_desc_id);

        // The holder tells the shared image loader which view to fill and that this is the
        // big-image kind.
        imageHolder = new TemplateImageLoader.CoverHolder();
        imageHolder.imageView = imageLayout.getImageView();
        imageHolder.imageType = TemplateImageLoader.CoverHolder.TYPE_BIG_IMAGE;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void bindData(LockScreenCard data) {
        super.bindData(data);
        if (data == null || !(data.itemData instanceof LockScreenItemDataNews)) {
            return;
        }
        LockScreenItemDataNews itemData = (LockScreenItemDataNews) data.itemData;
        // With no images the method returns after hiding the image and the duration, before the
        // title and source are set.
        if (itemData == null || itemData.images == null || itemData.images.size() <= 0) {
            imageLayout.setVisibility(View.GONE);
            durationTextView.setVisibility(View.GONE);
            return;
        }
        imageLayout.setVisibility(View.VISIBLE);
        mTitleTextView.setText(itemData.title);
        if ("image".equals(itemData.type)) {
            durationTextView.setVisibility(View.VISIBLE);
            durationTextView.setText(itemData.duration);
            descTextView.setVisibility(View.GONE);
            setClickable(true);
        } else {
            durationTextView.setVisibility(View.GONE);
            descTextView.setVisibility(View.VISIBLE);
            descTextView.setText(itemData.desc);
        }
        sourceTextView.setText(itemData.source);
    }

    @Override
    protected void bindImage(LockScreenCard data) {
        if (data == null || data.itemData == null || !(data.itemData instanceof LockScreenItemDataNews)) {
            return;
        }

        LockScreenItemDataNews itemData = (LockScreenItemDataNews) data.itemData;

        // Only the first image URL is used; an empty or null list leaves the image view untouched.
        if (itemData.images != null && itemData.images.size() > 0) {
            String imageUrl = itemData.images.get(0).imageUrl;
            TemplateImageLoader.loadImage(getContext(), imageUrl, imageHolder, data);
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
