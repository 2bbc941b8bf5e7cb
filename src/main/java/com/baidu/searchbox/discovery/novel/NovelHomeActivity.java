/*
 * Runs the novel home screen: a pager tab host with five tabs (bookshelf, male, female, rank,
 * sort), backed by a list of tab objects whose index equals the tab position. onCreate prepares
 * the browser and handles command and text-file intents, then initView builds the title bar and
 * the tabs; initTabs reads the launch intent to pick the opening tab and the source reported to
 * statistics. Lifecycle and night-mode callbacks fan out to the tab list, and page-selection
 * callbacks move the selected state between tabs while tracking currentTab. A broadcast receiver
 * and two sticky event-bus subscriptions are registered in onCreate and released in onDestroy.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.readersdk.utils.ReaderTimeLogger;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.cache.ClassicSentenceCache;
import com.baidu.searchbox.discovery.novel.cache.ExploreWordCache;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.tab.NovelBaseTab;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelChoosenTab;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.tab.NovelRankTab;
import com.baidu.searchbox.discovery.novel.tab.NovelSortTab;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.PluginPaperViewerActivity;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.NovelFileUtils;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookCounts;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小说主页
 */
public class NovelHomeActivity extends NativeBottomNavigationActivity implements BdPagerTabHost.OnPageChangeListener {
    /**
     * Used to turn on/off debug log.
     */
    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "NovelHomeActivity";
    /**
     * Key inside the "param" JSON extra that names the launch source; initTabs reads the same key
     * as a literal string.
     */
    private static final String NOVEL_HOME_SOURCE_KEY = "fromaction";
    public BdActionBar mTitleBar;
    /**
     * PagerTabHost of novel tab
     */
    public BdPagerTabHost tabHost;

    public int initialTab = 0;

    /**
     * Same object as element 0 of tabFragments, kept with its concrete type so shelf-specific
     * calls need no cast.
     */
    public NovelBookShelfTab bookshelfTab;

    /**
     * Order must match the titles added in initTabs and the NovelTabs ordinals, because currentTab
     * and page positions index straight into this list.
     */
    public ArrayList<NovelBaseTab> tabFragments;
    /**
     * Makes onPageSelected parse the "param" extra only on its first call; later calls report with
     * the stored fromAction and position + 1000.
     */
    public boolean statReported;
    public NovelCardReceiver cardReceiver;

    /**
     * Source name for statistics; stays "novel" unless the "param" JSON carries a "fromaction"
     * value.
     */
    public String fromAction = "novel";
    /**
     * Static, so it is shared by every instance: set at the end of onResume and cleared at the end
     * of onPause.
     */
    public static boolean activityResumed = false;

    /**
     * Static record of the last value passed to setPagerTouchEnabled.
     */
    public static boolean pagerTouchEnabled = true;

    public Handler uiHandler = new NovelHomeHandler(this) ;

    /**
     * Passing false makes the view pager call requestDisallowInterceptTouchEvent(true), so its
     * parent views stop intercepting its touch events. tabHost is null until initView runs, so
     * this must not be called earlier.
     */
    public void setPagerTouchEnabled(boolean pagerTouchEnabled) {
        NovelHomeActivity.pagerTouchEnabled = pagerTouchEnabled;
        tabHost.getViewPager().requestDisallowInterceptTouchEvent(!pagerTouchEnabled);
    }

    /**
     * Ordinals double as tab positions, and position + 1000 is the page type code reported to
     * statistics, e.g. RANK is 3 and reports 1003.
     */
    public static enum NovelTabs {
        BOOKSHELF, MALE, FEMALE, RANK, SORT
    }
    /**
     * -1 means no tab has been selected yet; onPageSelected skips the unselect call while it is
     * negative.
     */
    public int currentTab = -1;

    /**
     * True when the launch intent carried key_novel_from_params or a "tab" value in range; the
     * requested tab then opens even on first run, and the tab introduction is not shown.
     */
    public boolean hasExtraParams = false;

