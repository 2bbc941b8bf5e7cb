/*
 * Builds the home top tab layout, wires its click and tip listeners, and subscribes to sticky
 * RxBus events. It reads two switch configs into two flag sets, one for badge strategy and one for
 * badge position; each set ends with exactly one flag true. It also runs a 600000 ms countdown
 * timer that decides when the guide tip or badge appears, with timing values kept in FeedPrefs so
 * they survive restarts. createView must run before any other instance method, because nearly
 * every method dereferences mTabLayout. The static accessors let helper classes such as
 * CountUpTimer reach the host's private state and methods.
 */
package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.appframework.AppLifecycleEvents;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.NameHolder;
import com.baidu.searchbox.feed.event.TextHolder;
import com.baidu.searchbox.feed.event.ValueHolder;
import com.baidu.searchbox.feed.tab.model.PausableCountDownTimer;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.view.FeedTabLayout;
import com.baidu.searchbox.feed.widget.BadgeView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页顶部TabHost容器
 */
public class FeedTabHost {
    /**
     * Only gates the timing logs in updateCountUp.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    // Tab 计时器 : 记录首页停留时长， 首页停留超过一定时长则改变Tab状态
    public PausableCountDownTimer mCountUpTimer = new CountUpTimer(this, 600000, 1000);
    /**
     * Refreshed from the "last_count_up_time" pref on each updateCountUp; background time is added
     * only if the app went to the background after this moment.
     */
    public long mLastCountUpTime = 0;
    /**
     * End point of the background gap; updated only while mNeedAddCountUp is still true.
     */
    public long mOnResumeTime = 0;
    /**
     * Lets the persisted "last_elapsed_time" replace the timer value once; it is cleared only when
     * that stored value is positive.
     */
    public boolean mFirstResume = true;

    /**
     * Becomes false when the strategy switch is absent (-1); it picks which flag set
     * shouldShowBadge reads.
     */
    public boolean mUseNewBadgeStrategy = true;
    /**
     * After loadBadgeSwitches exactly one of these four strategy flags is true.
     */
    public boolean mBadgeStrategyNone = false;
    public boolean mBadgeStrategyOne = false;
    public boolean mBadgeStrategyTwo = false;
    public boolean mBadgeStrategyThree = false;

    /**
     * After loadBadgeSwitches exactly one of these five position flags is true.
     */
    public boolean mPositionDefault = false;
    public boolean mPositionLeft = false;
    public boolean mPositionCenter = false;
    public boolean mPositionThree = false;
    public boolean mPositionFour = false;

    /**
     * Allows the background gap to be added at most once; updateCountUp clears it and
     * setResumeFlag can set it again.
     */
    public boolean mNeedAddCountUp = true;
    public ViewPager mViewPager;

    public BadgeView mBadgeView;
    public FeedTabLayout mTabLayout;

    public static void reportEnter(FeedTabHost host, int count) {
        host.reportEnterManager(count);
    }

    public static void setBadgeVisible(FeedTabHost host, boolean show) {
        host.postBadgeEvent(show);
    }

    /**
     * Returns the stored value unchanged, so callers can use the assignment inline.
     */
    public static boolean setResumeFlag(FeedTabHost host, boolean needAddCountUp) {
        host.mNeedAddCountUp = needAddCountUp;
        return needAddCountUp;
    }

    public static PausableCountDownTimer getCountUpTimer(FeedTabHost host) {
        return host.mCountUpTimer;
    }

    public static boolean isLeftPosition(FeedTabHost host) {
        return host.mPositionLeft;
    }

    public static boolean isCenterPosition(FeedTabHost host) {
        return host.mPositionCenter;
    }

    public static boolean isBadgeShown(FeedTabHost host) {
        return host.shouldShowBadge();
    }

    public static FeedTabLayout getTabLayout(FeedTabHost host) {
        return host.mTabLayout;
    }

    public static void saveCountUpTimeNow(FeedTabHost host) {
        host.saveCountUpTime();
    }

    public static boolean isUseNewBadge(FeedTabHost host) {
        return host.mUseNewBadgeStrategy;
    }

    public static boolean isBadgeStrategyNone(FeedTabHost host) {
        return host.mBadgeStrategyNone;
    }

    public static boolean isBadgeStrategyOne(FeedTabHost host) {
        return host.mBadgeStrategyOne;
    }

    public static boolean isPositionDefault(FeedTabHost host) {
        return host.mPositionDefault;
    }

    public static ViewPager getViewPager(FeedTabHost host) {
        return host.mViewPager;
    }

    public static BadgeView getBadgeView(FeedTabHost host) {
        return host.mBadgeView;
    }

    public static void prepareBadgeView(FeedTabHost host) {
        host.ensureBadgeView();
    }

