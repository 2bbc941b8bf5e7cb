/*
 * Hosts two history pages in a swipeable tab host, with search history at position 0 and browse
 * history at position 1, under a title bar that has search and trash buttons. onCreate reads the
 * launching intent's action and optional "page" extra before it builds the views. The action is
 * handed out through getFragmentArguments, and the page value is reported in a UBC flow that runs
 * from each resume to the next stop. Edit-mode, select-all and delete callbacks are routed by the
 * tab host's current item to whichever fragment is showing. The delete count and trash-button
 * state are then recomputed from that fragment's selection.
 */
package com.baidu.searchbox.bookmark;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.bookmark.history.HistoryFragment;
import com.baidu.searchbox.bookmark.history.HistorySearchFragment;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录界面，包含搜索历史和浏览历史两个 Tab，支持编辑和搜索
 */

public class HistoryActivity extends EditableBaseActivity implements HistoryEditCallback {

    /**
     * Changed only through setCurrentTab; the routing methods in this class read
     * tabHost.getCurrentItem() rather than this field.
     */
    public int currentTab = 0;
    /**
     * Stays null until setBrowseFragment stores it, which is why most of the routing below checks
     * it for null before use.
     */
    public HistoryFragment browseFragment;
    public HistorySearchFragment searchFragment;
    public BdPagerTabHost tabHost;
    public FragmentPagerAdapter pagerAdapter;
    public BdActionBar mTitleBar;
    /**
     * Non-null only between onResume, which opens it, and onStop, which ends it and clears it.
     */
    public Flow mFlow;
    /**
     * Stays null when the intent has no "page" extra; org.json then drops the "page" key from the
     * reported content.
     */
    public String page;
    public String mAction;

    // 供同包的适配器与监听器访问
    public static int setCurrentTab(HistoryActivity activity, int currentTab) {
        activity.currentTab = currentTab;
        return currentTab;
    }

    public static HistoryFragment setBrowseFragment(HistoryActivity activity, HistoryFragment browseFragment) {
        activity.browseFragment = browseFragment;
        return browseFragment;
    }

    public static HistorySearchFragment setSearchFragment(HistoryActivity activity,
            HistorySearchFragment searchFragment) {
        activity.searchFragment = searchFragment;
        return searchFragment;
    }

    public static BdPagerTabHost getTabHost(HistoryActivity activity) {
        return activity.tabHost;
    }

    public static HistorySearchFragment getSearchFragment(HistoryActivity activity) {
        return activity.searchFragment;
    }

    /**
     * Builds a new Bundle on every call, holding only the intent action under "action".
     */
    public static Bundle getFragmentArguments(HistoryActivity activity) {
        return activity.getBundle();
    }

    public static HistoryFragment getBrowseFragment(HistoryActivity activity) {
        return activity.browseFragment;
    }

    public static int getCurrentTab(HistoryActivity activity) {
        return activity.currentTab;
    }

    public static BdActionBar getTitleBar(HistoryActivity activity) {
        return activity.mTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // Both intent values are read before initView, so they are already set when fragment
        // arguments or the flow content are built.
        mAction = getIntent().getAction();
        if (getIntent().hasExtra("page")) {
            page = getIntent().getStringExtra("page");
        }

        initView();
    }

    private void initView() {
        // The title bar is set up before the tabs, and the tab host is installed as the whole
        // content view before either.
        tabHost = new BdPagerTabHost(this, false);
        setContentView(tabHost);
        initTitleBar();
        initTabs();
    }