    /**
     * Copies the bundle into the intent as extras; initTabs later reads key_novel_from_params,
     * from, key_from_activity and param from them.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.putExtras(bundle);
        Utility.startActivitySafely(context, intent);
    }

    /**
     * Order matters: the tab host must exist before the tabs, which receive it; tabFragments must
     * be filled before initTabs, which may call into element 0; and the introduction check must
     * follow initTabs, which sets hasExtraParams.
     */
    public void initView() {
        tabHost = new BdPagerTabHost(this);
        setContentView(tabHost);

        mTitleBar = getBdActionBar();
        initTitleBar();

        ReaderTimeLogger.registerTag("access_bookshelf", "access_bookshelf");
        ReaderTimeLogger.recordStart("access_bookshelf");
        if (DEBUG) {
            Log.i(TAG, "onCreateContentView");
        }

        // Each tab is added at the index of its NovelTabs ordinal: bookshelf 0, male 1, female 2,
        // rank 3, sort 4.
        tabFragments = new ArrayList<NovelBaseTab>();

        bookshelfTab = new NovelBookShelfTab(this);
        bookshelfTab.setPagerTabHost(tabHost);
        tabFragments.add(bookshelfTab);
        tabFragments.add(new NovelChoosenTab(this, NovelTabs.MALE, tabHost));
        tabFragments.add(new NovelChoosenTab(this, NovelTabs.FEMALE, tabHost));
        tabFragments.add(new NovelRankTab(this));
        tabFragments.add(new NovelSortTab(this));
        initTabs();
        // Applies the current night mode once the tab host and tabs exist, so colors match before
        // the first frame.
        onNightModeChanged(NightModeHelper.isNightMode());

        if (!hasExtraParams && !NovelUtility.isTabIntroduceShown()) {
            showIntroduce();
        }
        // fromAction was set by initTabs from the "param" JSON; feed-originated sources and the
        // default source skip the new-user guide.
        if (!"feedtabnovel".equals(fromAction) && !"feednovelerror".equals(fromAction) && !"feednovelna_shelf".equals(fromAction) && !NovelStatistics.defaultSource.equals(fromAction)) {
            if (NovelNewUserBonusRequest.shouldShowGuide()) {
                //进入小说页面展示新手引导
                Utility.runOnUiThread(new NovelGuideRunnable(this), 500);
            }
        }
        StatisticsHelper.onEvent(this.getApplicationContext(), "015513");
    }

