/*
 * Shows a feed card of recommended tabs three at a time, with a change button that moves to the
 * next group of three and wraps back to the first. The current page number is stored in the bound
 * TabGroup's groupIndex, not in the view, so binding the same model again shows the same page.
 * bindExtra reads the group's items and shows the stored page. showPage cuts the page out of the
 * item list, and showCurrentItems pads it to three slots for the three item views. resetPage and
 * nextPage read tabData, so they rely on bindExtra having run first.
 */
package com.baidu.searchbox.feed.template.tabopt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;
import com.baidu.searchbox.feed.model.tabgroup.TabItem;
import com.baidu.searchbox.feed.template.NewsFeedBaseView;

import java.util.ArrayList;
import java.util.List;

public class FeedTabRecommendChangeView extends NewsFeedBaseView {
    /**
     * Model of the bound card; its groupIndex is the page number shared by showPage, resetPage and
     * nextPage.
     */
    public TabGroup tabData;
    public FeedBaseModel feedModel;

    public List<TabItem> tabItems;
    /**
     * A subList view over tabItems for the page on screen; null after a reset.
     */
    public List<TabItem> currentItems;

    public TabRecommendItemView firstItem;
    public TabRecommendItemView secondItem;
    public TabRecommendItemView thirdItem;

    public FrameLayout changeButton;

    public boolean isFromCache;
    public boolean isRefresh;

    public FeedTabRecommendChangeView(Context context) {
        this(context, null);
    }

    public FeedTabRecommendChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedTabRecommendChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_tab_recommend_change, this);
    }

    @Override
    protected void initViews(Context context) {
        changeButton = (FrameLayout) findViewById(FeedResources.IdRes.feed_tpl_tab_recommend_change_button);
        // setOnClickListener also makes the card clickable, and bind turns that off again; only
        // the change button keeps reacting, and other clicks go to super.onClick.
        setOnClickListener(this);

        firstItem = (TabRecommendItemView)findViewById(FeedResources.IdRes.feed_tpl_tab_recommend_change_item_1);
        secondItem =
                (TabRecommendItemView) findViewById(FeedResources.IdRes.feed_tpl_tab_recommend_change_item_2);
        thirdItem = (TabRecommendItemView) findViewById(FeedResources.IdRes.feed_tpl_tab_recommend_change_item_3);

        changeButton.setOnClickListener(this);

    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean isFromCache, boolean isUpdate,
                     boolean isRefresh) {
        // Models without a TabGroup are ignored, so the view keeps whatever it showed before.
        if (feedModel == null || !(feedModel.itemData instanceof TabGroup)) {
            return;
        }
        this.isFromCache = isFromCache;
        this.isRefresh = isRefresh;
        this.feedModel = feedModel;
        //TODO: 后续如果需要 item 可点击，可移除此行代码
        setClickable(false);
        super.bind(feedModel, isFromCache, isUpdate, isRefresh);

    }

    @Override
    protected void bindExtra(FeedBaseModel feedModel) {
        if (feedModel != null && feedModel.itemData instanceof TabGroup) {
            tabData = (TabGroup) feedModel.itemData;
            tabItems = tabData.items;
            // Uses the page stored on the model, so a rebind restores the page the user had
            // reached.
            showPage(tabData.groupIndex);
        }
    }

    @Override
    protected void bindData(FeedBaseModel feedModel, boolean isRefresh) {

    }

    private void showPage(int index) {
        if (tabItems != null && tabItems.size() > 0) {
            int totalSize = tabItems.size();
            // Ceiling of size / 3, e.g. 7 items give 7 / 3 + 1 = 3 pages and 6 items give 2.
            int maxPage = totalSize % 3 == 0 ? (totalSize / 3) : (totalSize / 3 + 1);

            // An index past the last page wraps to 0. With 7 items, nextPage from page 2 gives 3,
            // which is at least 3, so page 0 is shown and the stored index is reset.
            if (index >= maxPage || index < 0) {
                index = 0;
                resetPage();
            }
            int start = index * 3;
            // Clamps the last page, e.g. page 2 of 7 items gives start 6 and end 7, a single item.
            int end = (start + 3) < totalSize ? start + 3 : totalSize;
            // subList shares storage with tabItems, so a structural change to that list after this
            // point invalidates currentItems.
            currentItems = tabItems.subList(start, end);
            showCurrentItems();
        } else {
            resetPage();
        }
    }

    private void resetPage() {
        tabData.groupIndex = 0;
        currentItems = null;
    }

    private void nextPage() {
        tabData.groupIndex++;
        showPage(tabData.groupIndex);
    }

    private int getCurrentIndex() {
        return tabData.groupIndex;
    }

    private void showCurrentItems() {
        if (currentItems != null && currentItems.size() > 0) {
            int size = currentItems.size();
            List<TabItem> itemList = new ArrayList<TabItem>(3);
            itemList.addAll(currentItems);
            // Pads to exactly three entries, e.g. one item gets two nulls; bindItem makes a null
            // slot INVISIBLE, so the row keeps its width.
            for (int i = 3 - size; i > 0; i--) {
                itemList.add(null);
            }
            firstItem.bindItem(itemList.get(0), isFromCache, feedModel, "change_link");
            secondItem.bindItem(itemList.get(1), isFromCache, feedModel, "change_link");
            thirdItem.bindItem(itemList.get(2), isFromCache, feedModel, "change_link");
        } else {
            resetPage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==  FeedResources.IdRes.feed_tpl_tab_recommend_change_button) {
            nextPage();
            // The first item view sends the event. buildExtJson omits tabid and index for this
            // value, so only its source and the fixed fields matter.
            firstItem.ubcEvent("change_btn_click");
        } else {
            super.onClick(v);
        }
    }
}
