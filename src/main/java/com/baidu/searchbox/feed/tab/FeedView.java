/*
 * Builds and drives a pager of feed channel pages, whose fragments live in the child fragment
 * manager of a fragment tagged "Main" or, failing that, "Feed". The field flowState records the
 * home state (1) or the channel state (2), and each state has its own EventTracker. A tracker is
 * started on a state change, on resume and on page selection, and is ended with JSON flow
 * parameters on the next state change, pause, stop or destroy. TabController.INSTANCE holds the
 * current position and channel id: the page listener writes them, and most other methods read
 * them. createView must run first, since later calls reach viewPager and tabAdapter through it.
 * setUserVisibleHint routes to onViewResume or onViewPause, which pair an RxBus sticky
 * subscription with its unregister. The TTS callbacks find pages by tab id.
 */
package com.baidu.searchbox.feed.tab;

import com.baidu.searchbox.feed.template.interfaces.ProgressCallback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.report.EventTracker;
import com.baidu.searchbox.feed.tab.base.FeedBaseFragment;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.callback.flow.TtsDispatcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsResultCallback;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.ui.DrawerContainer;
import com.baidu.searchbox.ui.common.ScrollerStateListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed View .
 */
public class FeedView implements TtsResultCallback, TtsDispatcher, ScrollerStateListener {
    /**
     * Gates the Log calls in this class; ANDing with true leaves it equal to
     * FeedState.GLOBAL_DEBUG.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;
    /**
     * Created lazily by createView and null until then, which is why most methods check it first.
     */
    public TabViewPager viewPager;
    public boolean initialized = false;
    /**
     * Position held before the latest onPageSelected. endFlowEvent uses it when resetIfDirty is
     * false, so the tracker being ended is credited to the page being left; it is reset to 0 when
     * it falls outside the tab count.
     */
    public int lastPosition = 0;
    /**
     * initTabStrip enables the sliding tab strip only while this is true, and clears it once a
     * host with a tab strip has been seen.
     */
    public boolean firstShow = true;
    // 1: home state, 2: channel state.
    public int flowState = 1;
    /**
     * Set when a channel refresh is deferred, and cleared when onViewResume performs it.
     */
    public boolean pendingChannelRefresh = false;
    /**
     * Written by setUserVisibleHint; onViewResume starts nothing while this is false.
     */
    public boolean userVisible = true;
    /**
     * Tracker for state 1. It is set to null once ended, so endFlowEvent never ends the same
     * tracker twice.
     */
    public EventTracker homeFlowEvent;
    /**
     * Tracker for state 2, with the same null-after-end rule as homeFlowEvent.
     */
    public EventTracker tabFlowEvent;
    /**
     * Child manager of the host fragment, which owns the page fragments; onViewDestroy drops the
     * reference.
     */
    public FragmentManager childFragmentManager;
    /**
     * Receives page-scroll progress through dispatchScrollChanged; it may stay null, in which case
     * progress is not reported.
     */
    public ProgressCallback scrollListener;

    /**
     * Stays null when createView cannot reach a child fragment manager; in that case viewPager
     * still exists but has no adapter.
     */
    public FeedTabPagerAdapter tabAdapter;