    /**
     * Builds an introduction overlay with its own view pager and a row of dots, and adds it
     * directly to the window's decor view so it covers the whole screen, action bar included.
     */
    private void showIntroduce() {
        View v = LayoutInflater.from(this).inflate(R.layout.novel_tab_introduce, null);
        ViewPager vp = (ViewPager) v.findViewById(R.id.novel_tab_introduce_viewPager);
        ViewGroup container = (ViewGroup) v.findViewById(R.id.novel_tab_introduce_dots);
        List<View> pages = new ArrayList<View>(2);
        View page1 = LayoutInflater.from(this).inflate(R.layout.novel_tab_introduce_page1, null);
        ImageView signInBg = (ImageView) page1.findViewById(R.id.novel_tab_introduce_sign_in_bg);
        // Posted so the runnable runs after the image view is attached and laid out, when its
        // position can be read.
        signInBg.post(new TabIndicatorPositionRunnable(this, signInBg));

        // One dot per page: the first gets the dot drawable and the rest dot_current; the listener
        // receives the same array to restyle the dots as pages change.
        ImageView[] imageViews = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            imageViews[i] = new ImageView(this);
            imageViews[i].setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.dimens_5dp), (int) getResources().getDimension(R.dimen.dimens_5dp)));
            if (i == 0) {
                imageViews[i].setBackground(getResources().getDrawable(R.drawable.dot));
            } else {
                imageViews[i].setBackground(getResources().getDrawable(R.drawable.dot_current));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Left and right margins of 8dp each put 16dp between neighbouring dots.
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dimens_8dp);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimens_8dp);
            container.addView(imageViews[i], layoutParams);
        }
        vp.addOnPageChangeListener(new DotIndicatorPageListener(this, imageViews));
        vp.setAdapter(new TabPagerAdapter(pages));
        ((ViewGroup) getWindow().getDecorView()).addView(v);
    }

    /**
     * Adapter over a fixed list of prebuilt views; the page object for each position is the View
     * itself, which is why isViewFromObject compares identity. A null list yields zero pages.
     */
    public static class TabPagerAdapter extends PagerAdapter {
        public List<View> mViews;

        public TabPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews == null ? 0 : mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view is added and returned, so isViewFromObject later recognises it as this
            // page's object.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position instead of using object; both refer to the same view.
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shows a full-window notice of beans gained, then stores status 200 under
     * key_novel_sign_status. It returns early while the activity is finishing, so no view is added
     * to a window being torn down.
     */
    void showSignConfirm(BookCounts post) {
        if (isFinishing()) {
            return;
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.novel_sign_confirm, null);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int statusHeight = Utility.getStatusBarHeight(this);
        // A top margin equal to the status bar height keeps the overlay from being drawn under the
        // status bar.
        flParams.topMargin = statusHeight;

        view.setLayoutParams(flParams);
        TextView tip = (TextView) view.findViewById(R.id.gain_bean_tip);
        // Html.fromHtml lets markup in the string resource style the added count.
        tip.setText(Html.fromHtml(getString(R.string.novel_gain_bean_tip, post.getAddedCount())));
        TextView nums = (TextView) view.findViewById(R.id.gain_bean_nums);
        nums.setText(getString(R.string.novel_gain_bean_nums, post.getTotalCount(), post.getRemovedCount()));
        ((ViewGroup) getWindow().getDecorView()).addView(view);
        view.findViewById(R.id.confirm).setOnClickListener(new ViewRemoveOnClickListener(this, view));
        PreferenceUtils2.setInt("key_novel_sign_status", 200);
    }

    /**
     * Sets the title and its color, a back handler on the left zone, and two image buttons on the
     * right (zone 1 search, zone 2 personal entry); the right text zone stays hidden.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(R.string.discovery_novel);
        mTitleBar.setTitleColor(R.color.novel_title_text_color);
        mTitleBar.setLeftZoneOnClickListener(new NovelHomeBackClickListener(this));
        mTitleBar.setRightTxtZone1Visibility(View.GONE);

        mTitleBar.setRightImgZone2Src(R.drawable.action_bar_novel_person_selector);
        mTitleBar.setRightImgZone2Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone2OnClickListener(new PersonalEntryClickListener(this));
        mTitleBar.setRightImgZone1Src(R.drawable.action_bar_novel_search_selector);
        mTitleBar.setRightImgZone1Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone1OnClickListener(new NovelSearchClickListener(this));
        mTitleBar.setLeftFirstViewVisibility(false);

        showActionBar(true);
        showActionBarShadow(false);
    }


    /**
     * Initialize the tabs
     */
    private void initTabs() {
        // Becomes 1 when the launch carries key_novel_from_params, which forces the bookshelf as
        // the default tab further down.
        int bookshelfHome = 0;
        // Page type code for statistics: 1000 is the bookshelf and 1001 the male tab; a "tab"
        // value in the "param" JSON overrides it.
        int typeTab = NovelTabs.BOOKSHELF.ordinal();
        tabHost.setDividerBackground(getResources().getColor(R.color.novel_color_e6e6e6));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.novel_bookshelf)));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.novel_male)));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.novel_female)));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.novel_rank)));
        tabHost.addTab(new PagerTabItem().setTitle(getString(R.string.novel_category)));
        tabHost.setBoldWhenSelect(true);


        // First selection, made before the adapter is attached; the final selection happens at the
        // end of this method.
        tabHost.selectTab(NovelTabs.BOOKSHELF.ordinal());
        tabHost.setTabBarHeight(getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));
        tabHost.setPageIndicatorDrawable(R.drawable.novel_tab_indicator);
        tabHost.setIndicatorVisible(true);
        tabHost.setTabTextColor(getResources().getColorStateList(R.color.novel_tab_item_color));
        tabHost.setTabTextSize((int) getResources().getDimension(R.dimen.pager_tab_item_textsize));
        tabHost.setTabBarBackground(R.drawable.novel_tab_selector_new);
        // Laid out after all styling so the bar is measured with its final height, text size and
        // indicator.
        tabHost.layoutTabs();
        tabHost.invalidate();
        // Tab-bar clicks now arrive at onTabSelected.
        tabHost.setTabChangeListener(this);

        NovelTabPagerAdapter novelTabPagerAdapter = new NovelTabPagerAdapter(this);

        hasExtraParams = false;

        Intent intent = getIntent();
        String fromTag = null;
        if (intent != null) {
            String params = intent.getStringExtra("key_novel_from_params");
            fromTag = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(params)) {
                hasExtraParams = true;
                bookshelfHome = 1;
            }
            // Without launch params and without any downloads the reported page is the male tab
            // (1001); otherwise the bookshelf (1000). Example: no params and one download gives
            // 1000.
            if (bookshelfHome == 0 && !hasDownloads()) {
                hasExtraParams = false;
                typeTab = 1001;
            } else {
                typeTab = 1000;
            }
            String mFromActivity = intent.getStringExtra("key_from_activity");

            // Source and tab come from "param" unless the caller was the novel detail activity,
            // which always reports source "novel". A missing or malformed "param" ends in the
            // catch and keeps the defaults.
            if (TextUtils.isEmpty(mFromActivity) || !TextUtils.equals(mFromActivity, "DiscoveryNovelDetailActivity")) {
                try {
                    JSONObject jsonObj = new JSONObject(intent.getStringExtra("param"));
                    if (jsonObj != null) {
                        if (jsonObj.has("fromaction")) {
                            fromAction = jsonObj.getString("fromaction");
                        }
                        if (jsonObj.has("tab")) {
                            typeTab = jsonObj.getInt("tab");
                        }
                    }
                } catch (Exception e) {
                    Log.d("stat error", e.toString());
                } finally {
                    // In a finally block, so the bookshelf report is sent whether or not parsing
                    // succeeded, using typeTab as the JSON may have changed it.
                    if (typeTab == 1000) {
                        NovelStatistics.reportHomeTabShow(fromAction, typeTab);
                    }
                }
            } else if (!TextUtils.isEmpty(mFromActivity) && TextUtils.equals(mFromActivity, "DiscoveryNovelDetailActivity")) {
                NovelStatistics.reportHomeTabShow("novel", typeTab);
            }

        }


        // Any non-empty "from" extra resets key_bookshelf_refreshed_time to 0; commit writes it
        // synchronously before the tabs load.
        if (!TextUtils.isEmpty(fromTag)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("key_bookshelf_refreshed_time", 0l);
            editor.commit();
        }
        int defaultTab;
        //第三方跳转进入小说页的
        if (bookshelfHome != 0) {
            defaultTab = NovelTabs.BOOKSHELF.ordinal();
        } else if (hasDownloads()) {
            defaultTab = NovelTabs.BOOKSHELF.ordinal();
        } else {
            defaultTab = NovelTabs.MALE.ordinal();
        }
        tabHost.setPagerAdapter(novelTabPagerAdapter, defaultTab);
        int position = defaultTab;


        // The "tab" value is a page code, so subtracting 1000 gives a position: "1003" becomes 3
        // (rank) and is accepted, while "5" becomes -995 and is ignored. An absent or non-numeric
        // value makes Integer.valueOf throw, which the catch absorbs, keeping the default.
        if (getIntent() != null && getIntent().hasExtra("param")) {
            try {
                String json = getIntent().getStringExtra("param");
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj != null) {
                    String t = jsonObj.optString("tab");
                    Integer tab = Integer.valueOf(t) - 1000;
                    int count = tabHost.getTabCount();
                    if (tab >= 0 && tab < count) {
                        hasExtraParams = true;
                        position = tab;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On a first run (introduction not yet shown) with no accepted params, the male tab opens
        // regardless of downloads.
        if (hasExtraParams || NovelUtility.isTabIntroduceShown()) {
            currentTab = position;
        } else {
            currentTab = NovelTabs.MALE.ordinal();
        }

        // When the bookshelf opens first, its flow starts and read-flow history is fetched.
        if (currentTab == 0) {
            ((NovelBookShelfTab) tabFragments.get(currentTab)).beginFlow();
            ReadFlowManager.getInstance().fetchReadFlowHistory(true);
        }

        tabHost.selectTab(currentTab);
    }


    /**
     * PagerTabHost将Viewpager的滑动事件委托展示了出来
     */
    public void onTabSelected(int position) {
        if (position != NovelTabs.BOOKSHELF.ordinal() && (tabFragments != null && tabFragments.size() > 0)) {
            //如果切换的是本身，则直接刷新当前Tab
            if (position == currentTab) {
                tabFragments.get(currentTab).onTabReload();
            } else {
                NovelBaseTab tab = tabFragments.get(position);
                int num = Math.abs(currentTab - position);
                if (tab != null) {
                    scheduleTabRefresh(tab, num);
                }
            }
        }
    }

    /**
     * The delay is 300 ms per tab crossed: moving from position 1 to 4 waits 900 ms. Posting to
     * the main looper keeps the refresh on the UI thread.
     */
    public void scheduleTabRefresh(final NovelBaseTab tab, final int num) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new TabViewRefreshRunnable(this, tab), num * 300);
    }

    /**
     * True only when the download query returns at least one row; a null or empty cursor gives
     * false, and the cursor is closed on both paths.
     */
    public boolean hasDownloads() {
        boolean ret = false;
        SearchBoxDownloadControl downloadControl = SearchBoxDownloadControl.getInstance(this.getApplicationContext());

        Cursor c = downloadControl.queryDownloads();

        if (c != null && c.getCount() != 0) {
            Utility.closeSafely(c);
            ret = true;
        } else {
            Utility.closeSafely(c);
        }

        return ret;
    }


    @Override
    public void onResume() {
        super.onResume();
        NovelLog.i(TAG, "onResume");
        // For text-reader intents, switches to the bookshelf when downloads exist, then hands the
        // intent to the text handler. setType(null) also clears the intent's data URI, as
        // Intent.setType documents.
        if (NovelFileUtils.isTextReaderIntent2(this, getIntent())) {
            if (hasDownloads()) {
                boolean hasDownloaded = hasDownloads();
                currentTab =  hasDownloaded ? NovelTabs.BOOKSHELF.ordinal() : NovelTabs.MALE.ordinal();
                tabHost.selectTab(currentTab);
            }
            NovelFileUtils.handleTextIntent2(this, getIntent());
            getIntent().setType(null);
        }
        // Tabs resume before activityResumed is set, so the flag reads false during their
        // onResume.
        resumeTabs();

        NovelHomeActivity.activityResumed = true;

        IntroductionMaskManager.getInstance().postShowIntroduction(1);
    }

    @Override
    public void onDestroy() {
        // Caches are cleared before super.onDestroy; the tabs, managers, receiver and bus
        // subscriptions are released after it.
        ClassicSentenceCache.getInstance(this).clear();
        ExploreWordCache.getInstance(this).clear();
        super.onDestroy();
        if (DEBUG) {
            Log.i(TAG, "onDestroy");
        }
        if (tabFragments != null && tabFragments.size() > 0) {
            for (NovelBaseTab tab : tabFragments) {
                if (tab != null) {
                    tab.onDestroy();
                }
            }
        }
        // Marks the introduction as shown, so later launches skip showIntroduce and initTabs no
        // longer forces the male tab.
        NovelUtility.setTabIntroduceShown(true);
        NovelPayManager.getInstance().destroy();
        unregisterCardReceiver();
        unregisterReadflowListener();
        NovelShelfManager.getInstance().release();
        unregisterEventListeners();
        ReadFlowManager.getInstance().destroy();
    }


    @Override
    public void finish() {
        super.finish();
        // Resets a static flag on the bookshelf tab class; statics outlive this instance, so the
        // next one starts with it false.
        NovelBookShelfTab.refreshed = false;
    }

    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i(TAG, "NovelHomeActivity onPause");
        }
        // Tabs pause before super.onPause, while the activity is still in the resumed state.
        if (tabFragments != null && tabFragments.size() > 0) {
            for (NovelBaseTab tab : tabFragments) {
                if (tab != null) {
                    tab.onPause();
                }
            }
        }
        super.onPause();

        NovelHomeActivity.activityResumed = false;
    }

    @Override
    public void onStop() {
        if (DEBUG) {
            Log.i(TAG, "onStop");
        }
        super.onStop();
        // Tabs stop after super.onStop, the reverse of the order used in onPause.
        stopTabs();
    }

    private void stopTabs() {
        if (tabFragments != null && tabFragments.size() > 0) {
            for (NovelBaseTab tab : tabFragments) {
                if (tab != null) {
                    tab.onStop();
                }
            }
        }
    }

    /**
     * Resumes only tabs attached to the host (isAdded); the tab at currentTab also gets
     * onTabSelected, so the visible tab reruns its selection logic after each resume.
     */
    private void resumeTabs() {
        if (tabFragments != null && tabFragments.size() > 0) {
            for (int i = 0; i < tabFragments.size(); i++) {
                NovelBaseTab tab = tabFragments.get(i);
                if (tab != null && tab.isAdded()) {
                    tab.onResume();
                    if (i == currentTab) {
                        tab.onTabSelected();
                    }
                }
            }
        }
    }

    /**
     * Uses the same isAdded filter, so tabs not yet attached miss this call and must read the mode
     * when they attach.
     */
    private void notifyTabsNightMode(boolean isNight) {
        if (tabFragments != null && tabFragments.size() > 0) {
            for (int i = 0; i < tabFragments.size(); i++) {
                NovelBaseTab tab = tabFragments.get(i);
                if (tab != null && tab.isAdded()) {
                    tab.onNightModeChanged(isNight);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A guarded create returns before initView, leaving tabHost and tabFragments null; the
        // lifecycle loops check tabFragments for null.
        if (ActivityGuard.shouldSkipCreate(this)) {
            return;
        }

        BrowserInitializer.getInstance(this).init();
        // A command extra goes to the bookshelf manager and is removed from the intent so later
        // reads of getIntent in this instance no longer see it.
        String command = getIntent().getStringExtra("commanddata");
        if (!TextUtils.isEmpty(command)) {
            NovelBookShelfManager.getInstance(this.getApplicationContext()).handleCommand(command);
            getIntent().removeExtra("commanddata");
        }
        if (DEBUG) {
            Log.i(TAG, "onCreate");
        }

        // Text files opened from outside are counted as "txt" documents and handled before the
        // tabs are built.
        if (NovelFileUtils.isTextReaderIntent2(this, getIntent())) {
            PluginPaperViewerActivity.reportDocStatistic(getIntent(), "txt");
            NovelFileUtils.handleTextIntent2(this, getIntent());
            getIntent().setType(null);
        }

        initView();

        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        // Each of these three registrations is undone in onDestroy.
        registerCardReceiver();
        registerLoginListener();
        registerReadflowListener();
    }

    /**
     * Listens only for the follow-update action; unregisterCardReceiver sets the field to null, so
     * a second call does nothing.
     */
    public void registerCardReceiver() {
        cardReceiver = new NovelCardReceiver(this.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        registerReceiver(cardReceiver, filter);
    }

    public void unregisterCardReceiver() {
        if (cardReceiver != null) {
            unregisterReceiver(cardReceiver);
            cardReceiver = null;
        }
    }

    public void registerLoginListener() {
        // Sticky subscription keyed by this activity; unregisterEventListeners removes it with the
        // same key.
        RxBus.subscribeSticky(this, NovelLoginEvent.class, new NovelLoginAction(this));
    }

    public void unregisterEventListeners() {
        RxBus.unregister(this);
    }

    public void registerReadflowListener() {
        // Keyed by the string "upload_readflow_event" rather than by this activity, so it must be
        // unregistered with that same string.
        RxBus.subscribeSticky("upload_readflow_event", InterceptHolder.class, new NovelHomeRefreshAction(this));
    }

    public void unregisterReadflowListener() {
        RxBus.unregister("upload_readflow_event");
    }

    /**
     * Empty type that serves only as the event class for the read-flow subscription.
     */
    public static class InterceptHolder {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NovelFileUtils.isTextReaderIntent2(this, getIntent())) {
            PluginPaperViewerActivity.reportDocStatistic(getIntent(), "txt");
            NovelFileUtils.handleTextIntent2(this, getIntent());
            getIntent().setType(null);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the novel switch is on, any key release first dismisses one overlay (the
        // introduction container, then the sign confirm container) and consumes the event; only
        // when neither is present does the key reach the default handling.
        if (NovelUtility.isNovelSwitchOn(getApplicationContext())) {
            ViewGroup container = (ViewGroup) getWindow().getDecorView();
            if (container != null) {
                View v = container.findViewById(R.id.novel_introduce_sign_container);
                if (v != null) {
                    container.removeView(v);
                    return true;
                }
                ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.novel_sign_confirm_container);
                if (viewGroup != null) {
                    container.removeView(viewGroup);
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * OnPageChangeListener接口
     */
    @Override
    public void onPageSelected(int position) {
        Intent intent = getIntent();
        int typePage = position + 1000;
        try {
            if (!statReported) {
                statReported = true;
                JSONObject jsonObj = new JSONObject(intent.getStringExtra("param"));
                if (jsonObj != null) {
                    if (jsonObj.has(NOVEL_HOME_SOURCE_KEY)) {
                        fromAction = jsonObj.getString(NOVEL_HOME_SOURCE_KEY);
                    }
                    if (jsonObj.has("tab")) {
                        typePage = jsonObj.getInt("tab");
                    }
                }
            }

        } catch (Exception e) {
            Log.d("stat error", e.toString());
        }
        NovelStatistics.reportHomeTabShow(fromAction, typePage);
        // Out-of-range positions still get reported but leave currentTab and the tabs unchanged.
        if (tabFragments != null && position >= 0 && position < tabFragments.size()) {
            if (currentTab >= 0) {
                NovelBaseTab baseTab = tabFragments.get(currentTab);
                if (baseTab != null) {
                    baseTab.onTabUnselected();
                }
            }

            NovelBaseTab baseTab = tabFragments.get(position);
            if (baseTab != null) {
                baseTab.onTabSelected();
            }
            currentTab = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        if (DEBUG) {
            Log.d("Night", "onNightModeChanged isNightMode: " + nightMode + " BaseActivity: " + this);
        }
        if (getBdActionBar() != null) {
            getBdActionBar().setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
        }
        notifyTabsNightMode(nightMode);
        if (tabHost != null) {
            if (nightMode) {
                tabHost.setTabTextColor(getResources().getColorStateList(R.color.novel_tab_item_color_night));
            } else {
                tabHost.setTabTextColor(getResources().getColorStateList(R.color.novel_tab_item_color));
            }
            tabHost.setTabBarBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
            tabHost.setDividerBackground(getResources().getColor(R.color.novel_color_e6e6e6));
            tabHost.setPageIndicatorDrawable(R.drawable.novel_tab_indicator);
            tabHost.layoutTabs();

        }
    }

}
