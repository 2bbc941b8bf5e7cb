/*
 * Builds and runs a swipeable row of video channel pages. createView inflates the layout, finds
 * the hosting fragment by tag to get its child FragmentManager, and connects a TabPagerAdapter, a
 * TabViewPager and a SlidingTabLayout to the visible tab list. The lifecycle callbacks register
 * and remove the connectivity receiver and the RxBus subscription, restore the channel from
 * VideoPlayConfig, and load tab data on background threads when the feed tab's flags ask for it.
 * Each page selection moves currentTabIndex into savedTabIndex, and reportPageDuration ends the
 * running pageInTracker with a JSON value for the fragment it was timing. mType switches between
 * the mini-video and video names, and subclasses supply createFragment for tabs that are not RN.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.report.EventTracker;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.FeedTabPagerAdapter;
import com.baidu.searchbox.feed.tab.SlidingTabLayout;
import com.baidu.searchbox.feed.tab.TabViewPager;
import com.baidu.searchbox.feed.tab.base.FeedBaseFragment;
import com.baidu.searchbox.feed.tab.base.RNFeedFragment;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.tabs.HomeTabController.TabClickData;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.ui.common.ScrollerStateListener;
import com.baidu.searchbox.video.play.VideoPlayConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Video tab implementation.
 */
public abstract class VideoTabUI implements ScrollerStateListener, NightModeListener {
    /**
     * Only gates the channel-restore log in restoreChannelSelection; the "& true" leaves it equal
     * to FeedState.GLOBAL_DEBUG.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;
    public boolean pendingLoad = false;
    /** Pointer to the last selected tab index; 0 by default. */
    public int savedTabIndex = 0;
    /** Current/active tab index; 0 by default. */
    public int currentTabIndex = 0;
    /** Whether the tab show report still has to be posted on the first resume. */
    public boolean firstResume = true;
    /** Whether a page-in tracker is started when a page gets selected. */
    public boolean trackingEnabled = true;

    /** The root view. */
    public View mRootView;
    /**
     * These views are looked up once in createView and repainted in onNightModeChanged, which
     * null-checks each one because they stay null until createView has run.
     */
    public ImageView rightShadow;
    public ImageView leftShadow;
    public View rightButtonArea;
    public ImageView rightSearchButton;
    public View bottomLine;
    /** The maintained data adapter. */
    public TabPagerAdapter pagerAdapter;
    public SlidingTabLayout slidingTabs;
    public TabViewPager viewPager;
    /**
     * Tracker timing the page on screen. buildPageInTracker sets it on resume and on page
     * selection, and reportPageDuration nulls it after ending it, so a second report with no new
     * tracker does nothing.
     */
    public EventTracker pageInTracker;
    /** Child fragment manager of the hosting fragment. */
    public FragmentManager childFragmentManager;
    /** Additional receiver used to detect connectivity updates */
    public BroadcastReceiver connectivityReceiver;
    /** Key of the night mode subscription. */
    public Object subscriptionKey = new Object();
    /**
     * A value of 1 picks the mini-video names ("VideoMini", "mini_video"), and any other value
     * picks the video names; it also picks the feed tab from FeedTabUtils.
     */
    public final int mType;

