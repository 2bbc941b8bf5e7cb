/*
 * Keeps one full-screen fragment (search frame, browser, news detail or multi-window) layered over
 * the home tab controller's view in the activity's content area, plus a stack of the fragments it
 * covered. The switch methods go through showFragment, which attaches or adds the new fragment and
 * either detaches the old one onto the stack or removes it. The finish methods go through
 * hideFragment, which pops and reattaches the top covered fragment or, with an empty stack, brings
 * the tabs back. A null currentFragment means the tabs are showing, and key, focus, permission and
 * activity-result events then go to the fragment tagged with the current tab. saveState and
 * restoreState record and look up all of these fragments by their tags.
 */
package com.baidu.searchbox.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.Browser;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.frame.SearchFrameBase;
import com.baidu.searchbox.home.tabs.HomeTabController;
import com.baidu.searchbox.home.tabs.bubble.HomeTabBubbleManager;
import com.baidu.searchbox.ui.multiwindow.FromType;

import java.util.LinkedList;

public class HomeFragmentSwitcher implements MainContext {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public FragmentActivity activity;
    /**
     * Fragments covered by currentFragment, most recent at the head: push and pop both work at the
     * head, so hideFragment restores the fragment covered last. Only fragments whose inBackStack()
     * is true are put here, and they are detached rather than removed.
     */
    public LinkedList<HomeBaseFragment> backStack;

    /**
     * Null until switchToHome, hideFragment or restoreState creates it, each of which also adds
     * its root view to the content area and makes the bubble manager.
     */
    public HomeTabController homeTabs;
    /**
     * Fragment shown over the tabs; null means the tabs themselves are showing, which isHome and
     * the event routing rely on.
     */
    public HomeBaseFragment currentFragment;

    /**
     * Cached fragments; the switch methods first look them up by tag in the fragment manager, so
     * an instance the framework recreated is reused before a new one is made. newsDetailFragment
     * is instead overwritten on each switchToNewsDetail call.
     */
    public BrowserFragment browserFragment;
    public HomeSearchFragment searchFrameFragment;
    public MultiWindowFragment multiWindowFragment;
    public NewsDetailFragment newsDetailFragment;

    public FragmentManager mFragmentManager;

    /**
     * Set once notifyInitialUIReady has run the activity's global setup, so that setup is not run
     * again.
     */
    public boolean mHasNotifiedInitialUIReady = false;
    public HomeTabBubbleManager homeTabsHelper;

