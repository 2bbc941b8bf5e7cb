/*
 * Shows the bookmark list in a one-tab pager with its tab bar hidden, under an action bar that has
 * search and add-folder buttons. onCreate reads the intent action and the optional "page" extra,
 * then builds the tab host, the action bar and the pager adapter in that order. Each resume starts
 * a UBC flow, which onStop ends with a JSON payload that includes the page value. The
 * FavorEditCallback methods pass straight to the base edit activity's menu, delete and edit-mode
 * methods.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.favor.BookmarkDirEditActivity;
import com.baidu.searchbox.bookmark.favor.BookmarkFragment;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkActivity extends FavorBaseEditActivity implements FavorEditCallback {
    public BdPagerTabHost tabHost;
    public int tabIndex = 0;
    public Flow mFlow;
    public String mAction;
    public BookmarkFragment fragment;
    public String page;
    public FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        mAction = getIntent().getAction();
        // page stays null when the extra is absent, and org.json drops a key whose value is null,
        // so the reported payload then has no "page" field.
        if (getIntent().hasExtra("page")) {
            page = getIntent().getStringExtra("page");
        }
        initView();
    }

    /**
     * The tab host is created and set as the content view first, because initTabs and
     * setPageResources read tabHost.
     */
    private void initView() {
        tabHost = new BdPagerTabHost(this);
        setContentView(tabHost);
        initActionBar();
        initTabs();
    }

    private void initTabs() {
        PagerTabItem item = new PagerTabItem();
        item.setTitle(getString(R.string.tab_bookmarks));
        tabHost.addTab(item);
        tabHost.selectTab(0);
        tabHost.updateTabStyle(true);
        // There is only one tab, so the tab bar is hidden and only the pager content shows.
        tabHost.getPagerTabBarContainer().setVisibility(View.GONE);
        pagerAdapter = new BookmarkPagerAdapter(this, getSupportFragmentManager());

        tabHost.setDividerBackground(getResources().getColor(R.color.bookmark_history_group_pressed));
        tabHost.setDividerVisible(true);
        // switch to bookmark tab.

        tabHost.setPagerAdapter(pagerAdapter, 0);
    }

    @Override
    public void onNightModeChanged(boolean dayToNightAnimate) {
        super.onNightModeChanged(dayToNightAnimate);
        setPageResources();
    }

    @Override
    protected void setPageResources() {
        // This re-applies the colors and action-bar icons after a night-mode switch. The null
        // checks let it run before the action bar or tab host exist.
        super.setPageResources();

        setActionBarBackgroundColor(this.getResources().getColor(R.color.white));
        if(mBdActionBar != null){
            TextView titleView = (TextView)mBdActionBar.findViewById(R.id.title_text_center);
            if(titleView != null){
                titleView.setTextColor(this.getResources().getColor(R.color.title_text_color));
            }
            mBdActionBar.setRightImgZone1ImageSrc(R.drawable.icon_actionbar_bookmark_search);
            mBdActionBar.setRightImgZone2Src(R.drawable.action_bar_add_bookmarkdir_selector);
        }

        setShadowBackgroundColor(R.color.setting_item_divider_color);

        if (tabHost != null) {
            tabHost.setDividerBackground(getResources().getColor(R.color.bookmark_history_group_pressed));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new flow begins on every resume, and onStop ends and clears it, so each visible period
        // is reported as its own flow.
        mFlow = UBC.beginFlow("443");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFlow != null) {
            // The duration is attached together with the content JSON before end() closes the
            // flow. Clearing mFlow afterwards keeps a second onStop from ending it again.
            mFlow.setValueWithDuration(getContentString());
            mFlow.end();
            mFlow = null;
        }
    }

    /**
     * For example, with page "x" this gives {"from":"tool","page":"x","type":"fav_tab"}, with the
     * keys in whatever order JSONObject emits them.
     */
    private String getContentString() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", "tool");
            json.put("page", page);
            json.put("type", "fav_tab");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * FragmentPagerAdapter.instantiateItem returns the fragment already in the FragmentManager for
     * that position if there is one. This gives null until both the tab host and the adapter are
     * built.
     */
    private Fragment getFragmentAt(int id) {
        if (tabHost != null && pagerAdapter != null) {
            return (Fragment) pagerAdapter.instantiateItem(tabHost.getViewPager(), id);
        }
        return null;
    }

    /**
     * Passes the launching intent's action under the key "action". The value may be null if the
     * intent had no action.
     */
    Bundle getBundle() {
        Bundle args = new Bundle();
        args.putString("action", mAction);
        return args;
    }

    @Override
    public String getFrom() {
        // Source tag for reporting; it is the same value onAddDirClicked passes to
        // BookmarkStatistics.
        return "FavtabClk";
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mBdActionBar = getBdActionBar();
        setActionBarTitle(getString(R.string.bookmark));

        setActionBarBackgroundColor(getResources().getColor(R.color.white));
        TextView titleView = (TextView)mBdActionBar.findViewById(R.id.title_text_center);
        titleView.setTextColor(getResources().getColor(R.color.title_text_color));
        setShadowBackgroundColor(R.color.setting_item_divider_color);
        showActionBarShadow(true);

        mBdActionBar.setRightImgZone1Visibility(View.VISIBLE);
        mBdActionBar.setRightImgZone1ImageSrc(R.drawable.icon_actionbar_bookmark_search);
        mBdActionBar.setRightImgZone2Visibility(View.VISIBLE);
        mBdActionBar.setRightImgZone2Src(R.drawable.action_bar_add_bookmarkdir_selector);
        mBdActionBar.setRightImgZone1OnClickListener(new BookmarkSearchClickListener(this));
        mBdActionBar.setRightImgZone2OnClickListener(new BookmarkTabClickListener(this));
    }

    /**
     * This acts only when the fragment at position 0 exists and is not already editable. Repeated
     * taps while it is editable do nothing, and the edit flag is set before the folder editor
     * opens and the event is reported.
     */
    void onAddDirClicked() {
        BookmarkFragment fragment = (BookmarkFragment) getFragmentAt(0);
        if (fragment != null && !fragment.getEditable()) {
            fragment.setEditable(true);
            Intent intent = new Intent(BookmarkActivity.this, BookmarkDirEditActivity.class);
            startActivity(intent);
            BookmarkStatistics.reportFromEvent("FavtabClk", "add_dir");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the menu key here keeps the base activity from handling it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected ExtMenuItem.MenuItemClickListener createMenuItemClickListener() {
        // With no fragment, there is no listener for menu items.
        return fragment != null ? fragment.getMenuItemListener() : null;
    }


    @Override
    protected void onEditModeChanged2(boolean isEditMode) {
        // The fragment's login view is shown only while edit mode is on.
        super.onEditModeChanged2(isEditMode);
        if (fragment != null) {
            fragment.setLoginVisible(isEditMode);
        }
    }

    @Override
    public void onShowBookmarkMenu(View anchor) {
        showBookmarkMenu(anchor);
    }

    @Override
    public void onShowBookmarkDirMenu(View anchor) {
        showDirMenu(anchor);
    }

    @Override
    public void onMultiSelectStart() {
        enterEditMode();
    }

    @Override
    public void onItemDelete(FavorModel deleteModel, int position) {
        showDeleteConfirm(deleteModel, position);
    }

    @Override
    public void onMultiSelectEnd() {
        exitEditMode();
    }

    @Override
    public void onSelectAllToggle() {
        // Toggling select-all only refreshes the items; the selection state itself is kept
        // elsewhere.
        refreshItems();
    }
}
