/*
 * Text feed card for joke items with an extra content body. initViews finds the content view after
 * the base views are built, bindData colors it by style and read state, and bindExtra fills or
 * hides it from the vertical item data. A rounded bar drawable sized 2dp by 16dp is built once and
 * recolored on each bindExtra.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataVertical;

public class JokesTemplate extends FeedTextView {

    public TextView contentView;
    public GradientDrawable barDrawable = new GradientDrawable();

    public JokesTemplate(Context context) {
        super(context);
        int barWidth = context.getResources().getDimensionPixelSize(FeedResources.DimenRes.dimens_2dp);
        // A corner radius equal to the bar width is at least half of it, so both ends are fully
        // rounded.
        barDrawable.setCornerRadius(barWidth);
        barDrawable.setSize(barWidth, context.getResources().getDimensionPixelSize(FeedResources.DimenRes.dimens_16dp));
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_jokes, this);
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);

        if (contentView != null) {
            contentView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        }
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        contentView = (TextView) findViewById(FeedResources.IdRes.feed_template_jokes_content_id);
    }

    @Override
    protected void bindData(FeedBaseModel feedData, boolean classicStyle) {
        int textColor;
        // Four cases: classic read uses cr, classic unread cu, non-classic read nr and non-classic
        // unread nu.
        if (classicStyle) {
            textColor = feedData.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
        } else {
            textColor = feedData.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
        }
        contentView.setTextColor(delegate.mContext.getResources().getColor(textColor));
    }

    @Override
    protected void bindExtra(FeedBaseModel feedData) {
        if (feedData != null && feedData.itemData != null && feedData.itemData instanceof FeedItemDataVertical) {
            FeedItemDataVertical vertical = (FeedItemDataVertical) feedData.itemData;
            // Null or empty content hides the view; otherwise the text shows with leading and
            // trailing whitespace trimmed.
            if (TextUtils.isEmpty(vertical.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(vertical.content.trim());
            }
            // A non-empty verticalColor must be in a form Color.parseColor accepts, such as
            // "#FF0000"; other text makes it throw IllegalArgumentException.
            barDrawable.setColor(TextUtils.isEmpty(vertical.verticalColor) ? delegate.mContext.getResources().getColor(FeedResources.ColorIds.feed_jokes_vertical_color) : Color.parseColor(vertical.verticalColor));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
