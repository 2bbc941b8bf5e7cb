/*
 * Runs a search screen over either bookmarks or history, picked by the "TAG" intent extra, which
 * onCreate reads before the tab and view setup that both depend on it. The search box drives the
 * flow. Text changes update mKeyWord and switch the cancel button to a search label. The keyboard
 * search action or that button then calls startSearch, which either passes the keyword to the
 * bookmark list fragment or runs a history query on an io thread and delivers the result on the
 * main thread. Focus on the box swaps the search bar controls with the tab host. Static accessors
 * let other classes in the package read and set the fragments, views and keyword.
 */
package com.baidu.searchbox.bookmark.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.bookmark.BookmarkUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.Utility;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookmarkHistorySearchActivity extends NativeBottomNavigationActivity {
    /**
     * The page-0 fragment in bookmark mode, created and stored by BookmarkHistoryPagerAdapter;
     * startSearch hands the keyword to it when it exists.
     */
    public BookmarkListFragment searchFragment;
    public HistoryListFragment historyFragment;
    public HistoryListFragment bookmarkFragment;
    /**
     * The keyword used by searches, written by the text watcher and setKeyWord. A null or empty
     * value makes the keyboard search action show a toast instead of searching.
     */
    public String mKeyWord;
    /**
     * Starting page for the history tab host, taken from the "key_tab_selected" extra with default
     * 0; bookmark mode always opens page 0.
     */
    public int selectedTab = 0;

    /**
     * 搜索编辑框.
     */
    public EditText searchEditText;
    /**
     * 清空输入框的按钮.
     */
    public ImageView clearButton;
    /**
     * 编辑框placeholder的view.
     */
    public TextView backupText;

    /**
     * 取消按钮.
     */
    public TextView cancelButton;

    /**
     * 分割线.
     */
    public View verticalLine;

    /**
     * 根view.
     */
    public View mRootView;
    /**
     * searchbar所在的view
     */
    public View searchRootView;
    /**
     * tab host view.
     */
    public BdPagerTabHost tabHost;

    /**
     * Entry marker from the "TAG" extra. The value "BookmarkActivity" selects bookmark mode in
     * initTabs, initViews, startSearch and recordTabClick, and any other value selects history
     * mode.
     */
    public String sourceTag;

    /**
     * 供包内其他类访问页面状态的方法.
     */
    public static BookmarkListFragment setSearchFragment(BookmarkHistorySearchActivity activity,
            BookmarkListFragment fragment) {
        // Each setter returns the value it stored, so a caller can assign and use it in one
        // expression.
        activity.searchFragment = fragment;
        return fragment;
    }

    public static HistoryListFragment setHistoryFragment(BookmarkHistorySearchActivity activity,
            HistoryListFragment fragment) {
        activity.historyFragment = fragment;
        return fragment;
    }

    public static BdPagerTabHost getTabHost(BookmarkHistorySearchActivity activity) {
        return activity.tabHost;
    }

    public static String setKeyWord(BookmarkHistorySearchActivity activity, String keyWord) {
        activity.mKeyWord = keyWord;
        return keyWord;
    }

    /**
     * Takes an array so callers outside the class can reach the varargs helper.
     */
    public static void callShowViews(BookmarkHistorySearchActivity activity, View[] views) {
        activity.showViews(views);
    }

    public static BookmarkListFragment getSearchFragment(BookmarkHistorySearchActivity activity) {
        return activity.searchFragment;
    }

    public static HistoryListFragment setBookmarkFragment(BookmarkHistorySearchActivity activity,
            HistoryListFragment fragment) {
        activity.bookmarkFragment = fragment;
        return fragment;
    }

    public static void callRecordTabClick(BookmarkHistorySearchActivity activity, String value) {
        activity.recordTabClick(value);
    }

    public static void callHideViews(BookmarkHistorySearchActivity activity, View[] views) {
        activity.hideViews(views);
    }

    public static HistoryListFragment getHistoryFragment(BookmarkHistorySearchActivity activity) {
        return activity.historyFragment;
    }

    public static HistoryListFragment getBookmarkFragment(BookmarkHistorySearchActivity activity) {
        return activity.bookmarkFragment;
    }

    public static ImageView getClearButton(BookmarkHistorySearchActivity activity) {
        return activity.clearButton;
    }

    public static TextView getCancelButton(BookmarkHistorySearchActivity activity) {
        return activity.cancelButton;
    }

    public static EditText getSearchEditText(BookmarkHistorySearchActivity activity) {
        return activity.searchEditText;
    }

    public static View getVerticalLine(BookmarkHistorySearchActivity activity) {
        return activity.verticalLine;
    }

    public static String getKeyWord(BookmarkHistorySearchActivity activity) {
        return activity.mKeyWord;
    }

    /**
     * Lets package classes start the same search path as the search button, using whatever keyword
     * is current.
     */
    public static void callStartSearch(BookmarkHistorySearchActivity activity) {
        activity.startSearch();
    }

    public static TextView getBackupText(BookmarkHistorySearchActivity activity) {
        return activity.backupText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_history_search);
        // Must run before initTabs and initViews, since both branch on sourceTag; setContentView
        // must come first so the findViewById calls succeed, and setPageResources comes last so
        // the views it colors are already bound.
        readSourceTag();
        showToolBar();
        showActionBar(false);
        initTabs();
        initViews();
        setPageResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 读取标识,判断进入此页面的入口
     */
    private void readSourceTag() {
        // The string is later compared with "BookmarkActivity" to choose the mode.
        sourceTag = getIntent().getStringExtra("TAG");
    }

    /**
     * 初始化Views.
     */
    private void initViews() {
        mRootView = findViewById(R.id.content);
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        searchRootView = mRootView.findViewById(R.id.his_search_root);
        verticalLine = findViewById(R.id.vertical_line);
        searchEditText = (EditText) findViewById(R.id.edit);
        backupText = (TextView)findViewById(R.id.text_backup);
        cancelButton = (TextView) findViewById(R.id.cancel);
        clearButton = (ImageView) findViewById(R.id.clear);

        // Focus is taken before the focus listener is attached below, so that listener does not
        // run for this first focus; the keyboard is raised by the task posted in onResume.
        searchEditText.requestFocus();

        searchEditText.addTextChangedListener(new SearchTextWatcher());

        searchEditText.setOnFocusChangeListener(new FocusChangeListener());

        searchEditText.setOnEditorActionListener(new EditorActionListener());

        if (sourceTag.equals("BookmarkActivity")) {
            searchEditText.setHint(getString(R.string.search_bookmark_hint));
        } else {
            searchEditText.setHint(getString(R.string.search_history_hint));
        }

        clearButton.setOnClickListener(new ClearClickListener());

        cancelButton.setOnClickListener(new CancelSearchClickListener());

        backupText.setOnClickListener(new ShowKeyboardClickListener());
        findViewById(R.id.icon_search).setOnClickListener(new ShowKeyboardClickListener());

        // The touch listener returns true, so touches that reach the root view are consumed after
        // the keyboard is hidden.
        findViewById(R.id.content).setOnTouchListener(new HideKeyboardTouchListener());
    }

    /**
     * 编辑框文字变化的监听.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only shows the clear button here; afterTextChanged handles both the empty and the
            // non-empty case.
            if (s.length() > 0) {
                showViews(clearButton);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For input "  abc ", word is "abc", and mKeyWord takes that value only when
            // BookmarkUtils.hasMeaningfulText returns false for it; otherwise the earlier keyword
            // stays. The search label set here is the marker that CancelSearchClickListener
            // checks.
            if (s.length() > 0) {
                showViews(clearButton);
                cancelButton.setText(R.string.ng_search);
                String word = s.toString().trim();
                if (!BookmarkUtils.hasMeaningfulText(word)) {
                    mKeyWord = word;
                }
            } else {
                // Empty text hides the clear button and restores the cancel label, but leaves
                // mKeyWord unchanged.
                hideViews(clearButton);
                cancelButton.setText(getString(R.string.cancel));
            }
        }
    }

    /**
     * 编辑框状态改变的监听.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // While editing, the tab host with the results is hidden and the search bar controls
            // are shown; losing focus reverses both and hides the keyboard.
            if (hasFocus) {
                Utility.showInputMethod(BookmarkHistorySearchActivity.this, searchEditText);
                showViews(clearButton, cancelButton, verticalLine);
                hideViews(tabHost);
            } else {
                Utility.hideInputMethod(BookmarkHistorySearchActivity.this, searchEditText);
                hideViews(clearButton, cancelButton, verticalLine);
                showViews(tabHost);
            }
        }
    }

    /**
     * 搜索按钮点击监听器.
     */
    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean processed = true;
            // Returns true only for the search action, so other editor actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With no keyword the event is still consumed and focus stays in the box.
                if (TextUtils.isEmpty(mKeyWord)) {
                    ToastBuilder.makeText(BookmarkHistorySearchActivity.this, R.string.bookmark_search_empty_input).show();
                } else {
                    // Clearing focus first makes the focus listener hide the keyboard and show the
                    // tab host before the search runs.
                    searchEditText.clearFocus();
                    startSearch();
                    recordTabClick("searchActionClk");
                }
            } else {
                processed = false;
            }
            return processed;
        }
    }

    /**
     *
     * 开始搜索的方法.
     */
    private void startSearch() {
        // Shown here as well, because the cancel-button path starts a search without clearing
        // focus, so the focus listener does not show the tab host on that path.
        showViews(tabHost);

        if (sourceTag.equals("BookmarkActivity")) {
            // If the pager has not yet created page 0, the fragment is null and the keyword is not
            // passed at this point.
            if (searchFragment != null) {
                searchFragment.setKeyword(mKeyWord);
            }
        } else {
            // The empty string only starts the chain. Because of subscribeOn, the map step with
            // HistoryQueryFunc, built with this activity, runs on an io thread, and
            // SearchResultsDispatcher receives its output on the main thread.
            Observable.just("").subscribeOn(Schedulers.io()).map(new HistoryQueryFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultsDispatcher(this));
        }
    }

    /**
     * 清空编辑框文字的监听器.
     */
    private class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Emptying the text also runs afterTextChanged with length 0, which resets the same
            // label and clears the same button.
            searchEditText.setText("");
            cancelButton.setText(getString(R.string.cancel));
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * 取消搜索按钮的监听器.
     */
    private class CancelSearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The button label acts as the mode flag. The text watcher sets it to the search label
            // whenever the box holds text, so the same button either searches or closes the page.
            if (TextUtils.equals(cancelButton.getText(), getString(R.string.ng_search))) {
                //点击搜索,隐藏编辑框并显示搜索词
                backupText.setText(searchEditText.getText().toString());

                // The edit box is replaced by backupText showing the query;
                // ShowKeyboardClickListener swaps them back.
                hideViews(searchEditText);
                showViews(backupText);

                startSearch();
                recordTabClick("searchActionClk");
            } else {
                //点击取消,结束此页面
                finish();
            }
        }
    }

    /**
     * 点击背景处,软键盘消失的监听器.
     */
    private class HideKeyboardTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns true, so the event is consumed after the keyboard is hidden.
            Utility.hideInputMethod(BookmarkHistorySearchActivity.this, v);
            return true;
        }
    }

    /**
     * 点击placeholder,弹出软键盘的监听器.
     */
    private class ShowKeyboardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Utility.showInputMethod(BookmarkHistorySearchActivity.this, searchEditText);
            hideViews(backupText);
            showViews(searchEditText);
            // Requesting focus also runs the focus listener if the box did not already have focus,
            // which hides the tab host again.
            searchEditText.requestFocus();
        }
    }

    /**
     * 批量设置View的visibility为gone的方法.
     *
     * @param views 需要隐藏的views
     */
    private void hideViews(View... views) {
        // A varargs call with no arguments passes an empty array, so the loop does nothing; each
        // element must be non-null, since setVisibility is called on it.
        if (views != null) {
            for (View v : views) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 批量设置View的visibility为visible的方法.
     *
     * @param views 需要显示的views
     */
    private void showViews(View... views) {
        // Same rules as hideViews: the array may be empty, but each element must be non-null.
        if (views != null) {
            for (View v : views) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initTabs() {
        tabHost = (BdPagerTabHost) findViewById(R.id.bookmark_search_bdtabhost);
        //if from  Bookmark adapter,not update style of the tab bar
        if (sourceTag.equals("BookmarkActivity")) {
            tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.bookmark)));
            tabHost.selectTab(0);
            tabHost.updateTabStyle(true);
            //this will hide the tab bar
            tabHost.getPagerTabBarContainer().setVisibility(View.GONE);

            //define the adapter of bdTabHost
            BookmarkHistoryPagerAdapter adapter = new BookmarkHistoryPagerAdapter(this, getSupportFragmentManager());
            // The second argument is the starting page, here always 0.
            tabHost.setPagerAdapter(adapter, 0);
            return;
        }

        // History mode adds two tabs and uses BookmarkSearchPagerAdapter instead.
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.tab_history_search)));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.tab_history_browse)));


        Resources resources = getResources();

        tabHost.setTabTextSize(resources.getDimensionPixelSize(R.dimen.dimens_14dp));

        tabHost.setTabIndicator(resources.getColor(R.color.bookmark_tab_indicator), 0.3f, resources.getDimension(R.dimen.bookmark_tab_indicator_height));

        tabHost.setTabTextColor(resources.getColorStateList(R.color.common_tab_item_textcolor));

        tabHost.setBoldWhenSelect(true);

        tabHost.setDividerBackground(resources.getColor(R.color.bookmark_history_group_pressed));

        tabHost.setDividerVisible(true);

        tabHost.setBackgroundColor(resources.getColor(R.color.bookmark_tabhost_bg));

        tabHost.setTabBarBackgroundColor(resources.getColor(R.color.white));

        tabHost.updateTabStyle(true);

        //define the adapter of bdTabHost
        BookmarkSearchPagerAdapter adapter = new BookmarkSearchPagerAdapter(this, getSupportFragmentManager());

        // Example: an extra "key_tab_selected" of 1 opens the second tab, and without the extra
        // page 0 opens.
        if (this.getIntent() != null) {
            selectedTab = this.getIntent().getIntExtra("key_tab_selected", 0);
        }
        tabHost.setPagerAdapter(adapter, selectedTab);
    }

    /**
     * 记录统计.
     *
     * @param value 统计事件值
     */
    private void recordTabClick(String value) {
        // The event category is "FavtabClk" in bookmark mode and "HistabClk" otherwise, with the
        // given value such as "searchActionClk".
        BookmarkStatistics.reportPageEvent(value, sourceTag.equals("BookmarkActivity") ? "FavtabClk" : "HistabClk");
    }


    /**
     * 返回工具栏类型.
     *
     * @return 工具栏样式
     */
    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    /**
     * 获取工具栏的菜单类型
     */
    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * 获取工具栏菜单的统计来源.
     */
    @Override
    protected String getToolBarMenuStatisticSource() {
        return "BookmarkHistorySearchActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting through the view runs the task on the main thread 200 ms after resume, so the
        // keyboard is requested once the screen is back in front.
        searchEditText.postDelayed(new ShowInputMethodTask(this), 200);
    }

    @Override
    public void onNightModeChanged(boolean isNightModeOn) {
        super.onNightModeChanged(isNightModeOn);
        // Colors are reapplied from resources, so the page follows the new night-mode setting.
        setPageResources();
    }

    private void setPageResources() {
        // Each view is null-checked, so views not yet bound by initViews or initTabs are skipped.
        if (mRootView != null) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if(searchRootView != null) {
            searchRootView.setBackground(getResources().getDrawable(R.drawable.bookmark_history_search_sug_bg));
        }
        if (tabHost != null){
            // Runs in both modes, so in bookmark mode it also applies the indicator and colors
            // that initTabs skipped there; the tab text size and bold setting are set only in
            // initTabs.
            tabHost.setTabIndicator(getResources().getColor(R.color.bookmark_tab_indicator), 0.3f, getResources().getDimension(R.dimen.bookmark_tab_indicator_height));
            tabHost.setDividerBackground(getResources().getColor(R.color.bookmark_history_group_pressed));
            tabHost.setBackgroundColor(getResources().getColor(R.color.bookmark_tabhost_bg));
            tabHost.setTabBarBackgroundColor(getResources().getColor(R.color.white));
            tabHost.setTabTextColor(getResources().getColorStateList(R.color.common_tab_item_textcolor));
            tabHost.updateTabStyle(true);
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(getResources().getColorStateList(R.color.bookmark_search_text_color_selector));
        }
        if (verticalLine != null) {
            verticalLine.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
        }

        if (searchEditText != null) {
            searchEditText.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
            searchEditText.setHintTextColor(getResources().getColor(R.color.bookmark_search_his_sug));
        }
        if(backupText != null) {
            backupText.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
            backupText.setHintTextColor(getResources().getColor(R.color.bookmark_search_his_sug));
        }
    }
}