    private void initTabs() {
        PagerTabItem tab1 = new PagerTabItem().setTitle(getString(R.string.tab_history_search));
        PagerTabItem tab2 = new PagerTabItem().setTitle(getString(R.string.tab_history_browse));
        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        // The first tab is preselected here, and setPagerAdapter below also starts at item 0, so
        // the page opens on search history.
        tabHost.selectTab(0);
        tabHost.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.dimens_14dp));
        Resources res = getResources();
        int indicatorColor = getResources().getColor(R.color.tab_indicator_color);
        float indicatorHeight = getResources().getDimension(R.dimen.bookmark_tab_indicator_height);
        // setPageResources reapplies this same value, so the indicator keeps its padding after a
        // night-mode switch.
        float indicatorPaddingH = 0.3f;
        tabHost.setTabIndicator(indicatorColor, indicatorPaddingH, indicatorHeight);
        tabHost.setTabTextColor(res.getColorStateList(R.color.common_tab_item_textcolor));
        tabHost.setBoldWhenSelect(true);
        tabHost.setDividerBackground(getResources().getColor(R.color.bookmark_history_group_pressed));
        tabHost.setDividerVisible(true);
        tabHost.setBackgroundColor(res.getColor(R.color.bookmark_tabhost_bg));
        tabHost.setTabBarBackgroundColor(res.getColor(R.color.white));
        tabHost.updateTabStyle(true);

        // Gives the tab bar container the full width and a fixed height taken from a dimension
        // resource.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.history_pager_tab_height));
        tabHost.getPagerTabBarContainer().setLayoutParams(params);

        pagerAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
        tabHost.setPagerAdapter(pagerAdapter, 0);
        // Tab switches are reported to a listener that receives this activity, so it can reach the
        // static accessors above.
        tabHost.setTabChangeListener(new HistoryPageChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new flow is opened on every resume and closed in onStop, so each visible stretch is
        // measured separately.
        mFlow = UBC.beginFlow("443");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing mFlow after end() keeps a second onStop without an onResume from ending the
        // same flow twice.
        if (mFlow != null) {
            mFlow.setValueWithDuration(getContentString());
            mFlow.end();
            mFlow = null;
        }
    }

    @Override
    public String getFrom() {
        return "HistabClk";
    }

    /**
     * Example: with page "x" the result is {"from":"tool","page":"x","type":"his_tab"}. A
     * JSONException is only printed, and whatever keys were already added are still returned.
     */
    private String getContentString() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", "tool");
            json.put("page", page);
            json.put("type", "his_tab");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // Reapplies every colour and drawable set during setup, so a theme change reaches the
        // title bar, the context bar and the tabs.
        setPageResources();
    }

    @Override
    public void setPageResources() {
        super.setPageResources();
        int bgColor = getResources().getColor(R.color.white);
        this.setActionBarBackgroundColor(bgColor);
        // The null checks let this run even when the title bar, context bar or tab host has not
        // been created yet.
        if (null != mTitleBar) {
            TextView title = (TextView) mTitleBar.findViewById(R.id.title_text_center);
            if (null != title) {
                title.setTextColor(getResources().getColor(R.color.title_text_color));
            }
            mTitleBar.setRightImgZone1Src(R.drawable.icon_actionbar_bookmark_search);
            mTitleBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            mTitleBar.setRightImgZone2Src(R.drawable.icon_actionbar_bookmark_trash);
        }
        if (null != contextActionBar) {
            contextActionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            contextActionBar.setRightTxtZone1TextSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            contextActionBar.setLeftZoneImageSrc(R.drawable.favor_title_select_selector);
        }

        int indicatorColor = getResources().getColor(R.color.tab_indicator_color);
        float indicatorHeight = getResources().getDimension(R.dimen.bookmark_tab_indicator_height);
        if (null != tabHost) {
            tabHost.setTabIndicator(indicatorColor, 0.3f,
                    indicatorHeight);
            tabHost.setDividerBackground(getResources().getColor(R.color.bookmark_history_group_pressed));
            tabHost.setBackgroundColor(getResources().getColor(R.color.bookmark_tabhost_bg));
            tabHost.setTabBarBackgroundColor(getResources().getColor(R.color.white));
            tabHost.setTabTextColor(getResources().getColorStateList(R.color.common_tab_item_textcolor));
            tabHost.updateTabStyle(true);
        }
    }

    private Bundle getBundle() {
        Bundle b = new Bundle();
        b.putString("action", mAction);
        return b;
    }

    private void initTitleBar() {
        mTitleBar = getBdActionBar();
        setActionBarTitle(getString(R.string.tab_history));
        setActionBarBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) mTitleBar.findViewById(R.id.title_text_center)).setTextColor(getResources().getColor(R.color.title_text_color));
        showActionBarShadow(false);

        // Left zones are hidden, and the left title is set to the edit label with its own text
        // selector.
        mTitleBar.setLeftZonesVisibility(View.GONE);
        mTitleBar.setRightImgZone1Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone1Src(R.drawable.icon_actionbar_bookmark_search);
        // Right image zone 1 opens search; right image zone 2, set at the end of this method, is
        // the trash button with a confirm listener.
        mTitleBar.setRightImgZone1OnClickListener(new SearchEntryClickListener(this));

        mTitleBar.setLeftZonesVisibility(View.GONE);
        mTitleBar.setLeftFirstViewVisibility(View.GONE);
        mTitleBar.setLeftSecondViewVisibility(View.GONE);
        mTitleBar.setLeftZoneImageSrc(0);
        mTitleBar.setLeftTitle(getString(R.string.download_top_bar_edit));
        mTitleBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
        if (null != contextActionBar) {
            contextActionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            contextActionBar.setRightTxtZone1TextSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
        }
        mTitleBar.setLeftZoneOnClickListener(new CloseClickListener(this));

        mTitleBar.setRightTxtZone1Visibility(View.GONE);

        // Detaches the base class's global-layout listener and hides toolbar items 2 and 6.
        mToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(mToolBarBackListener);
        mToolBar.setItemVisible(2, false);
        mToolBar.setItemVisible(6, false);
        contextActionBar.setLeftZoneImageSrc(R.drawable.favor_title_select_selector);

        mTitleBar.setRightImgZone2Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone2Src(R.drawable.icon_actionbar_bookmark_trash);
        mTitleBar.setRightImgZone2OnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed on key-up, so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onEditModeChanged2(boolean isEditMode) {
        super.onEditModeChanged2(isEditMode);
        // While editing, the tab host stops scrolling and is marked editable, so the edit state
        // stays on the one fragment that received it.
        if (isEditMode) {
            tabHost.setNoScroll(true);
            tabHost.setTabHostIsEditable(true);
        } else {
            tabHost.setNoScroll(false);
            tabHost.setTabHostIsEditable(false);
        }
        // The delete count is reset to 0 on both entering and leaving edit mode.
        updateDeleteCount(0);
        switch (tabHost.getCurrentItem()) {
            case 0:
                if (null != searchFragment) {
                    searchFragment.setEditMode(isEditMode);
                }
                break;
            case 1:
                if (null != browseFragment) {
                    browseFragment.setEditMode(isEditMode);
                }
                break;
        }

        // The bottom toolbar is hidden for the whole of edit mode and shown again when it ends.
        setToolBarVisible(isEditMode ? false : true);
    }

    @Override
    protected void onSelectAllChanged(boolean selectAll) {
        super.onSelectAllChanged(selectAll);
        // Stays 0 if the current fragment has not been set, so the delete count then shows 0.
        int selectedCount = 0;
        switch (tabHost.getCurrentItem()) {
            case 0:
                if (null != searchFragment) {
                    searchFragment.setSelectMode(selectAll);
                    selectedCount = searchFragment.getSelectedCount();
                }
                break;
            case 1:
                if (null != browseFragment) {
                    browseFragment.setSelectAllMode(selectAll);
                    selectedCount = browseFragment.getSelectedCount();
                }
                break;
        }
        // Deselecting always reports 0; selecting reports the count that the fragment gives back
        // after setSelectMode or setSelectAllMode.
        setDeleteEnabled2(selectAll);
        if (selectAll) {
            this.updateDeleteCount(selectedCount);
        } else {
            this.updateDeleteCount(0);
        }
    }

    private void setToolBarVisible(boolean visible) {
        if (null != mToolBar) {
            mToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void onEditViewHidden(View v) {
        super.onEditViewHidden(v);
        // Once the edit view is hidden, the visible fragment shows its own delete dialog:
        // multi-delete on tab 0, delete-selected on tab 1.
        switch (tabHost.getCurrentItem()) {
            case 0:
                if (null != searchFragment) {
                    searchFragment.showMultiDeleteDialog();
                }
                break;
            case 1:
                if (null != browseFragment) {
                    browseFragment.showDeleteSelectedDialog();
                }
                break;
        }
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        // The trash button is refreshed after the base class leaves edit mode, based on the
        // current fragment's selected count.
        updateTrashButtonState();
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    public void refreshTrashButton(boolean listEmpty) {
        this.updateTrashButtonState();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setupPickModeActionBar() {
    }

    @Override
    public void onEditModeEnter() {
    }

    @Override
    public void setSlideTransition() {
        setNextPendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);

    }

    @Override
    public void onAdapterCreated(BookmarkCursorAdapter adapter) {

    }

    @Override
    public void onEditFinished() {
        // The visible fragment's selection mode is turned off before exitEditMode, which then
        // refreshes the trash button.
        switch (tabHost.getCurrentItem()) {
            case 0:
                searchFragment.setSelectMode(false);
                break;
            case 1:
                browseFragment.setSelectAllMode(false);
                break;
        }
        exitEditMode();
    }

    @Override
    public void setDeleteEnabled(boolean enable) {
        // The count comes from getCheckedCount on tab 0 or getSelectedItemCount on tab 1. Example:
        // three checked items on tab 1 enable deletion and show a count of 3.
        int count = 0;
        switch (tabHost.getCurrentItem()) {
            case 0:
                count = searchFragment.getCheckedCount();
                break;
            case 1:
                count = browseFragment.getSelectedItemCount();
                break;
        }
        setDeleteEnabled2(enable);
        updateDeleteCount(count);
    }

    @Override
    public void setMoveEnabled(boolean enable) {
    }

    @Override
    public void updateSelectAllState(boolean allSelected) {
        // Uses the same per-tab counts as setDeleteEnabled, but updates the select-all state
        // instead of the delete-enabled flag.
        int count = 0;
        switch (tabHost.getCurrentItem()) {
            case 0:
                count = searchFragment.getCheckedCount();
                break;
            case 1:
                count = browseFragment.getSelectedItemCount();
                break;
        }
        setSelectAllState(allSelected);
        updateDeleteCount(count);
    }

    public void updateTrashButtonState() {
        // Does nothing if the trash image is not found in the title bar.
        View trash = mTitleBar.findViewById(R.id.titlebar_right_imgzone2_img);
        if (null != trash) {
            // The count stays 0 when the current fragment is missing, which leaves the trash
            // button disabled.
            int count = 0;
            switch (tabHost.getCurrentItem()) {
                case 0:
                    if (null != searchFragment) {
                        count = searchFragment.getSelectedCount();
                    }
                    break;
                case 1:
                    if (null != browseFragment) {
                        count = browseFragment.getSelectedCount();
                    }
                    break;
            }
            // Example: a selected count of 2 enables the trash button, and a count of 0 disables
            // it.
            if (count > 0) {
                trash.setEnabled(true);
            } else {
                trash.setEnabled(false);
            }

        }
    }
}
