/*
 * Shows a horizontally scrolling carousel for TabImageGroup items. bind sets the title, hides the
 * divider and installs a new CommonSlideAdapter wired to this view's click and scroll listeners.
 * The two static helpers give other classes access to two private operations. The first collects
 * the ext data of visible items not yet marked as displayed. The second sends a user-scroll stats
 * event. Exposure state lives in each TabCardItem's hasDisplayed flag, so an item that has been
 * collected is skipped on later calls while that flag stays set.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CarouselTemplateView extends FeedHScrollView {
    /**
     * Created once per view and reused on every bind.
     */
    public ViewClickCallback itemListener = new CarouselItemActionListener(this);
    public RecyclerView.OnScrollListener scrollListener = new CarouselScrollListener(this);
    public Context mContext;

    public static JSONArray collectUnexposedItems(CarouselTemplateView view, FeedBaseModel model) {
        return view.buildUnexposedArray(model);
    }

    public static void reportUserScroll(CarouselTemplateView view, String feedId, String extras) {
        view.sendScrollStats(feedId, extras);
    }

    public CarouselTemplateView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void bind(FeedBaseModel model, boolean dayModeOn,
                     boolean immersable, boolean shareable) {
        super.bind(model, dayModeOn, immersable, shareable);
        // Taps on the card itself are turned off, so clicks are handled through the adapter's item
        // listener.
        setClickable(false);
        // The model itself is not null-checked here. Other item types return after the base bind,
        // leaving title and adapter untouched.
        if (model.itemData == null || !(model.itemData instanceof TabImageGroup)) {
            return;
        }
        this.titleView.setSingleLine(true);
        this.titleView.setText(model.itemData.title);
        this.dividerView.setVisibility(View.GONE);

        // A new adapter is built on each bind with the current model and mode.
        CommonSlideAdapter adapter = new CommonSlideAdapter(model, dayModeOn, mContext);
        this.recyclerView.setAdapter(adapter);
        // Clearing before adding keeps exactly one click listener on the new adapter.
        adapter.clearClickListeners();
        adapter.addClickListener(this.itemListener);
        // This removes every scroll listener, not only this view's, so repeated binds never stack
        // duplicate listeners.
        this.recyclerView.clearOnScrollListeners();
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private JSONArray buildUnexposedArray(FeedBaseModel model) {
        JSONArray unExposed = new JSONArray();
        // The caller must pass a model whose itemData is a TabImageGroup, or this cast throws
        // ClassCastException.
        TabImageGroup tabItem = (TabImageGroup) model.itemData;
        if (tabItem.items != null) {
            List<TabCardItem> items = tabItem.items;
            if (items.size() > 0) {
                // Indices 0 through the last visible position are scanned inclusively. A value of
                // 2 checks items 0, 1 and 2, and a value of -1 runs no iterations.
                int visibleCount = this.layoutManager.findLastVisibleItemPosition();
                for (int index = 0; index < visibleCount + 1; index++) {
                    if (items.get(index) != null) {
                        TabCardItem item = items.get(index);
                        if (!item.hasDisplayed) {
                            unExposed.put(item.ext);
                            // Marking the item means a later scroll will not report it again.
                            item.hasDisplayed = true;
                        }
                    }
                }
            }
        }
        return unExposed;
    }

    private void sendScrollStats(String feedId, String extras) {
        HashMap<String, String> extensions = new HashMap<>(4);
        extensions.put("type", "user_scroll");
        extensions.put("unitId", feedId);
        extensions.put("exts", extras);
        String source = "feed";
        // The source is "video" only when the presenter and its model exist and sourceType equals
        // "video". Otherwise the "feed" fallback is compared and the source stays "feed".
        if ("video".equals((presenter != null && presenter.feedModel != null) ? presenter.feedModel.sourceType : "feed")) {
            source = "video";
        }
        FeedState.getFeedContext().onUbcEvent("256", extensions, source);
    }
}
