/*
 * Single-image feed template whose title may run to three lines, with the reason label placed
 * below either the title or the image depending on how tall the wrapped title would be. It reuses
 * FeedOneImgView with its own layout, keeps the reason text visible, caps the title at three lines
 * after each bind, and replaces resetVideoState with an empty override. The label's anchor is
 * recomputed in setTextSizePx from the title text and the text size.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class FeedOneImgThreeLinesView extends FeedOneImgView {

    public TextPaint textPaint = new TextPaint();
    public Context mContext;

    public FeedOneImgThreeLinesView(Context context) {
        this(context, null);
    }

    public FeedOneImgThreeLinesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedOneImgThreeLinesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Keeps the reason text shown on the label for this template.
        delegate.labelView.setHideReasonText(false);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_single_image_three_lines, this);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
    }

    @Override
    protected void bindExtra(FeedBaseModel feedModel) {
        super.bindExtra(feedModel);
    }

    @Override
    protected void bindData(FeedBaseModel feedModel, boolean paused) {
        super.bindData(feedModel, paused);
        // Set after the parent binds so it overrides any line limit the parent applied.
        mTitle.setMaxLines(3);
    }

    @Override
    protected void resetVideoState() {
        // 空实现，不执行父类逻辑
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        super.setTextSizePx(textSizePx);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
        RelativeLayout.LayoutParams reasonLayoutParams = (RelativeLayout.LayoutParams) delegate.labelView.getLayoutParams();
        // The paint measures how the title wraps at this pixel text size.
        textPaint.setTextSize(textSizePx);
        // The returned count is used as the title's row count and is capped at three below.
        int charCount = FeedTextUtils.getFittingCharCount(mContext, textPaint, mTitle.getText().toString());
        int maxRow = 3;
        if (charCount > maxRow) {
            charCount = maxRow;
        }
        // Estimated height is rows times the title's current text size, plus one m8 gap between
        // each pair of rows. Example: 3 rows at 40px with a 16px gap give 120 + 32 = 152; against
        // a 140px image the label goes below the title.
        float maxHeight = charCount * mTitle.getTextSize();
        float diffHeight = maxHeight + getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m8) * (charCount - 1);
        // 标题高度超过图片高度时，放在标题下方
        if ((int) diffHeight > imageLayoutParams.height) {
            // Adding a BELOW rule again replaces the previous anchor, so repeated calls switch
            // cleanly between title and image.
            reasonLayoutParams.addRule(RelativeLayout.BELOW, FeedResources.IdRes.feed_template_base_title_id);
        } else {
            reasonLayoutParams.addRule(RelativeLayout.BELOW, FeedResources.IdRes.feed_template_single_image_id);
        }
        delegate.labelView.setLayoutParams(reasonLayoutParams);
        delegate.labelView.invalidate();

    }
}
