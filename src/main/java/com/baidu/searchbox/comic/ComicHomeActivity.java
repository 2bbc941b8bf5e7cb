/*
 * Runs the comic home screen: a view pager of four tabs with a sliding tab strip, an action bar
 * with a user center button and an optional search button, and a shelf edit mode with a bottom
 * delete bar. The launch intent's "params" JSON sets search visibility, the starting tab and a
 * source tag, and the source is passed into every tab URL and log payload. The shelf fragment and
 * the package's listeners drive edit mode through the public methods and the static accessors at
 * the end. Each index 0 to 3 means the same tab in tabKeys, tabTitles and fragments.
 */
package com.baidu.searchbox.comic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.fragment.ComicShelfFragment;
import com.baidu.searchbox.comic.fragment.ComicWebFragment;
import com.baidu.searchbox.comic.slidingtab.SlidingTabLayout;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.view.FlexibleViewPager;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.config.url.ComicUrlProvider;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicHomeActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAB_SHELF = "shelf";
    public static final String TAB_RECOMMEND = "recommend";
    public static final String TAB_HOT = "hot";

    public RelativeLayout editActionBar;
    public ImageView comicDivider;
    public ImageView homeDivider;
    public PageAdapter pagerAdapter;
    public ComicShelfFragment shelfFragment;
    public TextView selectAllView;
    public TextView cancelView;
    public FlexibleViewPager viewPager;
    /**
     * Filled only by initView, in tabKeys order: index 0 is the native shelf and 1 to 3 are web
     * pages; PageAdapter holds this same list.
     */
    public List<BaseCaptureFragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public SlidingTabLayout slidingTabs;
    public PressedTextView deleteView;
    public boolean showSearch = true;
    public boolean editMode;
    /**
     * -1 means no tab was requested; initView always replaces it with a real index before the
     * pager is shown.
     */
    public int currentTab = -1;
    /**
     * Stays null when the intent is invalid or has no "params" extra, and is then passed as null
     * to the URL and log helpers.
     */
    public String mSource;

    /**
     * The position of a key is its page index, so "hot" means page 2; indexOfTab and reportClick
     * depend on this order.
     */
    public static final String[] tabKeys =
        new String[]{TAB_SHELF, TAB_RECOMMEND, TAB_HOT, "category"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_home_layout);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // Must run before the other two calls, because initActionBar reads showSearch and initView
        // reads currentTab and mSource.
        initIntent();
        initActionBar();
        initView();
        if (DEBUG) {
            showDebugButton();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onNewIntent(intent);
        // Reads a plain "tab" extra rather than the params JSON; a missing or unknown name gives
        // index 0, so such an intent switches to the shelf.
        currentTab = indexOfTab(intent.getStringExtra("tab"));
        viewPager.setCurrentItem(currentTab, false);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Returning here keeps the defaults: search shown, no requested tab, null source.
        if (ActivityGuard.isInvalidIntent(intent)) {
            return;
        }
        String paramsStr = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(paramsStr)) {
            JSONObject paramsObj;
            try {
                paramsObj = new JSONObject(paramsStr);
                String showsearch = paramsObj.optString("showsearch");
                // Only the exact string "0" hides search; a missing key yields "" from optString
                // and keeps it shown.
                if (TextUtils.equals(showsearch, "0")) {
                    showSearch = false;
                }
                String tabStr = paramsObj.optString("tab");
                if (!TextUtils.isEmpty(tabStr)) {
                    // An unknown name maps to 0, so "tab":"foo" opens the shelf and skips the
                    // empty-shelf check in initView.
                    currentTab = indexOfTab(tabStr);
                }
                mSource = paramsObj.optString("source");
                if (TextUtils.isEmpty(mSource)) {
                    mSource = "comicchannel";
                }
                if (DEBUG) {
                    Log.d("ComicHomeActivity","showsearch=" + showSearch + "; tab=" + currentTab + ";source=" + mSource);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void openUserCenter() {
        Intent intent = new Intent();
        // The user center opens in LightBrowserActivityStandard, while search uses
        // LightBrowserActivity; both tag their log payload with the current source.
        intent.setComponent(new ComponentName(this, LightBrowserActivityStandard.class));
        intent.putExtra("url", ComicUrlProvider.getUserCenterUrl());
        intent.putExtra("append", "1");
        intent.putExtra("menumode", "3");
        intent.putExtra("slog", ComicHelper.buildSimpleTimeJson("usercenter", mSource));
        Utility.startActivitySafely(ComicHomeActivity.this, intent);
    }

    private void openSearch() {
        Intent intent = new Intent();
        intent.setClass(ComicHomeActivity.this, LightBrowserActivity.class);
        intent.putExtra("url", ComicUrlProvider.getSearchUrl(mSource));
        intent.putExtra("append", "1");
        intent.putExtra("menumode", "3");
        intent.putExtra("slog", ComicHelper.buildSimpleTimeJson("search", mSource));
        Utility.startActivitySafely(ComicHomeActivity.this, intent);
    }

    private void initActionBar() {
        Resources res = getResources();
        BdActionBar actionBar = getBdActionBar();
        actionBar.setBackgroundColor(getResources().getColor(R.color.white));

        actionBar.setLeftZonesVisibility(View.GONE);
        int scaleSize = (int) res.getDimension(R.dimen.comic_home_usercenter_width);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.outHeight = scaleSize;
        options.outWidth = scaleSize;
        BitmapFactory.decodeResource(res, R.drawable.comic_personal_center, options);
        // The user center button in zone 2 is always enabled and shown; only zone 1 (search)
        // depends on showSearch.
        actionBar.setRightImgZone2Enable(true);
        actionBar.setRightImgZone2Visibility(View.VISIBLE);
        actionBar.setRightImgZone2Src(R.drawable.comic_personal_center);
        actionBar.setRightImgZone2ImageScaleType(ImageView.ScaleType.FIT_XY);
        actionBar.setRightImgZone2OnClickListener(new UserCenterClickListener(this));

        if (showSearch) {
            BitmapFactory.decodeResource(res, R.drawable.comic_search_icon, options);
            actionBar.setRightImgZone1Enable(true);
            actionBar.setRightImgZone1Visibility(View.VISIBLE);
            actionBar.setRightImgZone1ImageSrc(R.drawable.comic_search_icon);
            actionBar.setRightImgZone1ImageScaleType(ImageView.ScaleType.FIT_XY);
            actionBar.setRightImgZone1OnClickListener(new SearchClickListener(this));
        } else {
            actionBar.setRightImgZone1Enable(false);
            actionBar.setRightImgZone1Visibility(View.GONE);
        }
        actionBar.setTitle(getResources().getString(R.string.comic_home_title));
        actionBar.setTitleBarTitleSize(getResources().getDimensionPixelOffset(R.dimen.dimens_16dp));
        showActionBarWithoutLeft();

        showActionBarShadow(false);
    }

    @Override
    protected View onCreateContextActionBar() {
        // selectAllView and cancelView are assigned only here, so enterEditMode,
        // setSelectAllChecked and updateEditBarStyle rely on this having run; openContextActionBar
        // in enterEditMode shows this bar.
        editActionBar = (RelativeLayout) View.inflate(this, R.layout.comic_edit_actionbar, null);
        selectAllView = (TextView) editActionBar.findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(new ShelfSelectAllClickListener(this));
        cancelView = (TextView) editActionBar.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new EditCancelClickListener(this));
        updateEditBarStyle();
        return editActionBar;
    }

    private void initView() {
        // Title order must match tabKeys and the fragment order built below.
        tabTitles.add(getResources().getString(R.string.comic_home_tab_shelf));
        tabTitles.add(getResources().getString(R.string.comic_home_tab_recommend));
        tabTitles.add(getResources().getString(R.string.comic_home_tab_hot));
        tabTitles.add(getResources().getString(R.string.comic_home_tab_category));
        shelfFragment = new ComicShelfFragment();
        Bundle arg = new Bundle();
        // The shelf gets only a log payload; the three web tabs also get a URL.
        arg.putString("slog", ComicHelper.buildSimpleTimeJson(tabKeys[0], mSource));
        shelfFragment.setArguments(arg);
        fragments.add(shelfFragment);
        // Builds pages 1 to 3, choosing the URL by index, for example i = 2 gives the hot URL with
        // log key "hot", and each URL then goes through UrlProcessor.
        for (int i = 1; i < 4; i++) {
            String url = null;
            ComicWebFragment fragment = new ComicWebFragment();
            Bundle args = new Bundle();
            String slog = ComicHelper.buildSimpleTimeJson(tabKeys[i], mSource);
            switch (i) {
                case 1:
                    url = ComicUrlProvider.getRecommendUrl(mSource);
                    break;
                case 2:
                    url = ComicUrlProvider.getHotUrl(mSource);
                    break;
                case 3:
                    url = ComicUrlProvider.getCategoryUrl(mSource);
                    break;
            }
            args.putString("url", UrlProcessor.getInstance(this).processUrl(url));
            args.putString("slog", slog);

            fragment.setArguments(args);
            fragments.add(fragment);
        }

        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabs.setTabViewIds(R.layout.comic_sliding_text, R.id.text);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.black));
        viewPager = (FlexibleViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive, so the web fragments are not torn
        // down and reloaded when the user swipes.
        viewPager.setOffscreenPageLimit(3);
        slidingTabs.setViewPager(viewPager);
        comicDivider = (ImageView) findViewById(R.id.comic_divider);
        homeDivider = (ImageView) findViewById(R.id.comic_home_divider);
        slidingTabs.setOnPageChangeListener(new HomePageChangeListener(this));
        slidingTabs.setOnTabClickListener(new HomeTabSelectListener(this));
        // Without a requested tab, open the recommend tab when the shelf check says so, else the shelf
        if (currentTab != -1) {
            viewPager.setCurrentItem(currentTab, false);
            // Only an explicitly requested tab is logged at startup; the fallback choices below
            // are not.
            reportClick(tabKeys[currentTab]);
        } else if (ComicDao.isShelfEmpty()) {
            viewPager.setCurrentItem(1, false);
            currentTab = 1;
        } else {
            viewPager.setCurrentItem(0, false);
            currentTab = 0;
        }
        deleteView = (PressedTextView) findViewById(R.id.tv_delete);
        // Hidden until enterEditMode shows it.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new DeleteClickListener(this));

        // Applies the colors that onNightModeChanged applies again later.
        init();
    }

    private void reportClick(String tab) {
        // Logs a channel click event whose last argument is the tab key, such as "recommend".
        ComicHelper.logChannelStat("436", "click", null, tab);
    }

    /**
     * Returns the activity's own fragment instances; getItem answers null outside 0..size-1, and
     * titles are read from tabTitles by the same index.
     */
    class PageAdapter extends FragmentPagerAdapter {
        public List<BaseCaptureFragment> fragments;

        public PageAdapter(FragmentManager fm, List<BaseCaptureFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            if (null != fragments && position >= 0 && position < fragments.size()) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Turns off pager swiping and tab touches so the user stays on the shelf while selecting,
     * clears select-all and shows the delete bar.
     */
    public void enterEditMode() {
        this.editMode = true;
        selectAllView.setSelected(false);
        viewPager.setCanScroll(false);
        openContextActionBar(false);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setTextColor(getResources().getColor(R.color.comic_home_delete_color));
        deleteView.setBackgroundColor(getResources().getColor(R.color.color_1a1a1a));
        slidingTabs.removeTabTouchListeners();
    }

    /**
     * Undoes enterEditMode step by step and also tells the shelf fragment to leave its own edit
     * state.
     */
    public void exitEditMode() {
        this.editMode = false;
        viewPager.setCanScroll(true);
        selectAllView.setSelected(false);
        closeContextActionBar(false);
        deleteView.setVisibility(View.GONE);
        if (shelfFragment != null) {
            shelfFragment.exitEditMode();
        }
        slidingTabs.addTabTouchListeners();
    }

    /**
     * -1 leaves the bar as it is; 0 or below shows the plain label and disables it; 3 shows the
     * label followed by "（3）" and enables it.
     */
    public void updateDeleteCount(int count) {
        if (count != -1) {
            if (count <= 0) {
                deleteView.setText(getResources().getString(R.string.comic_shelf_delete));
                deleteView.setEnabled(false);
            } else {
                deleteView.setText(getResources().getString(R.string.comic_shelf_delete) + "（" + count + "）");
                deleteView.setEnabled(true);
            }
        }
    }

    /**
     * Moves to page 1, the recommend tab; unlike the other tab switches here it does not pass
     * false as a second argument.
     */
    public void showRecommendTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * A linear scan over tabKeys, calling equals on the key, so a null name simply fails to match;
     * no match returns 0, the shelf.
     */
    private int indexOfTab(String tab) {
        for (int i = 0; i < tabKeys.length; i++) {
            if (tabKeys[i].equals(tab)) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectAllChecked(boolean selected) {
        selectAllView.setSelected(selected);
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Reads the colors and the edit bar drawables from resources again so that they follow the
        // new mode.
        super.onNightModeChanged(isNightMode);
        init();
        updateEditBarStyle();
    }

    private void init() {
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.color_black));
        deleteView.setBackgroundColor(getResources().getColor(R.color.color_1a1a1a));
        homeDivider.setBackgroundColor(getResources().getColor(R.color.comic_divider_color));
        deleteView.setTextColor(getResources().getColor(R.color.comic_home_delete_color));
        slidingTabs.setBackgroundColor(getResources().getColor(R.color.comic_white));
        comicDivider.setBackgroundColor(getResources().getColor(R.color.comic_divider_color));
    }

    private void updateEditBarStyle() {
        editActionBar.setBackgroundColor(getResources().getColor(R.color.comic_white));
        selectAllView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.comic_bar_sel_selector), null, null, null);
        selectAllView.setTextColor(getResources().getColor(R.color.color_2A2A31));
        cancelView.setTextColor(getResources().getColor(R.color.color_2A2A31));
    }

    /**
     * Debug builds only: adds a red text button in the bottom-right corner over the content, and
     * its click is handled by LoadDataClickListener.
     */
    private void showDebugButton() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        TextView t = new TextView(this);
        t.setPadding(10, 10, 10, 10);
        t.setBackgroundResource(R.color.red);
        t.setText(getResources().getText(R.string.comic_delete_buy_record));

        ComicHomeActivity.this.getWindow().addContentView(t, params);

        t.setOnClickListener(new LoadDataClickListener(this));
    }

    // Accessors used by the listeners and runnables of this package.
    public static boolean isEditMode(ComicHomeActivity owner) {
        return owner.editMode;
    }

    public static void setCurrentTab(ComicHomeActivity owner, int value) {
        // Only records the index; it does not move the pager.
        owner.currentTab = value;
    }

    public static int getCurrentTab(ComicHomeActivity owner) {
        return owner.currentTab;
    }

    public static ComicShelfFragment getShelfFragment(ComicHomeActivity owner) {
        // May return null only before initView has run.
        return owner.shelfFragment;
    }

    public static TextView getSelectAllView(ComicHomeActivity owner) {
        return owner.selectAllView;
    }

    public static void invokeReportClick(ComicHomeActivity owner, String tab) {
        owner.reportClick(tab);
    }

    public static void invokeOpenSearch(ComicHomeActivity owner) {
        owner.openSearch();
    }

    public static void invokeOpenUserCenter(ComicHomeActivity owner) {
        owner.openUserCenter();
    }
}
