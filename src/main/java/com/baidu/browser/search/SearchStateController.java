/*
 * Keeps the light search page and the browser page as states on one state stack for the host
 * activity. The constructor builds the browser state once and records itself as the shared
 * instance. The search frame state is created lazily and swapped out as the user moves between
 * frame and browser. createState maps a requested class to these two held objects, so the parent
 * manager reuses them instead of building new ones. When the frame is finished and the stack is
 * left empty, the whole activity closes.
 */
package com.baidu.browser.search;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.BrowserState;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.SearchFrameState;
import com.baidu.searchbox.ui.state.ActivityState;
import com.baidu.searchbox.ui.state.StateContainer;
import com.baidu.searchbox.ui.state.StateManager;

/**
 * 管理轻浏搜索页面的显示状态。状态包括：轻搜索页面(SearchFrameState)、浏览器页面(BrowserState)
 */
public class SearchStateController extends StateManager {

    /**
     * AND-ing with true leaves the value equal to AppConfig.DEBUG.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;

    public static final String TAG = "SearchStateController";

    public final MainContext mMainContext;

    /**
     * Each constructor overwrites this, so the most recently built controller is the one
     * getInstance returns.
     */
    public static SearchStateController sInstance = null;

    public BrowserState mBrowserState;
    public SearchFrameState mSearchFrameState;

    public static SearchStateController getInstance() {
        if (DEBUG) {
            Log.d(TAG, "StateController#getInstance(), sInstance = " + sInstance);
        }

        return sInstance;
    }

    public static void setInstance(SearchStateController instance) {
        if (DEBUG) {
            Log.d(TAG, "StateController#setInstance(), instance = " + instance);
        }
        sInstance = instance;
    }

    public static void release(MainContext context) {
        if (sInstance != null) {
            // This is an identity check, so a context whose controller was replaced by a newer one
            // cannot clear the newer instance.
            if (context == sInstance.mMainContext) {
                sInstance = null;
                if (DEBUG) {
                    Log.d(TAG, "StateController#release(), sInstance = null =====");
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "StateController#release(), context != sInstance.mFragmentContext, do NOT release");
                }
            }
        }

    }

    public SearchStateController(MainContext context, StateContainer stateContainer) {
        super(context.getAndroidActivity(), stateContainer);
        mMainContext = context;
        // The browser state is made once here and reused by createState and switchToBrowser for
        // the life of the controller.
        mBrowserState = new BrowserState(mMainContext);
        setInstance(this);
    }

    /** Whether the search frame shows directly over home. */
    public boolean isSearchFromHome() {
        return mMainContext.isSearchFromHome();
    }

    /** Whether home is the screen in front. */
    public boolean isHomeForeground() {
        return mMainContext.isHome();
    }

    /**
     * 启动轻浏统一页面
     */
    public void switchToSearchFrame(Intent extraIntent) {
        // A fresh frame state is pushed when none exists or when a different state is on top, for
        // example when the browser is showing. If the frame is already on top, nothing happens and
        // extraIntent is dropped.
        if (mSearchFrameState == null || mSearchFrameState != getTopState()) {
            mSearchFrameState = new SearchFrameState(mMainContext);
            mSearchFrameState.setIntent(extraIntent);
            startState(mSearchFrameState, null);
        }
    }

    /**
     * 启动浏览器页面，同时 finish 状态栈上的轻搜索页面。
     */
    public void switchToBrowser() {
        // The frame is finished before the browser starts, so it is not left sitting below the
        // browser on the stack.
        finishState(mSearchFrameState);

        startState(mBrowserState, null);
    }

    /**
     * finish SearchFrameState
     */
    public void finishSearchFrame() {
        SearchFrameState tmp = mSearchFrameState;
        // The field is cleared before finishing, so isSugForeground, isReplaceCurWindow and
        // createState no longer see the finished state.
        mSearchFrameState = null;
        finishState(tmp);

        // With nothing left on the stack there is no page to show, so the host activity is closed.
        if (getStateCount() == 0) {
            mMainContext.getAndroidActivity().finish();
        }
    }

    public void finishSearchState() {
        mMainContext.getAndroidActivity().finish();
    }

    public void handleIntentForSearch(Intent extraIntent) {
        mBrowserState.handleIntent(extraIntent);
    }

    public BrowserState getBrowserState() {
        return mBrowserState;
    }

    public SearchFrameState getSearchFrameState() {
        return mSearchFrameState;
    }

    public boolean isBrowserForeground() {
        return getTopState() == mBrowserState;
    }

    public boolean isSugForeground() {
        return getTopState() == mSearchFrameState;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both held states are null-checked because the frame state may already have been cleared
        // by finishSearchFrame.
        if (mSearchFrameState != null) {
            mSearchFrameState.activityDestroy();
        }

        if (mBrowserState != null) {
            mBrowserState.activityDestroy();
        }
    }

    /**
     * 轻搜索页面在栈顶，且其下方不是浏览器页面时返回 true
     */
    public boolean isReplaceCurWindow() {
        boolean replace = false;
        if (getTopState() == mSearchFrameState) {
            int stateIndex = getStateIndex(BrowserState.class);
            // Index count-2 is the slot directly below the top. For stack [Browser, Frame], count
            // is 2 and the index is 0, so replace is false. For [Frame] the index is -1, and for
            // [Browser, X, Frame] it is 0 but not 1, so both give true.
            replace = stateIndex < 0 || stateIndex != getStateCount() - 2;
        }
        return replace;
    }

    public void startNewState(Class<? extends ActivityState> clazz, Bundle bundle, boolean withAnimation) {
        // The slide transition is set before the state starts, so it applies to this switch.
        if (withAnimation) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }

        startState(clazz, bundle);
    }

    private void clearStatesIfNeed(ActivityState exceptState) {
        if (DEBUG) {
            Log.i(TAG, "  StateController#clearStatesIfNeed(),  clear states, exceptState = "
                    + exceptState);
        }
        clearStates(exceptState);
    }

    @Override
    protected ActivityState createState(Class<? extends ActivityState> clazz) {
        ActivityState state = null;
        // A requested browser class returns the shared browser state. A frame class returns the
        // current frame state, creating it if needed. Any other class gives null.
        if (clazz == BrowserState.class) {
            state = mBrowserState;
        } else if (clazz == SearchFrameState.class) {
            if (mSearchFrameState == null) {
                mSearchFrameState = new SearchFrameState(mMainContext);
            }

            state = mSearchFrameState;
        }

        return state;
    }
}
