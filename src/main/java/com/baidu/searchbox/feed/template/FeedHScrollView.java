/*
 * Builds a vertical feed card with a title, a divider, a more link and a horizontally scrolling
 * RecyclerView. All of these are inflated from one layout in the constructor and kept in public
 * fields for subclasses to fill. The constructor also hands the label bar to the shared presenter
 * and registers this card for its unlike button, so bind can pass the model to that bar after the
 * parent binding. setTextSizePx and setPlaceholderVisible restyle the title, more link and
 * divider, skipping any view the layout did not provide.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.SafeLayoutManager;
import com.baidu.titan.runtime.Interceptable;

public class FeedHScrollView extends FeedLinearLayout {
    /**
     * Static hook: when it is set and returns non-null for a call, that method's own body is
     * skipped.
     */
    public static Interceptable $ic;
    /**
     * Assigned once in the constructor and read by subclasses during bind.
     */
    public RecyclerView recyclerView;
    public SafeLayoutManager layoutManager;
    public View dividerView;
    public TextView titleView;
    public TextView moreView;

    // Sets the title's text size in pixels.
    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeI(13857, this, textSizePx) != null) {
                return;
            }
        }
        if (titleView != null) {
            // COMPLEX_UNIT_PX applies the value as raw pixels, so callers must pass a size that is
            // already scaled.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    // Re-applies the theme colors to the title, the more button and the divider.
    @Override
    public void setPlaceholderVisible(boolean show) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeZ(13853, this, show) != null) {
                return;
            }
        }

        super.setPlaceholderVisible(show);
        // Each view is null-checked because findViewById returns null when the layout lacks that
        // id.
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        }

        if (moreView != null) {
            moreView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_header_refresh_text_default_color));
            moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(FeedResources.DrawableIds.feed_two_video_arrow), null);
        }

        if (dividerView != null) {
            dividerView.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_divider_color_cu));
        }
    }

    public FeedHScrollView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this card as root attaches the layout's children directly to the card.
        layoutInflater.inflate(FeedResources.LayoutRes.feed_tpl_hscroll, this);
        // During construction the card has no parent yet, so getRootView resolves to the card
        // itself.
        getRootView().setBackgroundResource(FeedResources.DrawableIds.feed_tpl_hscroll_item_bg_selector);
        recyclerView = (RecyclerView) findViewById(FeedResources.IdRes.tpl_hscroll_recycler);
        // The layout is horizontal and not reversed, so entries scroll sideways in list order.
        layoutManager = new SafeLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // presenter must already exist from the parent constructor; the label bar stored here is
        // the one bind later passes the model to.
        presenter.labelView = (FeedLabelView) findViewById(FeedResources.IdRes.feed_template_base_news_op_bar);
        dividerView = findViewById(FeedResources.IdRes.tpl_hscroll_up_divider);
        titleView = (TextView) findViewById(FeedResources.IdRes.feed_template_base_title_id);
        moreView = (TextView) findViewById(FeedResources.IdRes.feed_template_com_cont_more);
        // This card receives clicks on the label bar's unlike button.
        presenter.labelView.setUnlikeButtonOnClickListener(this);
    }

    @Override
    public void bind(FeedBaseModel model, boolean isFromDetail, boolean isFromFontChange, boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = model;
            args[1] = Boolean.valueOf(isFromDetail);
            args[2] = Boolean.valueOf(isFromFontChange);
            args[3] = Boolean.valueOf(isNightMode);
            if (interceptable.invokeCommon(13852, this, args) != null) {
                return;
            }
        }

        super.bind(model, isFromDetail, isFromFontChange, isNightMode);

        // The label bar is bound only after the parent binding and is skipped when the layout
        // provided none.
        if (presenter.labelView != null) {
            presenter.labelView.bindFeedModel(model, isFromDetail, isNightMode);
        }
    }
}