    public HomeFragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
        backStack = new LinkedList<HomeBaseFragment>();
    }

    @Override
    public boolean isHome() {
        return currentFragment == null;
    }

    public String getCurrentTabTag() {
        // Falls back to "Feed" before the tab controller exists, so callers always get a tag.
        return homeTabs != null ? homeTabs.getCurrentTabTag() : "Feed";
    }

    @Override
    public int getHomeState() {
        // Returns -1 when no fragment is registered under "Feed".
        FeedFragment feedFragment = (FeedFragment) mFragmentManager.findFragmentByTag("Feed");
        return feedFragment != null ? feedFragment.getHomeState() : -1;
    }

    public HomeTabController getHomeTabs() {
        return homeTabs;
    }

    @Override
    public boolean isBrowser() {
        return browserFragment != null && currentFragment == browserFragment;
    }

    @Override
    public boolean isSug() {
        return searchFrameFragment != null && currentFragment == searchFrameFragment;
    }

    @Override
    public void switchToHome(boolean fromSearch) {
        // create controller
        boolean isFirstCreated = false;
        // The first call builds the tab controller and appends its root view to the content area;
        // hideFragment and restoreState insert it at index 0 instead, below fragments already
        // there.
        if (homeTabs == null) {
            homeTabs = new HomeTabController();
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = homeTabs.init(activity);
            decor.addView(root);
            isFirstCreated = true;
            initTabsHelper();
        }
        // Removes the shown fragment and every covered one in one transaction. The loop stops at
        // the first null entry, leaving any entries after it on the stack.
        if (currentFragment != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(currentFragment);
            while (!backStack.isEmpty()) {
                HomeBaseFragment fragment = backStack.pop();
                if (fragment == null) {
                    break;
                } else {
                    ft.remove(fragment);
                }

            }
            // On the call that just created the controller, null is passed in place of the
            // transaction.
            homeTabs.onFragmentShown(isFirstCreated ? null : ft);
            // The removal is queued rather than run at once, so the fragments are still attached
            // when this returns; losing state is allowed, so it does not throw after state was
            // saved.
            ft.commitAllowingStateLoss();
            currentFragment = null;
        }

    }

    /**
     * Removes the fragment shown over the tabs and every covered one, and runs the removal at
     * once, so the tabs show before this returns. Does nothing when only the tabs show.
     */
    public void clearBackStackImmediate() {
        if (currentFragment == null && backStack.isEmpty()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (currentFragment != null) {
            ft.remove(currentFragment);
            if (homeTabs != null) {
                homeTabs.onFragmentShown(ft);
            }
        }
        // Unlike switchToHome, null entries are skipped rather than ending the loop.
        while (!backStack.isEmpty()) {
            HomeBaseFragment fragment = backStack.pop();
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
        currentFragment = null;
    }

    @Override
    public void switchToHomeTab(boolean needAnim) {
        switchToHomeTab(needAnim, false);
    }

    @Override
    public void switchToHomeTab(boolean needAnim, boolean scrollTop) {
        // Any shown fragment is cleared first, with needAnim passed on as switchToHome's argument,
        // and then the Feed tab is selected.
        if (currentFragment != null) {
            switchToHome(needAnim);
        }
        if (homeTabs != null) {
            String homeTabTag = getCurrentTabTag();
            if (homeTabTag != "Feed") {
                homeTabs.selectTab("Feed");
            }
        }

        // goHome is only asked of the Feed fragment when scrollTop is set and a fragment is
        // registered under "Feed".
        if (scrollTop) {
            FeedFragment feedFragment = (FeedFragment) mFragmentManager.findFragmentByTag("Feed");
            if (feedFragment != null) {
                feedFragment.goHome();
            }
        }

    }

    @Override
    public void switchToTabByTag(String tag) {
        if (currentFragment != null) {
            switchToHome(false);
        }

        // Two state names are mapped: "DiscoveryHomeState" returns after clearing the fragment
        // without selecting any tab, and "PersonalCenterState" becomes the tab tag "Persional" as
        // written. Any other value is used directly as the tab tag; a null tag throws
        // NullPointerException from the string switch.
        switch (tag) {
            case "DiscoveryHomeState":
                return;
            case "PersonalCenterState":
                tag = "Persional";
                break;
        }

        if (homeTabs != null) {
            String homeTabTag = getCurrentTabTag();
            if (homeTabTag != tag) {
                homeTabs.selectTab(tag);
            }
        }
    }

    @Override
    public void switchToSearchFrame(Intent extras) {
        // A fragment the manager still holds under "SearchFrame" is reused before a new one is
        // created. The intent is set on every call, even when the search frame is already the
        // shown fragment and showFragment does nothing.
        if (searchFrameFragment == null) {
            searchFrameFragment = (HomeSearchFragment) 
                    mFragmentManager.findFragmentByTag("SearchFrame");
            if (searchFrameFragment == null) {
                searchFrameFragment = new HomeSearchFragment();
            }

        }

        searchFrameFragment.setIntent(extras);
        showFragment(searchFrameFragment, "SearchFrame");
    }

    /**
     * Makes showFragment the one fragment over the tabs in a single queued transaction. A fragment
     * on the back stack is taken off it and reattached if detached; any other detached fragment is
     * reattached; one never added is added to the content area under newTag. The fragment shown
     * before is detached and pushed if its inBackStack() is true, else removed; when only the tabs
     * were showing, the tab controller hides them in the same transaction. Null or the already
     * shown fragment is a no-op.
     */
    public void showFragment(HomeBaseFragment showFragment, String newTag) {
        if (currentFragment == showFragment 
                || showFragment == null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // getEnterAnimation must return at least two entries, used as the enter and exit animation
        // resources.
        int[] animations = showFragment.getEnterAnimation();
        ft.setCustomAnimations(animations[0], animations[1]);
        if (backStack.contains(showFragment)) {
            backStack.remove(showFragment);
            if (showFragment.isDetached()) {
                ft.attach(showFragment);
            }
        } else if (showFragment.isDetached()) {
            ft.attach(showFragment);
        } else if (!showFragment.isAdded()) {
            // A fragment already added and attached but not on the stack is left as it is and only
            // becomes current.
            ft.add(android.R.id.content, showFragment, newTag);
        }
        if (currentFragment != null) {
            if (currentFragment.inBackStack()) {
                ft.detach(currentFragment);
                // Example: tabs, then search, then browser leaves the stack as [search] when
                // search's inBackStack() is true; finishing the browser pops and reattaches
                // search.
                backStack.push(currentFragment);
            } else {
                ft.remove(currentFragment);
            }
        } else {
            if (homeTabs != null) {
                homeTabs.onFragmentHidden(ft);
            }
        }
        ft.commitAllowingStateLoss();
        // Set before the queued transaction runs, so later calls in the same frame already see the
        // new fragment as shown.
        currentFragment = showFragment;
    }

    @Override
    public void switchToBrowser() {
        if (browserFragment == null) {
            browserFragment = (BrowserFragment) 
                    mFragmentManager.findFragmentByTag("Browser");
            if (browserFragment == null) {
                // The main context is set only on a new instance, not on one found by tag.
                browserFragment = new BrowserFragment();
                browserFragment.setMainContext(this);
            }
        }
        showFragment(browserFragment, "Browser");
    }

    @Override
    public void switchToNewsDetail(Intent intent) {
        // A new instance on each call, so a news detail already shown is a different object and
        // gets detached onto the stack or removed by showFragment.
        newsDetailFragment = NewsDetailFragment.newInstance(intent);
        showFragment(newsDetailFragment, "NewsDetail");
    }

    @Override
    public void switchToMultiWindow(FromType fromType) {
        if (multiWindowFragment == null) {
            multiWindowFragment = (MultiWindowFragment) 
                    mFragmentManager.findFragmentByTag("MultiWindow");
            if (multiWindowFragment == null) {
                multiWindowFragment = new MultiWindowFragment();
            }
        }
        multiWindowFragment.setFromType(fromType);
        showFragment(multiWindowFragment, "MultiWindow");
    }

    public boolean hasNotifiedInitialUIReady() {
        return mHasNotifiedInitialUIReady;
    }

    @Override
    public void notifyInitialUIReady() {
        // Runs the activity's global setup at most once and only for a MainActivity; for any other
        // activity the flag stays false and later calls try again.
        if (!mHasNotifiedInitialUIReady) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).initGlobalEnvironment();
                mHasNotifiedInitialUIReady = true;

                if (homeTabs != null) {
                    homeTabs.onTabsShown();
                }
            }
        }
    }

    @Override
    public void finishSearchFrame() {
        hideFragment(searchFrameFragment);
    }

    @Override
    public void finishBrowserState() {
        hideFragment(browserFragment);
    }

    @Override
    public void finishNewsDetail(HomeBaseFragment newsFragment) {
        // Takes the fragment to close instead of the cached field, since several news details can
        // be on the back stack.
        hideFragment(newsFragment);
    }

    @Override
    public void finishMultiWindow() {
        hideFragment(multiWindowFragment);
    }

    /**
     * Closes fragment. If it is the shown one, the head of the back stack is popped and, if
     * detached, reattached and made current; with an empty stack the tabs come back, created if
     * missing. If it is a covered one, it is dropped from the stack and removed without changing
     * what shows. Either way its exit animation is used and the removal is queued. Null is
     * ignored.
     */
    private void hideFragment(HomeBaseFragment fragment) {
        if (fragment != null) {
            if (currentFragment == fragment) {
                currentFragment = null;
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (!backStack.isEmpty()) {
                    HomeBaseFragment last = backStack.pop();
                    // A popped fragment that is not detached leaves the stack without becoming
                    // current, so currentFragment stays null.
                    if (last.isDetached()) {
                        ft.attach(last);
                        // A restored news detail becomes the cached newsDetailFragment again,
                        // since each switchToNewsDetail call overwrites that field.
                        if ("NewsDetail".equals(last.getTag())) {
                            newsDetailFragment = (NewsDetailFragment) last;
                        }
                        currentFragment = last;
                    }
                } else {
                    if (homeTabs == null) {
                        homeTabs = new HomeTabController();
                        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
                        View root = homeTabs.init(activity);
                        decor.addView(root, 0);
                        initTabsHelper();
                    } else {
                        homeTabs.onFragmentShown(ft);
                    }
                }
                int[] animations = fragment.getExitAnimation();
                ft.setCustomAnimations(animations[0], animations[1]);
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            } else {
                // 如果不是当前显示的fragment
                // 则直接remove
                if (fragment.inBackStack() && backStack.contains(fragment)) {
                    backStack.remove(fragment);
                }
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                int[] animations = fragment.getExitAnimation();
                ft.setCustomAnimations(animations[0], animations[1]);
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public android.app.Activity getAndroidActivity() {
        return activity;
    }

    @Override
    public Browser getBrowser() {
        return browserFragment != null ? browserFragment.getBrowser() : null;
    }

    public SearchFrameBase getSearchFrame() {
        return searchFrameFragment == null ? null : searchFrameFragment.getSearchFrame();
    }

    @Override
    public boolean isSearchFromHome() {
        // True only when the search frame is shown directly over the tabs with nothing covered
        // beneath it.
        return currentFragment == searchFrameFragment && searchFrameFragment != null
                && backStack.isEmpty();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key down goes first to the shown fragment; if that fragment does not consume it, Back
        // closes the fragment and is consumed. With only the tabs showing, the controller and then
        // the current tab's fragment get the event.
        if (currentFragment != null) {

            if (currentFragment.onKeyDown(keyCode, event)) {
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideFragment(currentFragment);
                return true;
            }
        }

        if (homeTabs != null) {
            if (homeTabs.onKeyDown(keyCode, event)) {
                return true;
            } 
            HomeBaseFragment homeTab = (HomeBaseFragment) mFragmentManager.findFragmentByTag(homeTabs.getCurrentTabTag());
            if (homeTab != null && !homeTab.isDetached()) {
                return homeTab.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unlike onKeyDown, the shown fragment's result is returned as it is, so the tabs never
        // see key up while a fragment is shown.
        if (currentFragment != null) {
            return currentFragment.onKeyUp(keyCode, event);
        }

        if (homeTabs != null) {
            if (homeTabs.onKeyUp(keyCode, event)) {
                return true;
            } 
            HomeBaseFragment homeTab = (HomeBaseFragment) mFragmentManager.findFragmentByTag(homeTabs.getCurrentTabTag());
            if (homeTab != null && !homeTab.isDetached()) {
                return homeTab.onKeyUp(keyCode, event);
            }
        }
        return false;
    }

    /**
     * Gives the shown fragment, else the fragment tagged with the current tab, else null before
     * the controller exists. Unlike the key handlers, it does not check whether the tab fragment
     * is detached.
     */
    private HomeBaseFragment getActiveFragment() {
        HomeBaseFragment root = currentFragment;
        if (root == null && homeTabs != null) { 
            root = (HomeBaseFragment) mFragmentManager.findFragmentByTag(homeTabs.getCurrentTabTag());             
        }
        return root;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        HomeBaseFragment activeFragment = getActiveFragment();
        if (activeFragment != null) {
            activeFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HomeBaseFragment activeFragment = getActiveFragment();
        if (activeFragment != null) {
            activeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean isHomeInit() {
        return homeTabs != null || currentFragment != null;
    }

    @Override
    public void setVoiceViewScrolledUp() {
        if (browserFragment != null && browserFragment.isAdded()) {
            browserFragment.setVoiceViewScrolledUp();
        }
    }

    @Override
    public void handleIntentFromPluginUnit(Intent intent) {
    }

    @Override
    public void handleIntentForBrowser(Intent hapSearch) {
        // When no browser fragment exists, one is created but neither added nor shown before it
        // handles the intent.
        if (browserFragment == null) {
            browserFragment = new BrowserFragment();
            browserFragment.setMainContext(this);
        }
        // The search frame, if there is one, gets the intent before the browser does.
        dispatchIntentToSearchFrame(hapSearch);
        browserFragment.handleIntent(hapSearch);
    }

    public void dispatchIntentToSearchFrame(Intent intent) {
        SearchFrameBase searchFrame = getSearchFrame();
        if (getSearchFrame() != null) {
            searchFrame.updateSearchParams(intent);
        }
    }

    @Override
    public void release() {
        if (browserFragment != null) {
            browserFragment.release();
        }

        if (homeTabsHelper != null) {
            homeTabsHelper.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment activeFragment = getActiveFragment();
        if (activeFragment != null) {
            activeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void saveState(Bundle outState) {
        // Tags are written head first, so index 0 is the fragment covered most recently. A null
        // entry leaves a null tag in the array.
        if (!backStack.isEmpty()) {
            String[] tags = new String[backStack.size()];
            for (int i = 0; i < backStack.size(); i++) {
                HomeBaseFragment fragment = backStack.get(i);
                if (fragment != null) {
                    tags[i] = fragment.getTag();
                }
            }
            outState.putStringArray("key_backstack_tags", tags);
        }

        // No key is written when only the tabs show, so restoreState then leaves currentFragment
        // unchanged.
        if (currentFragment != null) {
            outState.putString("key_current_fragment_tag",
                    currentFragment.getTag());
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Rebinds the cached fields to fragments the manager recreated, using the tags the switch
        // methods add them under; fields already set are kept.
        if (browserFragment == null) {
            browserFragment = (BrowserFragment) mFragmentManager.findFragmentByTag("Browser");
        }

        if (searchFrameFragment == null) {
            searchFrameFragment = (HomeSearchFragment) mFragmentManager.findFragmentByTag("SearchFrame");
        }

        if (multiWindowFragment == null) {
            multiWindowFragment = (MultiWindowFragment) mFragmentManager.findFragmentByTag("MultiWindow");
        }

        if (newsDetailFragment == null) {
            newsDetailFragment = (NewsDetailFragment) mFragmentManager.findFragmentByTag("NewsDetail");
        }

        // Each tag is appended at the tail in array order, keeping the saved order. Tags no longer
        // known to the fragment manager are skipped.
        String[] tags = savedInstanceState.getStringArray("key_backstack_tags");
        // With no saved array the existing back stack is kept as it is.
        if (tags != null) {
            backStack.clear();
            for (String tag : tags) {
                HomeBaseFragment fragment = (HomeBaseFragment) mFragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    backStack.add(fragment);
                }
            }
        }

        String tag = savedInstanceState.getString("key_current_fragment_tag");

        // The tab view goes in at index 0 so that restored fragments in the content area stay
        // above it.
        if (homeTabs == null) {
            homeTabs = new HomeTabController();
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = homeTabs.init(activity);
            decor.addView(root, 0);
            initTabsHelper();
        }

        // Without a saved tag currentFragment is not changed; a tag the manager no longer knows
        // sets it to null.
        if (!TextUtils.isEmpty(tag)) {
            currentFragment = (HomeBaseFragment) mFragmentManager.findFragmentByTag(tag);
        }
    }

    private void initTabsHelper() {
        if (homeTabsHelper == null) {
            homeTabsHelper = new HomeTabBubbleManager(this);
        }
    }

    public boolean hasTab(String tag) {
        return homeTabs != null ? homeTabs.hasTab(tag) : false;
    }

    public void onNightModeChanged(boolean isNight) {
        if (homeTabs != null) {
            homeTabs.onNightModeChanged(isNight);
        }
    }

}
