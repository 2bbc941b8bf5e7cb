/*
 * Extends the single-image video recommendation template for collection items. The title gets a
 * colored tag prefix, and a narrow text box laid over the right edge of the image shows two lines
 * of text. initViews adds that box once, after the parent's views exist. updateTitle lets the
 * parent set the title and then replaces it, and setPlaceholderVisible reapplies the box colors
 * after the parent's own update.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedImageTextNews;

public class FeedCollectionOneImgView extends VideoRecommendOneImgView {

    public TextView subTitleView; // 专辑描述文字



    public FeedCollectionOneImgView(Context context) {
        super(context, null);
    }

    public FeedCollectionOneImgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FeedCollectionOneImgView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    // 初始化Views
    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        // The box is added only once, and only when the image sits in a RelativeLayout, because
        // its position uses RelativeLayout rules tied to the image's id. It is 40 dp wide and
        // stretches from the image's top to its bottom along its right edge.
        if (subTitleView == null && singleImage != null && singleImage.getParent() instanceof RelativeLayout) {
            subTitleView = new TextView(context);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    DisplayUtils.dip2px(context, 40.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_TOP, singleImage.getId());
            lp2.addRule(RelativeLayout.ALIGN_BOTTOM, singleImage.getId());
            lp2.addRule(RelativeLayout.ALIGN_RIGHT, singleImage.getId());
            subTitleView.setTextSize(10.0f);
            subTitleView.setGravity(Gravity.CENTER);
            ((RelativeLayout) singleImage.getParent()).addView(subTitleView, lp2);
        }
    }

    @Override
    protected void updateTitle(FeedBaseModel data, boolean nightMode) {
        super.updateTitle(data, nightMode);
        // Non-collection models keep the title set by the parent.
        if (data == null || !(data.itemData instanceof FeedImageTextNews)) {
            return;
        }
        FeedImageTextNews item = (FeedImageTextNews) data.itemData;
        if (!TextUtils.isEmpty(item.titleTag)) { // title tag不为空，则显示
            // For example, a tag "AB" gives the prefix "AB ｜ " of length 5, so the prefix color
            // covers characters 0 to 5 and the title color covers the rest.
            String titleTagWithSpacer = item.titleTag + " ｜ ";
            String title = titleTagWithSpacer + getTitleText(item, nightMode);
            if (!TextUtils.isEmpty(titleTagWithSpacer)) {
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(FeedResources.ColorIds.feed_collection_prefix_color)), 0, titleTagWithSpacer.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The rest of the title uses night or day colors split by read state. When TTS is
                // enabled and displayCount is non-zero, it uses the TTS highlight color instead.
                int titleColor = FeedResources.ColorIds.feed_title_txt_color_nu;
                if (nightMode) {
                    titleColor = data.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
                } else {
                    titleColor = data.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
                }
                if (data.isTtsEnabled() && data.displayCount != 0) {
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(FeedResources.ColorIds.feed_title_tts_high_light)),
                            titleTagWithSpacer.length(),
                            title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(delegate.mContext.getResources().getColor(titleColor)), titleTagWithSpacer.length(), title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Replaces the text the parent set in super.updateTitle.
                mTitle.setText(style);

            }
        }

        // Both texts must be non-empty. The top line is bold at 11 dp, and everything from the
        // newline on is 10 dp, overriding the view's 10 sp default size.
        if (!TextUtils.isEmpty(item.imageTextTop) && !TextUtils.isEmpty(item.imageTextBottom)) { // 两个title都不为空，则显示
            subTitleView.setVisibility(VISIBLE);
            String text = item.imageTextTop + "\n" + item.imageTextBottom;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new AbsoluteSizeSpan(11, true), 0, item.imageTextTop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, item.imageTextTop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(10, true), item.imageTextTop.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitleView.setText(style);
        } else {
            subTitleView.setVisibility(GONE);
        }

        // Colors are reapplied on every title update as well as on placeholder changes.
        updateCollectionColors();
    }

    /**
     * Skips when the box was never created, which happens when the image was not in a
     * RelativeLayout.
     */
    private void updateCollectionColors() {
        if (subTitleView != null) {
            subTitleView.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_collection_img_bg_color));
            subTitleView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_collection_text_color));
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        updateCollectionColors();
    }
}