    /**
     * Builds the pager only once, and later calls return the same instance. The context is cast to
     * FragmentActivity and, on failure, to Activity, so it must be an activity. Each failed lookup
     * step appends its reason to tempMsg.
     */
    public View createView(Context context) {
        if (viewPager == null) {
            viewPager = new TabViewPager(context);
            viewPager.setId(R.id.feed_viewpager);
            // Stays empty on success; any text here means one lookup step failed.
            StringBuilder tempMsg = new StringBuilder("");
            FragmentManager mainFm = ((FragmentActivity) context).getSupportFragmentManager();
            if (mainFm != null) {
                Fragment fragment = mainFm.findFragmentByTag("Main");
                if (fragment == null) {
                    // Fallback tag, used only when no "Main" fragment is found.
                    fragment = mainFm.findFragmentByTag("Feed");
                }
                if (fragment != null) {
                    childFragmentManager = fragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        tabAdapter = new FeedTabPagerAdapter(childFragmentManager, viewPager);
                        // The tab list is set before the adapter is attached. setFeedData comes
                        // last because it only takes effect once tabAdapter exists.
                        tabAdapter.setTabInfos(FeedState.getFeedContext().getTabDataManager().getVisibleTabs(context));
                        viewPager.setAdapter(tabAdapter);
                        viewPager.addOnPageChangeListener(new PageChangeListener());
                        setFeedData(FeedState.getFeedContext().getFeedHost());
                    } else {
                        tempMsg.append("null == child mFm.");
                    }
                } else {
                    tempMsg.append("null == fragment.");
                }
            } else {
                tempMsg.append("null == mainFm.");
            }
            // A stat record is written only on failure, with JSON {"data": reasons}; whether the
            // activity is finishing is added to the reasons.
            if (!TextUtils.isEmpty(tempMsg.toString())) {
                JSONObject errJo = new JSONObject();
                try {
                    if (((Activity) context).isFinishing()) {
                        tempMsg.append("Activity is Finishing.");
                    }
                    errJo.put("data", tempMsg.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedState.getFeedContext().addStatRecord("FeedView", "adapter", errJo.toString());
            }
        }
        return viewPager;
    }

    /**
     * Dereferences viewPager directly, so it needs createView to have run.
     */
    public void setSwipeEnabled(boolean enabled) {
        if (enabled) {
            viewPager.setAllowedSwipeDirection(TabViewPager.SwipeDirection.ALL);
        } else {
            viewPager.setAllowedSwipeDirection(TabViewPager.SwipeDirection.NONE);
        }
    }

    /**
     * 请优先使用此方法获取viewpager.
     */
    public TabViewPager getViewPager() {
        // Returns null before createView.
        if (viewPager != null) {
            return viewPager;
        }
        return null;
    }

    /**
     * Handle home pane change.
     *
     * @param tabHost the host
     */
    public void onHomeState(FeedTabHost tabHost) {
        // Only on a transition into state 1 does this reset the shared position to 0, jump to page
        // 0 without animation and tell that page onModeTop. Tracker handling below runs on every
        // call.
        if (viewPager != null && flowState != 1) {
            flowState = 1;
            TabController.INSTANCE.setCurrentPosition(0);
            TabController.INSTANCE.setHomeState(0);
            viewPager.setCurrentItem(0, false);
            // Read back after setCurrentPosition(0), so the value is 0 here.
            int curPosition = TabController.INSTANCE.getCurrentPosition();
            FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(curPosition);
            if (fragment != null) {
                fragment.onModeTop();
            }
        }
        // Called on every entry, but it only acts the first time a tab strip is present.
        initTabStrip(tabHost);
        // Both trackers are ended with resetIfDirty false, so they are credited to the
        // lastPosition page. Whichever tracker was running is closed before the new home tracker
        // starts.
        endFlowEvent(false, 2, "onHomeState");
        endFlowEvent(false, 1, "onHomeState");

        homeFlowEvent = newFlowEvent(1, "onHomeState");
    }

    /**
     * Handle Channel pane change.
     *
     * @param tabHost the host
     */
    public void onChannelState(FeedTabHost tabHost) {
        // Unlike onHomeState, a transition into state 2 keeps the current page and only tells it
        // onModeBottom.
        if (viewPager != null && flowState != 2) {
            flowState = 2;
            int curPosition = TabController.INSTANCE.getCurrentPosition();
            FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(curPosition);
            if (fragment != null) {
                fragment.onModeBottom();
            }
        }
        initTabStrip(tabHost);
        endFlowEvent(false, 2, "onHomeState");
        endFlowEvent(false, 1, "onHomeState");

        tabFlowEvent = newFlowEvent(2, "onHomeState");
        // When the feed is hidden, the launch is deferred through pendingChannelRefresh; otherwise
        // the page for the current channel id is launched at once.
        if (viewPager != null && viewPager.getContext() != null) {
            // When a refresh is deferred, the flag is consumed by onViewResume once the view
            // becomes visible again in channel state.
            if (!FeedState.getFeedContext().isFeedVisible()) {
                pendingChannelRefresh = true;
            } else {
                FeedState.getFeedContext().launchPage(viewPager.getContext(), TabController.INSTANCE.getCurrentChannelId());
            }
        }
    }


    /** True when the pager holds at least one channel page, so the home may scroll into the feed. */
    public boolean isScrollable() {
        return viewPager != null && tabAdapter != null && tabAdapter.getCount() > 0;
    }

    /**
     * The home view scrolled to its bottom, so the feed fills the screen: the current page is
     * told once that it is in the given pane state (2, the channel pane).
     */
    public void notifyBottomReached(int state) {
        // Sets flowState and notifies the page, but touches neither the trackers nor the tab
        // strip. A later onChannelState call then finds flowState already 2 and skips a second
        // onModeBottom.
        if (viewPager != null && flowState != state) {
            flowState = state;
            FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(TabController.INSTANCE.getCurrentPosition());
            if (fragment != null) {
                fragment.onModeBottom();
            }
        }
    }

    /**
     * Init the tab strip.
     */
    public void initTabStrip(FeedTabHost tabHost) {
        // Passes firstShow while it is still true, so this always enables the strip. Without a
        // host or a strip, the flag stays set and later calls try again.
        if (firstShow && tabHost != null && tabHost.getTabStrip() != null) {
            tabHost.setSlidingTabEnabled(firstShow);
            firstShow = false;
        }
    }

    @Override
    public void onViewCreate() {
        //EMPTY.
    }

    @Override
    public void onViewStart() {
        //EMPTY.
    }

    @Override
    public void onViewResume() {
        // Nothing is started while the feed is hidden. onViewPause still pauses, ends trackers and
        // unregisters whether or not the view was visible.
        if (userVisible) {
            // The tracker that starts matches the pane state held at resume time.
            if (flowState == 2) {
                tabFlowEvent = newFlowEvent(2, "onViewResume");
            } else {
                homeFlowEvent = newFlowEvent(1, "onViewResume");
            }
            // This sticky subscription is paired with RxBus.unregister(this) in onViewPause.
            RxBus.subscribeSticky(this, WeakCallbackHolder.class, new FeedTabEventSubscriber(this));

            // Skipped when createView found no fragment manager.
            if (tabAdapter != null) {
                tabAdapter.onResume();
            }

            // The deferred refresh is consumed only in channel state. If the user came back in
            // home state, the flag stays set for a later resume.
            if (flowState == 2 && pendingChannelRefresh) {
                pendingChannelRefresh = false;
                if (viewPager != null && viewPager.getContext() != null) {
                    FeedState.getFeedContext().launchPage(viewPager.getContext(),
                            TabController.INSTANCE.getCurrentChannelId());
                }
            }
        }
    }

    @Override
    public void onViewPause() {
        // Runs whether or not the view was visible, so hiding always pauses the pages and ends the
        // trackers.
        if (tabAdapter != null) {
            tabAdapter.onPause();
        }
        // resetIfDirty is true, so both trackers are credited to the current page rather than to
        // lastPosition.
        endFlowEvent(true, 2, "onViewPause");
        endFlowEvent(true, 1, "onViewPause");

        RxBus.unregister(this);
    }

    @Override
    public void onViewStop() {
        // Ends the trackers again; this does nothing if onViewPause already set them to null.
        endFlowEvent(true, 2, "onViewStop");
        endFlowEvent(true, 1, "onViewStop");
    }

    @Override
    public void onViewDestroy() {
        // Ends both trackers, then resets the shared TabController singleton, whose position and
        // channel id other methods read.
        endFlowEvent(true, 1, "onViewDestroy");
        endFlowEvent(true, 2, "onViewDestroy");

        if (childFragmentManager != null) {
            childFragmentManager = null;
        }
        TabController.INSTANCE.reset();
    }

    @Override
    public boolean hasCache(String tabId) {
        // Reports the matching page's isFeedSelected; an unknown id or a missing adapter gives
        // false.
        FeedBaseFragment fragment = findTabFragment(tabId);
        return fragment == null ? false : fragment.isFeedSelected();
    }

    /**
     * Feed投放一次用户是否可见的通知.
     * <p>
     * Feed可能有多个子页面,由于用户选择的原因(无论其交互方式)
     * <p>
     * 当前子页面可能存在的通知.
     *
     * @param isVisibleToUser 是否可见.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // userVisible must be stored before onViewResume runs, because that method checks it.
        this.userVisible = isVisibleToUser;
        //Tab.
        int curPosition = TabController.INSTANCE.getCurrentPosition();
        // The position is bounds-checked against the adapter count, so a stale shared position is
        // not forwarded to any page.
        if (tabAdapter != null && (curPosition >= 0 && curPosition < tabAdapter.getCount())) {
            FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(curPosition);
            if (fragment != null) {
                fragment.dispatchUserVisible(isVisibleToUser);
            }
        }
        //Global.
        if (isVisibleToUser) {
            // Showing resumes the trackers and the RxBus subscription; hiding runs onViewPause,
            // which ends the trackers and unregisters.
            onViewResume();
        } else {
            onViewPause();
        }
    }

    /**
     * Asks the pager's ancestors not to intercept touches, then walks up to the first
     * DrawerContainer and sets its own flag, stopping there. Needs viewPager to be non-null.
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        viewPager.requestDisallowInterceptTouchEvent(disallowIntercept);
        ViewParent parent = viewPager.getParent();
        if (parent != null) {
            do {
                if (parent instanceof DrawerContainer) {
                    ((DrawerContainer) parent).setDisallowIntercept(disallowIntercept);
                    break;
                }
                parent = parent.getParent();
            } while (parent != null);
        }
    }

    /**
     * Builds JSON with value, source ("rn" or "na"), session_id, click_id and frame_source "feed".
     * For example, channel "1" with isRn false gives {"value":"1","source":"na",...}. Returns ""
     * if a JSONException occurs.
     */
    private String buildFlowParams(String channelId, boolean isRn) {
        String flowParams = "";
        JSONObject jo = new JSONObject();
        try {
            jo.put("value", channelId);
            jo.put("source", isRn ? "rn" : "na");
            jo.put("session_id", FeedSessionManager.getInstance().getSessionId());
            jo.put("click_id", FeedSessionManager.getInstance().getToken());
            jo.put("frame_source", "feed");
            flowParams = jo.toString();//the value is channelId
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowParams;
    }

    /**
     * The flowState parameter shadows the field and only chooses which tracker to end. The
     * trackers are ended only when a page fragment is found; otherwise they stay live.
     */
    private void endFlowEvent(boolean resetIfDirty, int flowState, String from) {
        if (DEBUG) {
            Log.e("FeedView", "endFlowEvent " + flowState + " " + this.flowState + "   from:" + from);
        }
        if (tabAdapter == null) {
            return;
        }
        // Clamps stale positions after the tab count shrinks. For example, with 5 tabs and a
        // current position of 7, both the shared position and lastPosition become 0.
        if (TabController.INSTANCE.getCurrentPosition() >= tabAdapter.getTabCount()
                || lastPosition >= tabAdapter.getTabCount()) {
            TabController.INSTANCE.setCurrentPosition(0);
            lastPosition = 0;
        }
        // resetIfDirty selects the current page; otherwise the page that was left is used.
        FeedBaseFragment fragment = (resetIfDirty) ? (FeedBaseFragment) tabAdapter.getFragmentAt(TabController.INSTANCE.getCurrentPosition())
                : (FeedBaseFragment) tabAdapter.getFragmentAt(lastPosition);
        if (fragment != null) {
            if (flowState == 1 && homeFlowEvent != null) {
                // The tracker's value is the flow JSON of the chosen page, with isFeedSelected
                // passed as the rn flag.
                homeFlowEvent.setValueWithDuration(buildFlowParams(fragment.getChannelId(), fragment.isFeedSelected()));
                homeFlowEvent.end();
                homeFlowEvent = null;
            }
            if (flowState == 2 && tabFlowEvent != null) {
                tabFlowEvent.setValueWithDuration(buildFlowParams(fragment.getChannelId(), fragment.isFeedSelected()));
                tabFlowEvent.end();
                tabFlowEvent = null;
            }
        }
    }

    /**
     * State 2 gets one tracker id and any other state gets the other. The from argument is used
     * only in the debug log.
     */
    private EventTracker newFlowEvent(int state, String from) {
        if (DEBUG) {
            Log.e("FeedView", "newFlowEvent " + state + " " + this.flowState + "   from:" + from);
        }
        return state == 2 ? FeedState.getFeedContext().createEventTracker(FeedState.getAppContext(), "61") :
                FeedState.getFeedContext().createEventTracker(FeedState.getAppContext(), "507");
    }

    /**
     * Reads the channel id of the page at pos and passes it to addBlocked. It then tells every
     * loaded FeedBaseFragment, including the selected one, through onChannelSelected. Nothing
     * happens when the id is empty.
     */
    private void notifyChannelChanged(int pos) {
        if (tabAdapter != null && viewPager != null) {
            List<Fragment> fragments = tabAdapter.getFragments();
            if (null != fragments) {
                String channelId = "";
                Fragment fragment = tabAdapter.getFragmentAt(pos);
                if (fragment instanceof FeedBaseFragment) {
                    channelId = ((FeedBaseFragment) fragment).getChannelId();
                }
                if (!TextUtils.isEmpty(channelId)) {
                    FeedState.getFeedContext().addBlocked(channelId);
                    for (Fragment item : fragments) {
                        if (item != null && item instanceof FeedBaseFragment) {
                            ((FeedBaseFragment) item).onChannelSelected(channelId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the pager scroll-state value to the feed context and to the current page.
     */
    private void onTabSwitched(int state) {
        if (tabAdapter != null && viewPager != null) {
            FeedState.getFeedContext().setScrollY(state);
            FeedBaseFragment fragment =
                    (FeedBaseFragment) tabAdapter.getFragmentAt(TabController.INSTANCE.getCurrentPosition());
            if (fragment != null) {
                fragment.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The argument is used as a pager index.
     */
    public void selectTab(int channelId) {
        if (tabAdapter != null) {
            viewPager.setCurrentItem(channelId);
        }
    }

    public boolean onBackPressed() {
        if (tabAdapter != null && viewPager != null) {
            FeedBaseFragment fragment =
                    (FeedBaseFragment) tabAdapter.getFragmentAt(TabController.INSTANCE.getCurrentPosition());
            // Only a visible page whose isFeedSelected is true may consume back; otherwise this
            // returns false so the caller handles the key.
            if (fragment != null && fragment.getUserVisibleHint() && fragment.isFeedSelected()) {
                return fragment.onBackPressed();
            }
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (tabAdapter != null && tabAdapter.getFragments() != null) {
            // Each loaded page is offered the key in adapter order, and the first one that returns
            // true stops the loop.
            for (Fragment fragment : tabAdapter.getFragments()) {
                if (fragment != null && fragment instanceof FeedBaseFragment) {
                    if (((FeedBaseFragment) fragment).onKeyUp(keyCode, event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置数据.<br>
     * <p>
     * <br>
     * 说明：如果在tab未创建的时候就尝试setExtraData，此处不会生效
     *
     * @param data The data.
     */
    public void setFeedData(Object data) {
        if (tabAdapter != null) {
            tabAdapter.setExtraData(data);
        }
    }

    /**
     * Looks only at the first tab, index 0, and reports true when its data manager holds at least
     * one feed.
     */
    public boolean hasChannelContent() {
        boolean hasChannelCache = false;
        if (tabAdapter != null) {
            TabInfo tabInfo = tabAdapter.getTabInfo(0);
            if (tabInfo != null) {
                String channelId = tabInfo.mId;
                if (!TextUtils.isEmpty(channelId)) {
                    List allData = TabDataManagerFactory.getManager(channelId).getFeeds();
                    if (allData != null && allData.size() > 0) {
                        hasChannelCache = true;
                    }
                }
            }
        }
        return hasChannelCache;
    }

    public void forwardEvent(int event, String channelId) {
        int curPosition = TabController.INSTANCE.getCurrentPosition();
        // Only the page at the shared current position receives the event, with channelId passed
        // through unchanged.
        FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(curPosition);
        if (fragment != null) {
            fragment.onDataEvent(event, channelId);
        }
    }

    public void setScrollListener(ProgressCallback callback) {
        this.scrollListener = callback;
    }

    /**
     * Keeps the shared position in step with the pager and turns scroll offsets into a direction.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * -1 is a sentinel: the first onPageScrolled only records the offset and dispatches
         * nothing.
         */
        public float lastOffset = -1;

        @Override
        public void onPageSelected(int position) {
            // The old position must be saved before it is overwritten, so endFlowEvent(false, ...)
            // below can credit the page being left.
            lastPosition = TabController.INSTANCE.getCurrentPosition();
            TabController.INSTANCE.setCurrentPosition(position);
            notifyChannelChanged(position);

            FeedState.getFeedContext().cancelSpeedLog();

            FeedBaseFragment fragment =
                    (FeedBaseFragment) tabAdapter.getFragmentAt(position);
            if (fragment != null) {
                // The shared channel id is updated only with a non-empty id; otherwise the
                // previous one is kept.
                if (!TextUtils.isEmpty(fragment.getChannelId())) {
                    TabController.INSTANCE.setCurrentChannelId(fragment.getChannelId());
                }
                // The tracker for the current pane is ended and restarted, so each page visit gets
                // its own tracker.
                if (flowState == 1) {
                    endFlowEvent(false, 1, "onPageSelected");
                    homeFlowEvent = newFlowEvent(1, "onPageSelected");
                } else {
                    endFlowEvent(false, 2, "onPageSelected");
                    tabFlowEvent = newFlowEvent(2, "onPageSelected");
                }
            }
            //流量页检测刷新.
            if (flowState == 2 && viewPager != null && viewPager.getContext() != null) {
                // In channel state, every page selection launches the page for the newly current
                // channel id.
                FeedState.getFeedContext().launchPage(viewPager.getContext(), TabController.INSTANCE.getCurrentChannelId());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // An increasing offset means goRight is true. For example, 0.2 then 0.5 gives true,
            // while 0.5 then 0.3 gives false, and so does an equal offset.
            if (lastOffset == -1f) {
                lastOffset = positionOffset;
            } else if (positionOffset > lastOffset) {
                dispatchScrollChanged(position, positionOffset, positionOffsetPixels, true);
                lastOffset = positionOffset;
            } else {
                dispatchScrollChanged(position, positionOffset, positionOffsetPixels, false);
                lastOffset = positionOffset;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                requestParentDisallowInterceptTouchEvent(true);
            }
            // Runs for every scroll state, not only for dragging.
            requestParentDisallowInterceptTouchEvent(true);
            onTabSwitched(state);
        }
    }

    private void dispatchScrollChanged(int position, float positionOffset, int positionOffsetPixels, boolean goRight) {
        if (scrollListener == null || tabAdapter == null) {
            return;
        }
        // Out-of-range positions are dropped. When no TabInfo exists, the channel id reported is
        // "-1".
        if (position >= 0 && position < tabAdapter.getCount()) {
            TabInfo tabInfo = tabAdapter.getTabInfo(position);
            String channelId = "-1";
            if (tabInfo != null) {
                channelId = tabInfo.mId;
            }
            scrollListener.onProgress(position, positionOffset, positionOffsetPixels, channelId, goRight);
        }
    }


    /**
     * Returns a new TabInfo built from the current page, with mId from its channel id and mIsRn
     * from isFeedSelected. Returns null when the position is out of range or no page exists there.
     */
    public TabInfo getCurrentTabInfo() {
        int curPosition = TabController.INSTANCE.getCurrentPosition();
        if (tabAdapter != null && (curPosition >= 0 && curPosition < tabAdapter.getCount())) {
            FeedBaseFragment fragment = (FeedBaseFragment) tabAdapter.getFragmentAt(curPosition);
            if (fragment != null) {
                TabInfo info = new TabInfo();
                info.mId = fragment.getChannelId();
                info.mIsRn = fragment.isFeedSelected();
                return info;
            }
        }
        return null;
    }

    @Override
    public void onResultReady(TabListUpdater listUpdater) {
        // The updater reaches the adapter only after createView has built it; an earlier call is
        // dropped.
        if (tabAdapter != null) {
            tabAdapter.setTabListener(listUpdater);
        }
    }

    @Override
    public void dispatch(String... actionParams) {
        // Only the first parameter is used, as a tab id; null or empty input is ignored.
        if (actionParams != null && actionParams.length > 0) {
            if (DEBUG) {
                Log.d("FeedView", "FeedView:[notifyListRefresh] actionParams : "
                        + Arrays.toString(actionParams));
            }
            refreshChannel(actionParams[0]);
        }
    }

    private void refreshChannel(String tabId) {
        // Does nothing when no page matches the tab id.
        FeedBaseFragment fragment = findTabFragment(tabId);
        if (fragment != null) {
            fragment.setFilterTags();
        }
    }

    private FeedBaseFragment findTabFragment(String tabId) {
        FeedBaseFragment fragment = null;
        // Returns null for an empty id, a missing adapter or a page that is not a
        // FeedBaseFragment.
        if (TextUtils.isEmpty(tabId) || tabAdapter == null) {
            return fragment;
        }
        Fragment base = tabAdapter.getFragmentById(tabId);
        if (base != null && base instanceof FeedBaseFragment) {
            fragment = (FeedBaseFragment) base;
        }
        return fragment;
    }

    @Override
    public void speakItems(int newState, String... actionParams) {
        // Passes the new state and all parameters to the adapter as they are.
        if (tabAdapter != null) {
            if (DEBUG) {
                Log.d("FeedView", "FeedView:[onTTSStateChanged] newState : " + newState);
            }
            tabAdapter.setExtra(newState, actionParams);
        }
    }

    @Override
    public void speakText(String tabId, String... actionParams) {
        // The parameters are appended as filter tags to the matching page only.
        FeedBaseFragment fragment = findTabFragment(tabId);
        if (fragment != null) {
            if (DEBUG) {
                Log.d("FeedView", "FeedView:[onTTSPlayAction] tabId : " + tabId
                        + " actionParams : " + Arrays.toString(actionParams));
            }
            fragment.appendFilterTags(actionParams);
        }
    }

    @Override
    public boolean isValid(String tabId) {
        // An unknown tab id reports true; a page that is found reports isDataLoaded.
        boolean isValid = true;
        FeedBaseFragment fragment = findTabFragment(tabId);
        if (fragment != null) {
            isValid = fragment.isDataLoaded();
        }
        return isValid;
    }

    public int changeChannel(String tabId) {
        int channel = -1;
        // Returns -1 when there is no adapter or the id is empty. An id the adapter does not know
        // maps to 0, for example indexOfTab returning -1 gives 0.
        if (tabAdapter != null && !TextUtils.isEmpty(tabId)) {
            channel = tabAdapter.indexOfTab(tabId);
            if (DEBUG) {
                Log.d("FeedView", "changeChannel: channelId=" + tabId + ", postion=" + channel);
            }
            if (channel < 0) {
                channel = 0;
            }
        }
        return channel;
    }
}