    /**
     * Keeps the two tab indexes, the tracker and the per-fragment channel state in step with the
     * ViewPager's selection.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * The order matters: savedTabIndex takes the old currentTabIndex before
         * reportPageDuration(false) runs, so the report reads the page being left. Example: going
         * from page 1 to page 3 sets saved=1 and current=3, reports fragment 1, then starts a
         * tracker for page 3. If the fragment is null, the old tracker is neither ended nor
         * replaced.
         */
        @Override
        public void onPageSelected(int position) {
            VideoTabTracker.INSTANCE.setCurrentPosition(position);
            // Update the saved tab index to a earlier one firstly.
            savedTabIndex = currentTabIndex;
            // Save the current tab index.
            currentTabIndex = position;
            // Sync the selected channel id to all fragments.
            syncChannelToFragments(position);
            FeedState.getFeedContext().cancelSpeedLog();
            FeedBaseFragment temp = (FeedBaseFragment) pagerAdapter.getFragmentAt(position);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.getChannelId())) {
                    VideoTabTracker.INSTANCE.setCurrentChannelId(temp.getChannelId());
                }
                // Stat the staying time of previous fragment.
                reportPageDuration(false);
                // Check if we should report to server.
                if (!trackingEnabled) return;
                // Start stat for current tab fragment.
                pageInTracker = buildPageInTracker();
                // The new page's empty channel id is posted as a reliability exception of type 12
                // under "feedflow".
                if (TextUtils.isEmpty(temp.getChannelId())) {
                    ReportEvent event = new ReportEvent();
                    event.type = 12;
                    event.description = "getItemAt:ubcPageIn channel id is empty.";
                    ReliabilityStatsManager.createStats("feedflow")
                            .addException(event).submitLastException("333").end();
                }
            }
        }

        /**
         * Forwards the ViewPager scroll state to the fragment at currentTabIndex.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            dispatchScrollState(state);
        }
    }

    /**
     * Builds page fragments from the tabInfos list that it inherits, and adds lookup by tab id and
     * hiding of one page.
     */
    class TabPagerAdapter extends FeedTabPagerAdapter {

        public TabPagerAdapter(FragmentManager fm, ViewPager vp) {
            super(fm, vp);
        }

        /**
         * A tab whose mBundleId and mModuleName are both non-empty becomes an RNFeedFragment, and
         * any other tab goes to the subclass's createFragment. A null tabInfos or a null entry
         * gives a null fragment, and only non-null fragments are passed to setupFragment.
         */
        @Override
        protected Fragment getItem(int index) {
            // Guards against inconsistent data set states.
            Fragment fragment = null;
            if (tabInfos != null) {
                TabInfo tabInfo = tabInfos.get(index);
                if (tabInfo != null) {
                    if (!TextUtils.isEmpty(tabInfo.mBundleId)
                            && !TextUtils.isEmpty(tabInfo.mModuleName)
                            && !TextUtils.isEmpty(tabInfo.mModuleName)) {
                        fragment = RNFeedFragment.newInstance(tabInfo, null);
                    } else {
                        fragment = createFragment(tabInfo);
                    }
                    if (fragment != null) {
                        setupFragment((FeedBaseFragment) fragment, true);
                    }
                }
            }
            return fragment;
        }

        /**
         * Determines the index to the specified tab by ID.
         *
         * @param id the tab ID.
         *
         * @return index to ID or -1 if not found.
         */
        @Override
        public int indexOfTab(String id) {
            // An empty id returns -1 without scanning. Otherwise the first tab whose non-empty mId
            // equals the id wins, so with duplicate ids the lower index is returned.
            if (!android.text.TextUtils.isEmpty(id)) {
                int size = tabInfos.size();
                for (int i = 0; i < size; i++) {
                    TabInfo mi = tabInfos.get(i);
                    if (mi != null && !android.text.TextUtils.isEmpty(mi.mId)
                            && TextUtils.equals(id, mi.mId)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Marks the fragment at the given position as no longer visible.
         *
         * @param position the position of the fragment.
         */
        public void setFragmentHidden(int position) {
            // A page whose fragment has not been created yet is skipped. For a created fragment,
            // both the menu visibility and the user-visible hint are cleared so it stops acting as
            // the shown page.
            Fragment removedF = getFragmentAt(position);
            if (removedF != null) {
                // Remove the select flag from previous fragment.
                FeedBaseFragment preF = (FeedBaseFragment) removedF;
                preF.setMenuVisibility(false);
                preF.setUserVisibleHint(false);
            }
        }
    }

    /**
     * Sets only mType; views, the adapter and the receiver are made later in createView.
     */
    protected VideoTabUI(int type) {
        this.mType = type;
    }

    /** Gives classes outside this one access to the tab event handler. */
    public static void dispatchTabEvent(VideoTabUI ui, TabClickData clickData) {
        ui.handleTabEvent(clickData);
    }

    /**
     * Called by getItem for tabs without an RN bundle and module. Returning null leaves that page
     * without a fragment and skips setupFragment.
     */
    protected abstract Fragment createFragment(TabInfo tabInfo);

    /**
     * Only the first call inflates and wires everything; later calls return the same root. The
     * context must be a FragmentActivity because of the cast below. If any lookup in the chain
     * fails, pagerAdapter stays null, and setSelectedTab, setTabData and the page reports then do
     * nothing.
     */
    public View createView(Context context) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context)
                    .inflate(R.layout.video_tab_ui, null);
            slidingTabs = (SlidingTabLayout) mRootView.findViewById(R.id.sliding_tabs);
            bottomLine = mRootView.findViewById(R.id.feed_tab_bottom_line);
            bottomLine.setBackgroundColor(context.getResources().getColor(R.color.feed_tab_under_line));

            leftShadow = (ImageView) mRootView.findViewById(R.id.shadow_left);
            rightShadow = (ImageView) mRootView.findViewById(R.id.shadow_right);
            leftShadow.setImageDrawable(context.getResources().getDrawable(R.drawable.feed_tab_left_shadow_icon));
            rightShadow.setImageDrawable(context.getResources().getDrawable(R.drawable.feed_tab_right_shadow_icon));

            // Initialize right button area.
            initRightArea(context);
            if (slidingTabs != null) {
                // Channel id of the tab strip: "mini_video" when mType is 1, "video" otherwise.
                slidingTabs.channelId = mType == 1 ? "mini_video" : "video";
            }
            Resources res = context.getResources();
            slidingTabs.setTabMarginRight(res.getDimensionPixelSize(R.dimen.feed_video_tab_margin_right));
            viewPager = (TabViewPager) mRootView.findViewById(R.id.video_viewpager);
            StringBuilder builder = new StringBuilder();
            FragmentManager mFm = ((FragmentActivity) context).getSupportFragmentManager();
            if (mFm != null) {
                // The hosting fragment is looked up under "Main" first, then under the tab's own
                // tag ("VideoMini" or "Video").
                Fragment mainF = mFm.findFragmentByTag("Main");
                if (mainF == null) {
                    mainF = mFm.findFragmentByTag(
                            mType == 1 ? "VideoMini" : "Video");
                }
                if (mainF != null) {
                    childFragmentManager = mainF.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        pagerAdapter = new TabPagerAdapter(childFragmentManager, viewPager);
                        // The adapter gets its tabs before it is attached to the pager, so the
                        // pager's first layout already sees the visible tab list.
                        pagerAdapter.setTabInfos(FeedTabUtils.getFeedTab(mType).getVisibleTabs(context));
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.addOnPageChangeListener(new TabPageChangeListener());
                        viewPager.setAllowedSwipeDirection(TabViewPager.SwipeDirection.ALL);
                        slidingTabs.setViewPager(viewPager);
                        // Runs after the adapter exists, because setTabData does nothing while
                        // pagerAdapter is null.
                        setTabData(FeedState.getFeedContext().getFeedHost());
                    } else {
                        builder.append("null == child mFm.");
                    }
                } else {
                    builder.append("null == mainF.");
                }
            } else {
                builder.append("null == mainFm.");
            }
            // Report with a error message if status error happens.
            if (!TextUtils.isEmpty(builder.toString())) {
                ReportEvent event = new ReportEvent();
                event.type = 16;
                event.description = builder.toString();
                ReliabilityStatsManager.createStats("feedflow")
                        .addException(event).submitLastException("333").end();
            }
            // Set the preselected tab.
            setSelectedTab(2);
            // Add a network change listener.
            connectivityReceiver = new NetworkChangeReceiver(this);
            // Register night-mode listener.
            NightModeHelper.subscribe(subscriptionKey, this);
        }
        return mRootView;
    }

    /**
     * Looks up the right button area and its search icon, then hands the area to the overridable
     * hide step.
     */
    private void initRightArea(Context context) {
        rightButtonArea = mRootView.findViewById(R.id.tab_video_right_button_area);
        rightSearchButton = (ImageView) mRootView.findViewById(R.id.tab_video_right_search);
        rightSearchButton.setImageDrawable(context.getResources().getDrawable(R.drawable.video_tab_search_entry_selector));
        hideRightButtonArea(context, rightButtonArea);
    }

    /**
     * Hides the area, then gives the right shadow new FrameLayout params built from its current
     * ones, anchored bottom-right with no right margin, so it sits at the edge the gone area
     * leaves. The tab strip padding is cleared as well. Subclasses can override this to keep the
     * area visible.
     */
    protected void hideRightButtonArea(Context context, View rightButtonArea) {
        rightButtonArea.setVisibility(View.GONE);
        ImageView rs = (ImageView) mRootView.findViewById(R.id.shadow_right);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rs.getLayoutParams());
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.rightMargin = 0;
        rs.setLayoutParams(params);
        slidingTabs.setPadding(0, 0, 0, 0);
    }

    @Override
    @Deprecated
    public void onViewCreate() {
    }

    @Override
    public void onViewStart() {
    }

    /**
     * Acts as the resume step. Each call registers the receiver again, so it must alternate with
     * onViewPause. unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    @Override
    public void onViewResume() {
        // Register the network receiver.
        if (connectivityReceiver != null) {
            // Listens only for CONNECTIVITY_ACTION, and registers on the application context
            // rather than on the view's context.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            AppRuntime.getAppContext().registerReceiver(connectivityReceiver, filter);
        }
        // Restore channel selection.
        restoreChannelSelection();
        // The tab line runnable is posted so it runs after the tab strip's pending layout.
        // firstResume is cleared only when slidingTabs exists, so a resume without views tries
        // again next time.
        if (firstResume) {
            if (slidingTabs != null) {
                slidingTabs.post(new ShowTabLineRunnable(this));
                firstResume = false;
            }
        }
        // Load the channel data.
        loadChannelData();

        // Starts timing the page shown on resume. onViewPause, onViewStop or the next page
        // change ends it.
        pageInTracker = buildPageInTracker();
        // Resumes the adapter after the tracker is built, so the page it resumes is already being
        // timed.
        if (pagerAdapter != null) {
            pagerAdapter.onResume();
        }
        // Subscribe to sticky tab click events.
        RxBus.subscribeStickyMain(
                this, TabClickData.class, new TabChangeSubscriber(this));
    }

    /**
     * Reads the stored channel and selects its page, falling back to page 0 for an unknown id.
     * Example: an id that is not in the tabs gives -1, which becomes 0; if the pager was on page
     * 2, fragment 2 is hidden first, then page 0 is selected, which fires onPageSelected. An empty
     * channel leaves the page unchanged.
     */
    private void restoreChannelSelection() {
        if (pagerAdapter != null) {
            String channelId = VideoPlayConfig.getChannel();
            if (!TextUtils.isEmpty(channelId)) {
                int position = pagerAdapter.indexOfTab(channelId);
                if (DEBUG) {
                    Log.d("MiniVideoTabUI", "changeChannel: channelId="
                            + channelId + ", postion=" + position);
                }
                if (position < 0) {
                    position = 0;
                }
                if (viewPager != null) {
                    int nowPos = viewPager.getCurrentItem();
                    if (pagerAdapter != null && position != nowPos) {
                        pagerAdapter.setFragmentHidden(nowPos);
                    }
                    viewPager.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * Acts only on a repeat click of this same tab, when fromTab and toTab both equal this tab's
     * name. It then calls updateTabChannel for the current index with "9".
     */
    private void handleTabEvent(TabClickData clickData) {
        if (TextUtils.equals(clickData.fromTab, clickData.toTab)
                && TextUtils.equals(clickData.fromTab,
                mType == 1 ? "VideoMini" : "Video")) {
            if (pagerAdapter != null) {
                pagerAdapter.updateTabChannel(currentTabIndex, "9");
            }
        }
    }

    private void loadChannelData() {
        // Both flags are read on every resume before branching. Each true flag starts its own
        // load, so both loads can run from one call.
        boolean primary = FeedTabUtils.getFeedTab(mType).consumeRefreshFlag();
        boolean sub = FeedTabUtils.getFeedTab(mType).consumeOfflineTipFlag();
        if (primary || sub) {
            if (primary) {
                loadPrimaryData();
            }
            if (sub) {
                loadSecondaryData();
            }
        }
    }

    /**
     * The empty-string item only triggers the chain: TabListLoader runs on an io thread and
     * TabListUpdater gets its result on the main thread.
     */
    private void loadPrimaryData() {
        Observable.just("")
                .subscribeOn(Schedulers.io()).map(new TabListLoader(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TabListUpdater(this));
    }

    /**
     * Same threading as the primary load, with TabListRefresher on io and OfflineTipAction on the
     * main thread.
     */
    private void loadSecondaryData() {
        Observable.just("")
                .subscribeOn(Schedulers.io()).map(new TabListRefresher(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OfflineTipAction(this));
    }

    /**
     * Undoes onViewResume: it pauses the adapter, reports the current page, drops the RxBus
     * subscription and removes the receiver.
     */
    @Override
    public void onViewPause() {
        // Pauses the adapter before the report, then ends the tracker for the page shown now.
        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }
        // Send stats manually to server if paused.
        reportPageDuration(true);
        // Removes the sticky TabClickData subscription that onViewResume made with this object as
        // its key.
        RxBus.unregister(this);
        // Removes the network change receiver.
        if (connectivityReceiver != null) {
            // Mirrors the registration in onViewResume on the same application context.
            AppRuntime.getAppContext().unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onViewStop() {
        // Ends the running tracker without starting a new one. Later reports do nothing until a
        // page change or onViewResume.
        reportPageDuration(true);
    }

    /**
     * Ends any running tracker, drops the child FragmentManager reference, unsubscribes from night
     * mode and resets the VideoTabTracker singleton that onPageSelected writes position and
     * channel to. The receiver is left to onViewPause.
     */
    @Override
    public void onViewDestroy() {
        // Send all ubc stats to server immediately.
        reportPageDuration(true);
        if (childFragmentManager != null) {
            childFragmentManager = null;
        }
        // Un-register night-mode listener.
        NightModeHelper.unsubscribe(subscriptionKey);
        // Reset tab tracer.
        VideoTabTracker.INSTANCE.reset();
    }

    /**
     * Sets the target tab index.
     *
     * @param index a valid index
     */
    public void setSelectedTab(final int index) {
        // No-op until createView has built the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.setPageMode(index);
        }
    }

    /**
     * Sets extra data on the tab adapter.
     *
     * @param dt data used internal.
     */
    public void setTabData(final Object dt) {
        // createView passes the feed host here; before the adapter exists the data is dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setExtraData(dt);
        }
    }

    /**
     * Builds the tracker value as JSON: value is the channel id, source is "rn" when isRn is true
     * and "na" otherwise, plus the session id and token from FeedSessionManager and the feed name
     * for mType. reportPageDuration passes the fragment's isFeedSelected() as isRn. On a
     * JSONException it returns "".
     */
    private String buildUbcValue(final String channelId, final boolean isRn) {
        String pageInfo = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("value", channelId);
            obj.put("source", isRn ? "rn" : "na");
            obj.put("session_id", FeedSessionManager.getInstance().getSessionId());
            obj.put("click_id", FeedSessionManager.getInstance().getToken());
            obj.put("frame_source", FeedTabUtils.getTabFeedName(mType));
            pageInfo = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pageInfo;
    }

    @Override
    public void onNightModeChanged(boolean night) {
        if (slidingTabs != null) {
            slidingTabs.refreshHomepageTheme();
        }
        Resources resources = AppRuntime.getAppContext().getResources();
        if (rightButtonArea != null) {
            rightButtonArea.setBackgroundColor(resources.getColor(R.color.feed_tab_bg_at_homepage));
        }
        if (leftShadow != null) {
            leftShadow.setImageDrawable(resources.getDrawable(R.drawable.feed_tab_left_shadow_icon));
        }
        if (rightShadow != null) {
            rightShadow.setImageDrawable(resources.getDrawable(R.drawable.feed_tab_right_shadow_icon));
        }
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(resources.getColor(R.color.feed_tab_under_line));
        }
    }

    /**
     * Indicates to update the visible hint of the current fragment.
     *
     * @param isVisibleToUser whether the current fragment is visible to the user.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The bounds check keeps a stale currentTabIndex from reaching getFragmentAt, for example
        // after the tab list shrank.
        if (pagerAdapter != null
                && currentTabIndex >= 0
                && currentTabIndex < pagerAdapter.getCount()) {
            Fragment preF = pagerAdapter.getFragmentAt(currentTabIndex);
            if (preF != null) {
                preF.setMenuVisibility(isVisibleToUser);
                preF.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /** Stat the staying time of previous fragment or current fragment. */
    private void reportPageDuration(boolean isCurrent) {
        // If either index is at or past getTabCount, both are reset to 0. Example: with 3 tabs and
        // currentTabIndex 5, both become 0 and fragment 0 is reported. isCurrent picks the current
        // page, and false picks the saved (previous) page.
        FeedBaseFragment temp = null;
        if (pagerAdapter != null) {
            if (currentTabIndex >= pagerAdapter.getTabCount()
                    || savedTabIndex >= pagerAdapter.getTabCount()) {
                currentTabIndex = 0;
                savedTabIndex = 0;
            }
            if (isCurrent) {
                temp = (FeedBaseFragment) pagerAdapter.getFragmentAt(currentTabIndex);
            } else {
                temp = (FeedBaseFragment) pagerAdapter.getFragmentAt(savedTabIndex);
            }
        }
        // The report runs only when both the fragment and a tracker exist. The tracker is ended
        // and nulled, so each tracker is reported at most once.
        if (temp != null && pageInTracker != null) {
            // Stat the staying time of previous fragment.
            pageInTracker
                    .setValueWithDuration(buildUbcValue(temp.getChannelId(), temp.isFeedSelected()));
            pageInTracker.end();
            pageInTracker = null;
            // An empty channel id is still reported with the duration, and it is also posted as a
            // type 12 reliability exception.
            if (TextUtils.isEmpty(temp.getChannelId())) {
                ReportEvent event = new ReportEvent();
                event.type = 12;
                event.description = "getFragmentByPosition:ubcPageIn channel id is empty";
                ReliabilityStatsManager.createStats("feedflow")
                        .addException(event).submitLastException("333").end();
            }
        }
    }

    /**
     * Each call makes a new tracker from the feed context with id "61"; the caller stores it in
     * pageInTracker.
     */
    private EventTracker buildPageInTracker() {
        return FeedState.getFeedContext().createEventTracker(FeedState.getAppContext(),
                "61");
    }

    /**
     * Reads the channel id of the fragment at the given index and passes it to updateLoadingOffset
     * on every FeedBaseFragment the adapter holds. If that fragment is missing, is not a
     * FeedBaseFragment or has an empty channel, nothing is updated.
     */
    private void syncChannelToFragments(int index) {
        if (pagerAdapter != null && viewPager != null) {
            List<Fragment> fragments = pagerAdapter.getFragments();
            if (fragments != null) {
                String channel = "";
                Fragment topFragment = pagerAdapter.getFragmentAt(index);
                if (topFragment instanceof FeedBaseFragment) {
                    channel = ((FeedBaseFragment) topFragment).getChannelId();
                }
                if (!TextUtils.isEmpty(channel)) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment instanceof FeedBaseFragment) {
                            ((FeedBaseFragment) fragment).updateLoadingOffset(channel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Targets the fragment at currentTabIndex, which onPageSelected updates. A null fragment or a
     * missing adapter or pager drops the state.
     */
    private void dispatchScrollState(int state) {
        if (pagerAdapter != null && viewPager != null) {
            FeedBaseFragment f = (FeedBaseFragment) pagerAdapter.getFragmentAt(currentTabIndex);
            if (f != null) {
                f.setScrollOffset(state);
            }
        }
    }
}
