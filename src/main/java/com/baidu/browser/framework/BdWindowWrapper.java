/*
 * Hosts a browser's windows in one frame and keeps one of them on screen as the current window.
 * Create calls cap each incognito or normal mode at eight windows and work out an insert position.
 * They build the window through createWindowInstance, add it to windowList, then go through
 * switchWindowWithState, showWindow and switchWindow to swap the child views, with an optional
 * open or close animation drawn on one shared animation tab. The views, currentWindow, windowList,
 * animateTab and cleanupRunnable are shared state that every switch reads and rewrites.
 * windowManageListener must be set before any window is created or switched to, because several
 * paths use it without a null check.
 */
package com.baidu.browser.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.multiwindow.WindowTab;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.searchbox.util.speed.ClickStat;

import java.util.ArrayList;
import java.util.List;

public class BdWindowWrapper extends FrameLayout implements BdWindow.WindowsListener {
    /**
     * Combining with true leaves this equal to the global debug flag; it only gates logging.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Window now on screen, or null after closeWindow(BdWindow), releaseCurrentWindow or release;
     * switchWindow and showWindow compare against it to skip no-op switches.
     */
    public BdWindow currentWindow;
    /**
     * Scratch list used only inside removeStaleChildViews, so children are removed after the index
     * loop rather than during it.
     */
    public ArrayList<View> detachedViews;
    /**
     * Posted after a switch without animation, and removed before every switch and on detach so at
     * most one is pending.
     */
    public Runnable cleanupRunnable = new WindowRunnable(this);
    /**
     * Ordered list of all windows of both modes; create paths cap each mode at eight through
     * getCount(incognito).
     */
    public WindowList windowList = new WindowList();
    /**
     * Null until setWindowManageListener and again after release; createWindowInstance,
     * attachWindow, saveState and switchWindowWithState dereference it directly.
     */
    public WindowManageListener windowManageListener = null;
    /**
     * Inflated lazily by getAnimateTab and reused for every open and close animation.
     */
    public WindowTab animateTab = null;

    /**
     * Host callbacks: give new windows their host hookup, supply the search box state to store in
     * the outgoing window, and learn when a switch landed on its target.
     */
    public interface WindowManageListener {
        void attachWindow(BdWindow bdWindow);

        SearchBoxStateInfo getSearchboxStateInfo();

        void swapFinish(BdWindow bdWindow);
    }

    public BdWindowWrapper(Context context) {
        super(context);
        this.detachedViews = new ArrayList<>();
    }

