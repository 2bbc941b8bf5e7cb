package com.baidu.searchbox.ui.multiwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.baidu.browser.framework.BdWindow;

/**
 * The row of window tabs that scrolls sideways. While its show animation runs it is animating and
 * not ready (SwitcherAnimationListener marks the end); HideSwitcherTask resets it and hides its
 * parent unless a window is still pending.
 */
public class TabSwitcher extends HorizontalScrollView {
    private BdWindow mPendingWindow;
    private boolean mReady;
    private boolean mAnimating;

    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static BdWindow getPendingWindow(TabSwitcher switcher) {
        return switcher.mPendingWindow;
    }

    public static void setSwitcherVisibility(TabSwitcher switcher, int visibility) {
        switcher.setVisibility(visibility);
    }

    public static void setReady(TabSwitcher switcher, boolean ready) {
        switcher.mReady = ready;
    }

    public static void setAnimating(TabSwitcher switcher, boolean animating) {
        switcher.mAnimating = animating;
    }

    /** Back to its first state: scrolled to the start, not ready, not animating. */
    public void reset() {
        scrollTo(0, 0);
        mReady = false;
        mAnimating = false;
    }
}
