/*
 * Builds a horizontal layout with a weighted page container on the left and a fixed-width tab
 * strip on the right, then registers one tab of type 0 and shows its page. Pages are created
 * lazily on first selection, cached in pageMap, added to pageContainer and given the current
 * pageListener. setPageListener also pushes a new listener to every cached page. Selecting a tab
 * makes its page visible and hides every other container child, reporting the change through
 * onVisibilityChanged. The anchorView constructor sets anchorView before initViews because the
 * first history page is built during initViews.
 */
package com.baidu.searchbox.frame.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.theme.SearchFrameResManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchPageHostView extends LinearLayout {
    
    static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Plain holder of a tab's type and resource ids; it does not override equals or hashCode, so
     * pageMap finds a page only with the same TabItem instance.
     */
    public static class TabItem {

        /**
         * Chooses the page to build: 0 builds a history page, 2 a neighbor page, and 1 is the type
         * that resetSelectedTab and selectDefaultTab look for.
         */
        private int type;

        private int titleRes;

        private int colorRes;

        private int iconRes;

        public TabItem(int type, int iconRes, int titleRes, int colorRes) {
            super();
            this.type = type;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.colorRes = colorRes;
        }

        public int getTitle() {
            return this.titleRes;
        }

        public int getColor() {
            return this.colorRes;
        }

        public int getIcon() {
            return this.iconRes;
        }

        public int getType() {
            return this.type;
        }
    }

    private FrameLayout pageContainer;

    /**
     * Cache of built pages in creation order, filled only by onTabSelected.
     */
    private LinkedHashMap<TabItem, AbsPageView> pageMap = new LinkedHashMap<TabItem, AbsPageView>();

    SearchPageTabView tabView;

    int selectedTabIndex = 0;

    /**
     * Kept so pages created after setPageListener also receive the listener.
     */
    AbsPageView.PageListener pageListener = null;

    public SearchPageHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchPageHostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    private View anchorView;
    
    public SearchPageHostView(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        initViews(context);
    }
    
    /**
     * Affects only pages already built; showing one also calls onAttachedContext with this view's
     * context.
     */
    public void updatePagesVisibility(boolean showPage) {
        for(Map.Entry<TabItem, AbsPageView> entry : pageMap.entrySet()) {
            AbsPageView page = entry.getValue();
            if (page != null) {
                if (showPage) {
                    page.setVisibility(View.VISIBLE);
                    page.onAttachedContext(getContext());
                } else {
                    page.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * values() of the map is never null, so every cached page gets the new listener.
     */
    public void setPageListener(AbsPageView.PageListener listener) {
        this.pageListener = listener;
        Collection<AbsPageView> pages = pageMap.values();
        if (pages != null) {
            for(AbsPageView page: pages) {
                page.setPageListener(listener);
            }
        }
    }
    /**
     * pageContainer is added before tabView, so pages sit to the left of the tabs; -1 is
     * MATCH_PARENT for height, and width 0 with weight 1 lets the container take the width the tab
     * strip leaves.
     */
    private void initViews(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        tabView = new SearchPageTabView(context);
        tabView.setDividerSize(0);
        tabView.setBackgroundResource(SearchFrameResManager.getDrawableId(SearchFrameResManager.UIType.TAB_TABS_BG));

        pageContainer = new FrameLayout(context);
        pageContainer.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
        params.weight = 1;
        addView(pageContainer, params);

        int tabViewWidth = getResources().getDimensionPixelSize(R.dimen.search_his_tabview_width);
        params = new LinearLayout.LayoutParams(tabViewWidth, -1);
        addView(tabView, params);
        setupTabs();
    }

    
    /**
     * Selection is disabled on the tab view, and onTabSelected is called directly here so the
     * first page exists as soon as the view is built.
     */
    private void setupTabs() {
        ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
        // type 0 is the history page
        tabItems.add(new TabItem(0, SearchFrameResManager
                .getDrawableId(SearchFrameResManager.UIType.TAB_ITEM_HISTORY_ICON),
                R.string.search_history_tab_text, SearchFrameResManager
                        .getColorId(SearchFrameResManager.UIType.TAB_ITEM_TITLE_COLOR)));

        tabView.setSelectedIndex(selectedTabIndex);
        tabView.setSelectionEnabled(false);
        tabView.setTabInfos(tabItems);
        tabView.setOnItemClickListener(new TabClickListener(this));

        // init first page
        onTabSelected(tabView.getTabItem(selectedTabIndex));
        // The strip is hidden when it holds at most one tab, leaving the page container to fill
        // the width.
        if (tabView.getTabCount() <= 1) {
            tabView.setVisibility(View.GONE);
        }
    }


    /**
     * Example: the first call with the type 0 item builds a HistoryPageView, adds it to the
     * container and caches it; a later call with the same item reuses it. For a type with no case,
     * pageView stays null, so every child is hidden and none is told it became visible.
     */
    protected void onTabSelected(TabItem tabItem) {
        if (tabItem != null) {
            if (DEBUG) {
                Log.d(SearchPageHostView.class.getSimpleName(), "onPageSelected   text = "
                        + getResources().getText(tabItem.titleRes));
            }
            AbsPageView pageView = pageMap.get(tabItem);
            if (pageView == null) {
                switch (tabItem.getType()) {
                    case 0:
                        pageView = new HistoryPageView(getContext(), anchorView);
                        pageView.onCreatePage(getContext());
                        pageView.setPageListener(pageListener);
                        addPageView(pageView);
                        pageMap.put(tabItem, pageView);
                        break;
                    case 2:
                        pageView = new NeighborPageView(getContext());
                        pageView.onCreatePage(getContext());
                        pageView.setPageListener(pageListener);
                        addPageView(pageView);
                        pageMap.put(tabItem, pageView);
                        break;
                    default:
                        break;
                }
            }
            for (int index = 0; index < pageContainer.getChildCount(); index++) {
                View childView = pageContainer.getChildAt(index);
                // Reference comparison: only the exact page instance for this tab is shown.
                if (pageView == childView) {
                    childView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps hidden pages measured in the FrameLayout.
                    childView.setVisibility(View.INVISIBLE);
                    if (childView instanceof AbsPageView) {
                        AbsPageView childPageView = (AbsPageView) childView;
                        childPageView.onVisibilityChanged(false);
                    }
                }
            }
            if (pageView != null) {
                pageView.onVisibilityChanged(true);
            }
        }
    }
    
    /**
     * Only acts when the current tab is of type 1; it then moves back to index 0 and reselects it,
     * otherwise nothing changes.
     */
    public void resetSelectedTab() {
        if(tabView != null) {
            TabItem selectedItem = tabView.getTabItem(selectedTabIndex);
            if(selectedItem != null && selectedItem.getType() == 1) {
                selectedTabIndex = 0;
                tabView.setSelectedIndex(selectedTabIndex);
                onTabSelected(tabView.getTabItem(selectedTabIndex));
            }
        }
    }
    /**
     * Starts at index 0; if the first tab exists and is not type 1, it scans indices up to the tab
     * view's child count for the first type-1 tab and selects it, falling back to index 0 when
     * none is found.
     */
    public void selectDefaultTab() {
        if (tabView != null) {
            selectedTabIndex = 0;
            TabItem item = tabView.getTabItem(selectedTabIndex);
            if (item != null && item.getType() != 1) {
                TabItem targetItem;
                int count = tabView.getChildCount();
                for (int i = 0; i < count; i++) {
                    targetItem = tabView.getTabItem(i);
                    if (targetItem != null && targetItem.getType() == 1) {
                        selectedTabIndex = i;
                        break;
                    }
                }
            }
            tabView.setSelectedIndex(selectedTabIndex);
            onTabSelected(tabView.getTabItem(selectedTabIndex));
        }
    }

    /**
     * Android's addView rejects a child that already has a parent, so the page is detached first;
     * it then fills the whole container.
     */
    private void addPageView(View pageView) {
        if (pageView.getParent() != null) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pageContainer.addView(pageView, fparams);
    }

}
