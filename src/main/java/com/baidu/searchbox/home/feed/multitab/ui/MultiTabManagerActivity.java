package com.baidu.searchbox.home.feed.multitab.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's channel manager, opened by the tab bar's plus button: a four-column grid of the added
 * tabs (drag to reorder, tap to remove) over the tabs that can be added (tap to add). On leaving,
 * a changed list is stored and the feed is told to show the last added tab, or the tab it showed.
 */
public class MultiTabManagerActivity extends ActionBarBaseActivity {
    /** Extra: the id of the tab the feed shows now. */
    public static final String EXTRA_CURRENT_TAB_ID = "currentTabId";

    private MultiTabAdapter mAdapter;
    private String mCurrentTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        super.onCreate(savedInstanceState);
        mCurrentTabId = getIntent().getStringExtra(EXTRA_CURRENT_TAB_ID);

        TabNavDataManager manager = TabNavDataManager.getInstance();
        List<TabInfo> added = new ArrayList<>(manager.getVisibleTabs(this));
        List<TabInfo> unadded = new ArrayList<>(manager.getUnaddedTabs(this));

        TabDragCallback dragCallback = new TabDragCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        mAdapter = new MultiTabAdapter(this, added, unadded, itemTouchHelper);
        dragCallback.setListener(mAdapter);

        RecyclerView list = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new MultiTabSpanSizeLookup(this));
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new SpacingItemDecoration(this));
        list.setPadding(getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_margin_left), 0,
                getResources().getDimensionPixelSize(R.dimen.feed_multi_tab_manager_margin_right), 0);
        list.setAdapter(mAdapter);
        itemTouchHelper.attachToRecyclerView(list);
        setContentView(list);

        getBdActionBar().setLeftFirstViewVisibility(false);
        getBdActionBar().setRightMenuVisibility(View.VISIBLE);
        getBdActionBar().setRightMenuImageSrc(R.drawable.multi_tab_manager_close_selector);
        getBdActionBar().findViewById(R.id.titlebar_right_menu).setOnClickListener(new ActionBarBackListener(this));
    }

    static MultiTabAdapter getAdapter(MultiTabManagerActivity activity) {
        return activity.mAdapter;
    }

    /** Declared here so the close button's listener in this package can reach it. */
    @Override
    protected void onActionBarBackPressed() {
        super.onActionBarBackPressed();
    }

    @Override
    public void finish() {
        if (mAdapter != null && mAdapter.isChanged()) {
            TabNavDataManager manager = TabNavDataManager.getInstance();
            manager.saveTabs(mAdapter.addedTabs, 0);
            manager.saveTabs(mAdapter.unaddedTabs, 1);

            String showId = mAdapter.takeLastAddedId();
            if (TextUtils.isEmpty(showId)) {
                showId = mCurrentTabId;
            }
            FeedEvent event = new FeedEvent(1);
            event.obj = showId;
            event.tabIndex = Math.max(0, indexOf(mAdapter.addedTabs, showId));
            manager.dispatchTabEvent(event);
            mAdapter = null;
        }
        super.finish();
    }

    private static int indexOf(List<TabInfo> tabs, String id) {
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).mId, id)) {
                return i;
            }
        }
        return -1;
    }
}
