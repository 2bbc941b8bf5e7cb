/*
 * Extends the horizontal-scroll feed card: binding a list of 4 to 10 entries installs a fresh
 * adapter, click handler and exposure scroll listener, and user scrolls can be reported as a
 * statistics event. bind first lets the parent bind the label bar, then works on the model's
 * FeedItemsModel data. sendUserScrollStat builds the event payload and picks the source type from
 * the presenter's current model.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemsModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

public class FeedHScrollStatsView extends FeedHScrollView {
    /**
     * Optional static hook: when it is set and its invoke call returns non-null, the guarded
     * method returns at once without running its own body.
     */
    public static Interceptable $ic;

    // Entry point for the listeners attached in bind to send the user-scroll statistic.
    public static void reportUserScroll(FeedHScrollStatsView view, String column, String f) {
        view.sendUserScrollStat(column, f);
    }

    public FeedHScrollStatsView(Context context) {
        super(context);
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
            if (interceptable.invokeCommon(13860, this, args) != null) {
                return;
            }
        }
        super.bind(model, isFromDetail, isFromFontChange, isNightMode);

        // Only FeedItemsModel data carries the entry list; any other item data leaves the card as
        // the parent bound it.
        if (model.itemData == null || !(model.itemData instanceof FeedItemsModel)) {
            return;
        }

        FeedItemsModel meta = (FeedItemsModel) model.itemData;

        if (meta.items != null && !meta.items.isEmpty()) {
            List<FeedItemsModel.FeedItemEntry> items = meta.items;
            // Lists of fewer than 4 or more than 10 entries, e.g. 3 or 11, skip all of this, so
            // the adapter and listeners from an earlier bind stay in place.
            if (items.size() >= 4 && items.size() <= 10) {
                boolean isHideDividerLine = false;
                // A first entry without a title hides the divider above the list.
                if (items.get(0).title == null) {
                    isHideDividerLine = true;
                }
                dividerView.setVisibility(isHideDividerLine ? GONE : VISIBLE);

                setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu));

                titleView.setText(model.itemData.title);
                titleView.setClickable(false);

                final HScrollAdapter adapter = new HScrollAdapter(items, presenter, dividerView);
                recyclerView.setAdapter(adapter);

                adapter.clearClickListeners();
                adapter.addClickListener(new FeedItemClickHandler(this));

                // Removing old scroll listeners first stops repeated binds of a recycled view from
                // stacking exposure listeners, which would each report the same scroll.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new ExposureScrollListener(this));

            }
        }
    }

    void sendUserScrollStat(String column, String f) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeLL(13862, this, column, f) != null) {
                return;
            }
        }
        HashMap<String, String> ext = new HashMap<String, String>(4);
        ext.put("type", "user_scroll");
        ext.put("unitId", column);
        ext.put("exts", f);

        String sourceType = "feed";
        // The source type becomes "video" only when the presenter's model says so; a null
        // presenter, null model or null source type falls back to "feed".
        if (presenter != null && presenter.feedModel != null && "video".equals(presenter.feedModel.sourceType)) {
            sourceType = "video";
        }
        FeedState.getFeedContext().onUbcEvent("256", ext, sourceType);
    }
}