    /**
     * The layout is created first because every bind call reads mTabLayout. Badge switches are
     * loaded before the timer starts, so later resume and state callbacks see the configured
     * flags. The stored start time is set up only after the timer is running.
     */
    public View createView(Context context) {
        mTabLayout = new FeedTabLayout(context);
        bindTabNewTipListener();
        bindTtsClick();
        bindRightPlusClick();
        loadBadgeSwitches();
        registerEventListeners();
        mCountUpTimer.start();
        initCountUpTime();
        return mTabLayout;
    }

    private void registerEventListeners() {
        // These sticky subscriptions are keyed by this host, which is what lets onDestroy remove
        // them all with RxBus.unregister(this).
        RxBus.subscribeStickyMain(this, TextHolder.class, new FeedRestartHandler(this));
        RxBus.subscribeStickyMain(this, AppLifecycleEvents.TicketListCallback.class, new BackgroundStateHandler(this));
        RxBus.subscribeStickyMain(this, ValueHolder.class, new BadgeUpdateHandler(this));
    }

    /**
     * A click takes priority over a show: a click resumes a paused timer, and a show without a
     * click pauses it. A null state, or one with neither flag set, leaves the timer untouched.
     */
    public void onTabStateChanged(PausableCountDownTimer.TimerState stateInfo) {
        if (stateInfo != null) {
            if (stateInfo.hasClicked) {
                if (mCountUpTimer.isPaused()) {
                    mCountUpTimer.resume();
                }
            } else if (stateInfo.hasShown) {
                mCountUpTimer.pause();
            }
        }
    }

    /**
     * A show request always logs the tip-show stat. The unregister runs when hiding, or when
     * showing and shouldShowBadge allows it; a show request the badge rules forbid does only the
     * logging.
     */
    private void postBadgeEvent(boolean show) {
        String eventName = show ? "home_show_badge" : "home_hide_badge";
        if (show) {
            TabController.INSTANCE.ubcHomeBearTabTipShow("bar", "guide_show");
        }
        if (shouldShowBadge() || !show) {
            RxBus.unregisterInternal(new NameHolder(eventName));
        }
    }

    private void bindTabNewTipListener() {
        mTabLayout.getSlidingTabLayout().setTabNewTipChangeListener(new TabStripListener(this));
    }

    /**
     * Scales a 0..1 alpha to 0..255 with truncation; for example 0.5 gives 127.5, which becomes
     * 127.
     */
    public void setBottomLineAlpha(float alpha) {
        mTabLayout.setBottomLineAlpha((int)(alpha * 255));
    }

    private void bindRightPlusClick() {
        mTabLayout.getRightPlus().setOnClickListener(new TabPlusClickListener(this));
    }

    private void bindTtsClick() {
        mTabLayout.getTTSIconView().setOnClickListener(new TtsClickListener(this));
    }

