/*
 * Shows a poster item as a one-line title plus a rounded view that pairs the poster image with the
 * description text, under a logo and above a bottom divider. initViews looks up the children of
 * the layout from inflateLayout and fixes the title style, so those ids must exist in that layout.
 * bindData fills the rounded view and then reapplies the logo, text color and divider color, which
 * are reapplied again whenever placeholder visibility changes. The base description view stays
 * hidden because shouldShowDescView returns false.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.PosterItem;

public class VideoDetailResourceBaikeView extends NewsFeedBaseView {

    public TextRoundView descRoundView;
    public ImageView logoImage;
    public View mDivider;

    public VideoDetailResourceBaikeView(Context context) {
        this(context, null);
    }

    public VideoDetailResourceBaikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailResourceBaikeView(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        // Turns off the reason text on the shared label view held by the base class's delegate.
        delegate.labelView.setHideReasonText(true);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.feed_tpl_video_detail_baike, this);
    }

    @Override
    protected void initViews(Context context) {
        // Horizontal padding of feed_template_m1 on both sides and none on top or bottom.
        int paddingLR = getResources().getDimensionPixelSize(R.dimen.feed_template_m1);
        setPadding(paddingLR, 0, paddingLR, 0);
        descRoundView = (TextRoundView) findViewById(R.id.desc_text_round_view);
        logoImage = (ImageView) findViewById(R.id.feed_video_detail_baike_logo_image);
        mDivider = findViewById(R.id.feed_template_bottom_divider_id);
        // The title is pinned to 16dip, one line and an end ellipsis, whatever size the base class
        // set.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitle.setMaxLines(1);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void bindExtra(FeedBaseModel currentDataItem) {
    }

    @Override
    protected void bindData(FeedBaseModel currentDataItem, boolean saveState) {
        // Items that are not a PosterItem bind nothing here, so the view keeps whatever it showed
        // before.
        if (currentDataItem != null && currentDataItem.itemData instanceof PosterItem) {
            PosterItem posterItem = (PosterItem) currentDataItem.itemData;
            if (posterItem != null && posterItem.desc != null) {
                // A null or empty poster string becomes a null Uri, so no empty Uri is ever
                // parsed.
                descRoundView.showImage(TextUtils.isEmpty(posterItem.poster) ? null : Uri.parse(posterItem.poster),
                        posterItem.desc.text);
                // Theme is reapplied after new content so the reset text color matches the current
                // resources.
                applyTheme();
            }
        }
    }

    @Override
    public void bind(FeedBaseModel currentDataItem, boolean isFirst, boolean isLast, boolean saveState) {
        super.bind(currentDataItem, isFirst, isLast, saveState);
    }

    @Override
    protected CharSequence getTitleText(FeedItemData itemData, boolean shouldHideReadItem) {
        String title = "";
        if (itemData instanceof PosterItem) {
            PosterItem item = (PosterItem) itemData;
            // A null or empty title gives "", otherwise the trimmed title; any other item type
            // also gives "".
            title = TextUtils.isEmpty(item.title) ? "" : item.title.trim();
        }
        return title;
    }

    @Override
    public boolean shouldShowDescView(FeedBaseModel model) {
        // Always false, so the description appears only inside the rounded view.
        return false;
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        applyTheme();
    }

    /**
     * Reloads the logo drawable and divider color from resources on each call instead of caching
     * them.
     */
    private void applyTheme() {
        logoImage.setImageDrawable(getResources().getDrawable(R.drawable.feed_video_detail_baike_logo));
        descRoundView.resetTextColor();
        mDivider.setBackgroundColor(getResources().getColor(R.color.feed_divider_color_cu));
    }
}