    public BdWindowWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.detachedViews = new ArrayList<>();
    }

    public BdWindowWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.detachedViews = new ArrayList<>();
    }

    public void setWindowManageListener(WindowManageListener windowManageListener) {
        this.windowManageListener = windowManageListener;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (DEBUG) {
            Log.d("BdWindowWrapper", "[onLayout] changed = " + changed + " top = " + top + " bottom = " + bottom);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.animateTab != null && this.animateTab.getParent() == this) {
            int frameViewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int frameViewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            this.animateTab.setTabImageSize((int) (frameViewWidth * 0.8f), (int) (frameViewHeight * 0.8f));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public BdWindow getCurrentWindow() {
        return this.currentWindow;
    }

    public List<BdWindow> getWindowList() {
        return this.windowList.getWindowList();
    }

    public WindowList getBdWindowList() {
        return this.windowList;
    }

    /**
     * Does nothing for null or for the window already current. It first drops leftover children
     * and cancels pending cleanup so views from an earlier switch do not pile up. Then one of
     * three branches runs: close animation, open animation, or a plain swap.
     */
    private void switchWindow(BdWindow windowToShow, BdFrameView.WindowSwitchAnimation windowSwitchAnimation) {
        if (windowToShow != null && windowToShow != this.currentWindow) {
            removeStaleChildViews();
            removeCallbacks(this.cleanupRunnable);
            // Close path: the outgoing window is hidden and its snapshot goes onto the tab at
            // index 0. Inserting the new window at index 0 afterwards pushes the tab above it,
            // because a FrameLayout draws later children on top.
            if (windowSwitchAnimation == BdFrameView.WindowSwitchAnimation.CLOSE_WINDOW) {
                if (this.currentWindow != null) {
                    this.currentWindow.setVisibility(View.INVISIBLE);
                    WindowTab animateTab = getAnimateTab();
                    animateTab.setTabImage(this.currentWindow.captureSnapshot(this.currentWindow.getWidth(), this.currentWindow.getHeight(), false));
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.window_close);
                    reattachViewAt(animateTab, 0);
                    anim.setAnimationListener(new WindowAnimationListener(this));
                    animateTab.startAnimation(anim);
                    removeView(this.currentWindow);
                    this.currentWindow.urlOutFocus();
                }
                this.currentWindow = windowToShow;
                windowToShow.setVisibility(View.VISIBLE);
                reattachViewAt(windowToShow, 0);
                windowToShow.requestFocus();
            } else if (windowSwitchAnimation == BdFrameView.WindowSwitchAnimation.NEW_WINDOW) {
                if (this.currentWindow != null) {
                    this.currentWindow.urlOutFocus();
                }
                this.currentWindow = windowToShow;
                windowToShow.setVisibility(View.INVISIBLE);
                reattachView(windowToShow);
                WindowTab animateTab2 = getAnimateTab();
                reattachView(animateTab2);
                windowToShow.requestFocus();
                Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.window_open);
                anim2.setAnimationListener(new WindowAnimationEndListener(this));
                animateTab2.startAnimation(anim2);
            } else {
                if (this.currentWindow != null) {
                    this.currentWindow.urlOutFocus();
                }
                reattachView(windowToShow);
                if (this.currentWindow != null) {
                    removeView(this.currentWindow);
                }
                this.currentWindow = windowToShow;
                if (this.currentWindow != null) {
                    this.currentWindow.requestFocus();
                }
                post(this.cleanupRunnable);
            }
        }
    }

    /**
     * Inflates with this as parent only for layout params (attachToRoot false). Clearing any
     * running animation lets the tab be restarted, and the background is picked from night mode on
     * every call.
     */
    private WindowTab getAnimateTab() {
        if (this.animateTab == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            this.animateTab = (WindowTab) inflater.inflate(R.layout.window_animate_tab, (ViewGroup) this, false);
        }
        this.animateTab.clearAnimation();
        if (NgWebViewUtils.isNightMode(getContext())) {
            this.animateTab.setTabImageBg(R.drawable.multiwindow_anim_tab_bg_night);
        } else {
            this.animateTab.setTabImageBg(R.drawable.multiwindow_anim_tab_bg);
        }
        return this.animateTab;
    }

    /**
     * Detaching from any current parent, including this one, first keeps addView from throwing for
     * a view that already has a parent.
     */
    private void reattachView(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        addView(view);
    }

    /**
     * Same as reattachView but inserts at windex, which sets the drawing order among children.
     */
    private void reattachViewAt(View view, int windex) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        addView(view, windex);
    }

    // Keeps only the current window as a child; every other child (old windows, the animation tab) is removed.
    void removeStaleChildViews() {
        // Every call also forces the current window visible and calls
        // loadUrlAfterNewWindowAnimation on it. The tab's image is set to null so it no longer
        // holds the snapshot.
        this.detachedViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (child != null && child == this.currentWindow) {
                    if (child.getVisibility() != 0) {
                        child.setVisibility(View.VISIBLE);
                    }
                    this.currentWindow.loadUrlAfterNewWindowAnimation();
                } else {
                    this.detachedViews.add(child);
                    if (child == this.animateTab) {
                        child.clearAnimation();
                        this.animateTab.setTabImage(null);
                    }
                }
            }
        }
        for (View v : this.detachedViews) {
            removeView(v);
        }
        this.detachedViews.clear();
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears stale children and cancels pending cleanup so nothing queued runs after the view
        // leaves the window.
        removeStaleChildViews();
        removeCallbacks(this.cleanupRunnable);
    }

    /**
     * Uses equals rather than identity to skip the current window. After a switch, the new current
     * window is stamped with uptimeMillis (time since boot, not wall time), then resumed and
     * refreshed.
     */
    public void showWindow(BdWindow windowToShow, BdFrameView.WindowSwitchAnimation animation) {
        if (windowToShow != null && !windowToShow.equals(this.currentWindow)) {
            switchWindow(windowToShow, animation);
            if (this.currentWindow != null) {
                this.currentWindow.setLastViewedTime(SystemClock.uptimeMillis());
                this.currentWindow.onResume();
                this.currentWindow.refreshUseCallack();
            }
        }
    }

    /**
     * Stores the host's search box state into the outgoing window before switching. swapFinish
     * fires whenever windowToShow ends up current, including when it already was.
     */
    public void switchWindowWithState(BdWindow windowToShow, BdFrameView.WindowSwitchAnimation windowSwitchAnimation) {
        if (this.currentWindow != null) {
            this.currentWindow.loadSearchBoxStateInfo(this.windowManageListener.getSearchboxStateInfo());
        }
        if (windowToShow != null) {
            showWindow(windowToShow, windowSwitchAnimation);
            if (windowToShow == this.currentWindow) {
                this.windowManageListener.swapFinish(windowToShow);
            }
        }
    }

    /**
     * Writes the window count under countremark and the current index under indexremark (0 when
     * there is no current window). Each window then writes its own state into the same bundle.
     */
    public void saveState(Bundle bundle, String countremark, String indexremark) {
        if (bundle != null) {
            bundle.putInt(countremark, this.windowList.size());
            int idx = 0;
            if (this.currentWindow != null) {
                idx = this.windowList.indexOfWindow(this.currentWindow);
                this.currentWindow.loadSearchBoxStateInfo(this.windowManageListener.getSearchboxStateInfo());
            }
            bundle.putInt(indexremark, idx);
            for (BdWindow win : this.windowList.getWindowList()) {
                win.saveStateToBundle(bundle);
            }
        }
    }

    /**
     * Returns the current window or supplies one. A cached window is cleared of its app id and
     * attached. A fresh one is already attached by createWindowInstance and only needs default
     * layout params. Either way it takes the global incognito mode, is appended to the list and
     * shown without animation.
     */
    public BdWindow ensureCurrentWindow(ClickStat clickStat) {
        if (this.currentWindow == null) {
            if (DEBUG) {
                Log.e("SearchPrefetch", "ensureCurrentWindowAvailable mCurrentWindow = null");
            }
            BdWindow newWindow = getCachedWindow();
            if (DEBUG) {
                Log.e("SearchPrefetch", "ensureCurrentWindowAvailable obtainCachedWindow");
            }
            if (newWindow == null) {
                if (DEBUG) {
                    Log.e("SearchPrefetch", "ensureCurrentWindowAvailable obtainCachedWindow = null");
                }
                if (clickStat != null) {
                    clickStat.recordStep(1);
                }
                newWindow = createWindowInstance(null);
                newWindow.setLayoutParams(generateDefaultLayoutParams());
                if (DEBUG) {
                    Log.e("SearchPrefetch", "ensureCurrentWindowAvailable createWindow");
                }
                if (clickStat != null) {
                    clickStat.recordStep(6);
                }
            } else {
                if (DEBUG) {
                    Log.e("SearchPrefetch", "ensureCurrentWindowAvailable obtainCachedWindow != null");
                }
                newWindow.clearAppId();
                attachWindow(newWindow);
            }
            if (IncognitoStateUtil.isIncognitoMode()) {
                newWindow.setIncognito(true);
            } else {
                newWindow.setIncognito(false);
            }
            this.windowList.addWindow(newWindow);
            showWindow(newWindow, BdFrameView.WindowSwitchAnimation.NONE);
            StatisticsHelper.onEvent(getContext(), "010343");
        } else if (DEBUG) {
            Log.e("SearchPrefetch", "ensureCurrentWindowAvailable mCurrentWindow != null");
        }
        return this.currentWindow;
    }

    /**
     * Past-the-end indexes clamp to the list size (both ternary branches give size), e.g. size 3
     * with windex 5 inserts at 3 while windex 2 stays 2. The open animation is used only when
     * parentWindow is non-null.
     */
    private BdWindow createWindowAt(boolean show, int windex, BdWindow parentWindow, boolean incognito) {
        BdWindow window = createWindowInstance(null);
        window.setIncognito(incognito);
        int insertIndex = windex > this.windowList.size() ? this.windowList.size() > 0 ? this.windowList.size() : 0 : windex;
        this.windowList.addWindowAt(insertIndex, window);
        if (show) {
            switchWindowWithState(window, parentWindow == null ? BdFrameView.WindowSwitchAnimation.NONE : BdFrameView.WindowSwitchAnimation.NEW_WINDOW);
        }
        return window;
    }

    public BdWindow createWindow() {
        boolean isIncognito = IncognitoStateUtil.isIncognitoMode();
        return createWindowAtEnd(null, isIncognito);
    }

    /**
     * Appends at the end of the list; returns null when the mode already has eight windows, so
     * callers get null rather than an exception.
     */
    private BdWindow createWindowAtEnd(BdWindow from, boolean incognito) {
        BdWindow win = null;
        if (this.windowList.getCount(incognito) < 8) {
            win = createWindowAt(true, this.windowList.size(), from, incognito);
            StatisticsHelper.onEvent(getContext(), "010343");
        } else {
            logMessage("create window failed beacuse the window list is fulled");
        }
        return win;
    }

    public BdWindow createNewWindowOpenUrl(String url, BdWindow backWindow) {
        boolean isIncognito = IncognitoStateUtil.isIncognitoMode();
        if (isIncognito) {
            return createWindowForUrl(url, backWindow, true);
        }
        return createWindowForUrl(url, backWindow, false);
    }

    private BdWindow createWindowForUrl(String url, BdWindow backWindow, boolean incognito) {
        BdWindow win = null;
        if (this.windowList.getCount(incognito) < 8) {
            // Slot right after the current window, bounded to 0..16 and then clamped to the list
            // size in createWindowAt; e.g. current at 2 gives 3, and an index of -1 gives 0.
            int index = Math.max(Math.min(this.windowList.indexOfWindow(this.currentWindow) + 1, 16), 0);
            win = createWindowAt(true, index, backWindow, incognito);
            // The URL and back link are set after the window was inserted and switched to.
            win.setUrlForNewWindow(url);
            win.setBackWindow(backWindow);
        } else {
            logMessage("create window failed beacuse the window list is fulled");
        }
        return win;
    }

    @Override // com.baidu.browser.framework.BdWindow.WindowsListener
    public BdWindow createNewWindow(BdWindow bdToWindow) {
        boolean isIncognito = IncognitoStateUtil.isIncognitoMode();
        if (isIncognito) {
            return createWindowAfterCurrent(bdToWindow, true);
        }
        return createWindowAfterCurrent(bdToWindow, false);
    }

    private BdWindow createWindowAfterCurrent(BdWindow backWindow, boolean incognito) {
        BdWindow win = null;
        if (this.windowList.getCount(incognito) < 8) {
            // Unlike createWindowForUrl the lower bound is 1, so an index of -1 becomes 1.
            // createWindowAt then clamps that to 0 only when the list is empty.
            int index = Math.max(Math.min(this.windowList.indexOfWindow(this.currentWindow) + 1, 16), 1);
            win = createWindowAt(true, index, backWindow, incognito);
            StatisticsHelper.onEvent(getContext(), "010343");
        } else {
            logMessage("create window failed beacuse the window list is fulled");
        }
        return win;
    }

    /**
     * Builds and attaches a window but does not add it to windowList or show it; a non-null bundle
     * restores its saved state.
     */
    public BdWindow createWindowInstance(Bundle bundle) {
        BdWindow window = new BdWindow(getContext());
        this.windowManageListener.attachWindow(window);
        window.setWindowsListener(this);
        if (bundle != null) {
            window.restoreFromBundle(bundle);
        }
        return window;
    }

    /**
     * Takes a pooled window from the WindowCacheManager singleton; ensureCurrentWindow treats a
     * null result as an empty pool.
     */
    private BdWindow getCachedWindow() {
        WindowCacheManager mgr = WindowCacheManager.getInstance();
        return mgr.obtainWindow();
    }

    /**
     * Same hookup as createWindowInstance, for windows built elsewhere; null is ignored.
     */
    public void attachWindow(BdWindow win) {
        if (win != null) {
            this.windowManageListener.attachWindow(win);
            win.setWindowsListener(this);
        }
    }

    /**
     * Drops the window from the list and clears currentWindow even if another window was current,
     * without switching. Its view is not removed here; the next removeStaleChildViews does that.
     */
    public void closeWindow(BdWindow window) {
        if (window != null) {
            if (DEBUG) {
                Log.d("WindowClose", "close getWindowList: size:" + this.windowList.size());
                for (BdWindow tmp : this.windowList.getWindowList()) {
                    Log.d("WindowClose", "Window is" + tmp.toFixString());
                }
            }
            if (DEBUG) {
                Log.d("WindowClose", "closeWindow() windowToClose == mCurrentWindow : " + (window == this.currentWindow));
            }
            this.windowList.removeWindow(window);
            this.currentWindow = null;
            window.onPause();
            window.release();
            StatisticsHelper.onEvent(getContext(), "010342");
        }
    }

    public void closeWindow(BdWindow windowToClose, boolean animation) {
        if (windowToClose != null) {
            if (DEBUG) {
                Log.d("WindowClose", "close getWindowList: size:" + this.windowList.size());
                for (BdWindow tmp : this.windowList.getWindowList()) {
                    Log.d("WindowClose", "Window is" + tmp.toFixString());
                }
            }
            this.windowList.indexOfWindow(windowToClose);
            this.windowList.removeWindow(windowToClose);
            // The back link is read before the window is released.
            BdWindow windowToBack = windowToClose.getBackWindow();
            BdFrameView.WindowSwitchAnimation sw = BdFrameView.WindowSwitchAnimation.NONE;
            if (windowToClose == this.currentWindow) {
                // With animation and a back window that still has an explore view, returns to that
                // window. Otherwise it shows the last window of the same mode. The close animation
                // captures the snapshot here, before release runs below.
                switchWindowWithState((windowToBack == null || windowToBack.getExploreView() == null || !animation) ? this.windowList.getLastWindow(windowToClose.isIncognito()) : windowToBack, animation ? BdFrameView.WindowSwitchAnimation.CLOSE_WINDOW : sw);
                // Closing the last window leaves no current window.
                if (this.windowList == null || this.windowList.size() == 0) {
                    this.currentWindow = null;
                }
            }
            // Windows that pointed back to the closed window now point back to their predecessor in the list
            for (BdWindow win : this.windowList.getWindowList()) {
                // A window at index 0 with no match from findWindowFrom loses its back link
                // instead.
                if (win.getBackWindow() == windowToClose) {
                    int winIndex = this.windowList.indexOfWindow(win);
                    BdWindow ret = this.windowList.findWindowFrom(win.isIncognito(), winIndex);
                    if (ret != null || winIndex > 0) {
                        win.setBackWindow(this.windowList.getWindow(winIndex - 1));
                    } else {
                        win.setBackWindow(null);
                    }
                }
            }
            // Pause and release come last so the switch and back-link repair still see a live
            // window.
            windowToClose.onPause();
            windowToClose.release();
            StatisticsHelper.onEvent(getContext(), "010342");
        }
    }

    /**
     * Releases and forgets every window and drops the listener. Creating windows afterwards would
     * fail, since createWindowInstance dereferences the listener.
     */
    public void release() {
        this.windowList.release();
        this.windowList.clear();
        this.currentWindow = null;
        this.windowManageListener = null;
    }

    public void freeMemory() {
        this.windowList.freeMemory();
    }

    public int getWindowSize() {
        return this.windowList.size();
    }

    @Override // com.baidu.browser.framework.BdWindow.WindowsListener
    public BdWindow getWindowAt(int index) {
        if (index < 0 || index >= this.windowList.size()) {
            return null;
        }
        return this.windowList.getWindow(index);
    }

    @Override // com.baidu.browser.framework.BdWindow.WindowsListener
    public int getWindowIndex(BdWindow window) {
        int index = this.windowList.indexOfWindow(window);
        return index;
    }

    /**
     * Forgets the current window only; it stays in windowList and as a child view.
     */
    public void releaseCurrentWindow() {
        this.currentWindow = null;
    }

    /**
     * Logs only when DEBUG is set, so release builds drop these messages.
     */
    private void logMessage(String message) {
        if (DEBUG) {
            Log.d("BdWindowWrapper", message);
        }
    }
}