    /**
     * TabSupportFunc runs on an io thread, and its result is delivered to RightPlusBinder on the
     * main thread.
     */
    public void loadBadgeState(boolean showBadgeIfInvalid) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new TabSupportFunc(this, showBadgeIfInvalid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RightPlusBinder(this));
    }

    /**
     * Creates the badge at most once, with a top margin of 7. It stays null when the right plus
     * view is missing, so callers must still null-check mBadgeView.
     */
    private void ensureBadgeView() {
        if (mBadgeView == null) {
            if (mTabLayout.getRightPlus() != null) {
                mBadgeView = BadgeView.createBadgeView(mTabLayout.getRightPlus().getContext());
                mBadgeView.setBadgeMargin(0, 7, 0, 0);
            }
        }
    }

    /**
     * Re-applies the badge drawable only to a badge that exists and is currently visible.
     */
    public void updateBadgeBackground() {
        if (mBadgeView != null && mBadgeView.getVisibility() == View.VISIBLE && mTabLayout.getRightPlus() != null) {
            mBadgeView.setBackground(mTabLayout.getRightPlus().getContext().getResources().getDrawable(FeedResources.DrawableIds.feed_tab_badge));
        }
    }

    private void reportEnterManager(int count) {
        TabController.INSTANCE.ubcEnterManager(count, "feed");
    }

    public void setSlidingTabEnabled(boolean enabled) {
        mTabLayout.getSlidingTabLayout().reportTabShow(enabled);
    }

    public FeedTabStrip getTabStrip() {
        return this.mTabLayout.getSlidingTabLayout().getTabStrip();
    }

    public View getRootView() {
        return mTabLayout;
    }

    public FeedTabLayout getTabLayoutView() {
        return mTabLayout;
    }

    /**
     * Needs createView to have run first. It also starts the async badge load, passing true only
     * when the home state is 2.
     */
    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        this.mTabLayout.getSlidingTabLayout().setViewPager(viewPager);
        loadBadgeState(TabController.INSTANCE.getHomeState() == 2);
    }

    public void setSlidingTabFlag(boolean flag) {
        mTabLayout.getSlidingTabLayout().setAutoScrollEnabled(flag);
    }

    public void setSlidingTabScroll(int position, int positionOffset) {
        if (mTabLayout != null && mTabLayout.getSlidingTabLayout() != null) {
            mTabLayout.getSlidingTabLayout().scrollToTab(position, positionOffset);
        }
    }

    /**
     * The visibility result is discarded, and the method always returns false.
     */
    public boolean onTabTapped(int position) {
        if (mTabLayout != null && mTabLayout.getSlidingTabLayout() != null) {
            mTabLayout.getSlidingTabLayout().isTabFullyVisible(position);
        }
        return false;
    }

    /**
     * State 2 re-runs the count-up calculation. Any other state hides the badge or tip only once
     * the timer has stopped, and only for the listed strategies or positions.
     */
    public void onHomeFeedStateChanged(int state) {
        if (mTabLayout.getSlidingTabLayout() != null) {
            mTabLayout.getSlidingTabLayout().setHomeFeedViewState(state);
        }

        if (state == 2) {
            updateCountUp();
        } else {
            if ((mBadgeStrategyOne || mBadgeStrategyThree || mPositionThree) && mCountUpTimer.isStop()) {
                postBadgeEvent(false);
            }
            if (mPositionLeft && mCountUpTimer.isStop()) {
                mTabLayout.getSlidingTabLayout().setGuideTipVisible(false);
            }
        }
    }

    /**
     * Stops the timer and drops every RxBus subscription registered with this host.
     */
    public void onDestroy() {
        if (mCountUpTimer != null) {
            mCountUpTimer.stop();
        }
        RxBus.unregister(this);
    }

    /**
     * Uses the same flag test as updateCountUp, so only the timer-driven badge modes re-sync on
     * resume.
     */
    public void onResume() {
        if (mBadgeStrategyTwo || mBadgeStrategyThree || mPositionLeft || mPositionCenter || mPositionThree || mPositionFour) {
            if (mCountUpTimer != null) {
                updateCountUp();
            }
        }
    }

    /**
     * Takes an elapsed amount from the timer, a persisted value, or the background gap, then
     * either finishes now or schedules the rest. Example: stored elapsed 300000 plus a gap from
     * 1000000 to 1200000 gives deltaTime 500000, so scheduleFinish(100000) is called.
     */
    private void updateCountUp() {
        mLastCountUpTime = FeedPrefs.getLong("last_count_up_time", 0);
        // Once the gap has been added and the flag cleared, the earlier resume time is kept.
        if (mNeedAddCountUp) {
            mOnResumeTime = SystemClock.elapsedRealtime();
        }

        long deltaTime;
        if (mBadgeStrategyTwo || mBadgeStrategyThree || mPositionLeft || mPositionCenter || mPositionThree || mPositionFour) {
            deltaTime = mCountUpTimer.getRemaining();
            // The first call whose stored elapsed value is positive uses it instead of the timer
            // value. If the stored value is 0, mFirstResume stays true and the next call tries
            // again.
            if (mFirstResume) {
                long time = FeedPrefs.getLong("last_elapsed_time", 0);
                if (time > 0) {
                    deltaTime = time;
                    mFirstResume = false;
                }
            }
            // 在需要的情况下补齐时间
            long lastTimeToBack = FeedPrefs.getLong("last_time_to_back", 0);
            // Adds the gap only if the app went to the background after the last count-up save and
            // the gap has not already been added. The flag is cleared so a later call cannot count
            // the same gap twice.
            if (lastTimeToBack != 0 && lastTimeToBack > mLastCountUpTime && mNeedAddCountUp) {
                deltaTime += mOnResumeTime - lastTimeToBack;
                mNeedAddCountUp = false;
            }
        } else {
            deltaTime = mCountUpTimer.getRemaining();
        }

        if (DEBUG) {
            Log.d("SlidingTab", "mLastCountUpTime --> " + mLastCountUpTime);
            Log.d("SlidingTab", "mOnResumeTime --> " + mOnResumeTime);
            Log.d("SlidingTab", "deltaTime --> " + deltaTime);
        }
        // At 600000 or more, the remaining time is clamped and onFinish fires directly. Below
        // that, a paused timer is resumed and the finish is scheduled for the difference.
        if (deltaTime >= 600000) {
            mCountUpTimer.setRemaining(600000);
            mCountUpTimer.onFinish();
        } else {
            if (mCountUpTimer.isPaused()) {
                mCountUpTimer.resume();
            }
            mCountUpTimer.scheduleFinish(600000 - deltaTime);
        }
    }

    /**
     * Exactly one flag per set is true, so the result is true for None/Two, or
     * Default/Center/Four, in the two modes. It is true for One/Three, or Left/Three, only when
     * the home feed view state is 2. Example: new strategy with One and state 1 gives false; with
     * state 2 it gives true.
     */
    private boolean shouldShowBadge() {
        boolean activedCausedHide = mTabLayout.getSlidingTabLayout() != null
                && mTabLayout.getSlidingTabLayout().getHomeFeedViewState() == 2;

        boolean shou = !(mUseNewBadgeStrategy ?
                (!mBadgeStrategyNone)
                        && (!mBadgeStrategyOne || !activedCausedHide)
                        && !mBadgeStrategyTwo
                        && (!mBadgeStrategyThree || !activedCausedHide)
                : (!mPositionDefault)
                        && (!mPositionLeft || !activedCausedHide)
                        && !mPositionCenter
                        && (!mPositionThree || !activedCausedHide)
                        && !mPositionFour);
        return shou;
    }

    /**
     * 记录进入TAB的开始时间
     */
    private void saveCountUpTime() {
        // updateCountUp compares this start time with "last_time_to_back" to decide whether to add
        // background time.
        FeedPrefs.putLong("last_count_up_time", SystemClock.elapsedRealtime());
    }

    /**
     * 进入首页初始化TAB开始时间
     */
    private void initCountUpTime() {
        long curTime = SystemClock.elapsedRealtime();
        long lastCountUp = FeedPrefs.getLong("last_count_up_time", 0);
        // Resets the start time when none is stored, or when the stored value is ahead of
        // elapsedRealtime. That can happen after a reboot, since that clock counts from boot.
        if (lastCountUp == 0 || lastCountUp > curTime) {
            FeedPrefs.putLong("last_count_up_time", curTime);
        }
    }

    private void loadBadgeSwitches() {
        // A value of -1 means the switch is absent. The old position flags are then used, and the
        // default case below sets mBadgeStrategyNone.
        int tabBadgeSwitch = FeedState.getFeedContext().getSwitchConfig().getSwitch("home_tab_badge_strategy", -1);
        if (tabBadgeSwitch == -1) {
            mUseNewBadgeStrategy = false;
        }
        // Each case sets one flag and clears the other three, and unknown values fall back to
        // None.
        switch (tabBadgeSwitch) {
            case 0:
                mBadgeStrategyNone = true;
                mBadgeStrategyOne = false;
                mBadgeStrategyTwo = false;
                mBadgeStrategyThree = false;
                break;
            case 1:
                mBadgeStrategyOne = true;
                mBadgeStrategyNone = false;
                mBadgeStrategyTwo = false;
                mBadgeStrategyThree = false;
                break;
            case 2:
                mBadgeStrategyTwo = true;
                mBadgeStrategyNone = false;
                mBadgeStrategyOne = false;
                mBadgeStrategyThree = false;
                break;
            case 3:
                mBadgeStrategyThree = true;
                mBadgeStrategyNone = false;
                mBadgeStrategyOne = false;
                mBadgeStrategyTwo = false;
                break;

            default:
                mBadgeStrategyNone = true;
                mBadgeStrategyThree = false;
                mBadgeStrategyOne = false;
                mBadgeStrategyTwo = false;
                break;
        }

        // If the switch is absent it defaults to 0, which selects mPositionDefault, as any unknown
        // value does.
        int tabbadgePositionSwitch = FeedState.getFeedContext().getSwitchConfig().getSwitch("home_badge_position_strategy", 0);
        switch (tabbadgePositionSwitch) {
            case 0:
                mPositionDefault = true;
                mPositionLeft = false;
                mPositionCenter = false;
                mPositionThree = false;
                mPositionFour = false;
                break;
            case 1:
                mPositionDefault = false;
                mPositionLeft = true;
                mPositionCenter = false;
                mPositionThree = false;
                mPositionFour = false;
                break;
            case 2:
                mPositionDefault = false;
                mPositionLeft = false;
                mPositionCenter = true;
                mPositionThree = false;
                mPositionFour = false;
                break;
            case 3:
                mPositionDefault = false;
                mPositionLeft = false;
                mPositionCenter = false;
                mPositionThree = true;
                mPositionFour = false;
                break;
            case 4:
                mPositionDefault = false;
                mPositionLeft = false;
                mPositionCenter = false;
                mPositionThree = false;
                mPositionFour = true;
                break;
            default:
                mPositionDefault = true;
                mPositionLeft = false;
                mPositionCenter = false;
                mPositionThree = false;
                mPositionFour = false;
                break;
        }
    }

}
