/*
 * Wraps a home feed view in an ActivityState and creates that view lazily, on the first call to
 * onCreateView or getHomeFeedToolView. Resume, pause, destroy and key events are forwarded to the
 * view once it exists. The constructor registers mTag with the shared ThemeManager, and onDestroy
 * releases the same tag. The view is inflated with the host activity as its context, or with the
 * application context when the MainContext has no activity.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.performance.PerformanceMonitor;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.theme.ThemeManager;
import com.baidu.searchbox.ui.state.ActivityState;

public class HomeViewState extends ActivityState {
    public static final boolean DEBUG = (AppContextHolder.DEBUG & true);
    public static final String TAG = "HomeViewState";
    public ThemeManager mThemeManager;
    /**
     * The same instance goes to setTag in the constructor and to release in onDestroy.
     */
    public final Object mTag = new Object();
    public final Context mContext;
    public HomeFeedToolView mHomeFeedToolView;
    public final MainContext mMainContext;

    public HomeViewState(MainContext mainContext) {
        Context androidActivity = mainContext.getAndroidActivity();
        // Falls back to the application context when getAndroidActivity returns null, so inflation
        // still has a context.
        this.mContext = androidActivity != null ? androidActivity : AppContextHolder.getAppContext();
        this.mMainContext = mainContext;
        this.mThemeManager = ThemeManager.getInstance();
        this.mThemeManager.setTag(this.mTag);
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onCreateView() ===== ");
        }
        // The view is inflated only once, and later calls return the same instance.
        if (this.mHomeFeedToolView == null) {
            createHomeFeedToolView(this.mContext);
        }
        return this.mHomeFeedToolView;
    }

    @Override
    public int getLaunchMode() {
        return 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mHomeFeedToolView != null) {
            this.mHomeFeedToolView.onResume();
        }
        // Introduction scheduling runs on every resume, after the feed view has been resumed.
        IntroductionMaskManager.getInstance().scheduleShowIntroduction();
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onResume() =====");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mHomeFeedToolView != null) {
            this.mHomeFeedToolView.onPause();
        }
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onPause() =====");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The theme tag is released before the feed view is destroyed, and this happens even if
        // the view was never created.
        ThemeManager.release(this.mTag);
        if (this.mHomeFeedToolView != null) {
            this.mHomeFeedToolView.onDestroy();
        }
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onDestroy() =====");
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onKeyDown(), keyCode = " + i);
        }
        return this.mHomeFeedToolView.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        boolean z = false;
        if (DEBUG) {
            Log.i(TAG, "HomeViewState#onKeyUp(), keyCode = " + i);
        }
        // 82 is KeyEvent.KEYCODE_MENU. A menu key-up toggles the feed bar menu only while the feed
        // bar is showing, and it always returns false. Any other key returns whatever the feed
        // view's onKeyUp reports.
        if (i == 82) {
            // Going through the getter inflates the view, and records the inflate mark, if it does
            // not exist yet.
            HomeFeedToolView homeFeedToolView = getHomeFeedToolView();
            if (homeFeedToolView.isFeedBarShowing()) {
                homeFeedToolView.toggleFeedBarMenu();
            }
        } else if (this.mHomeFeedToolView.onKeyUp(i, keyEvent)) {
            z = true;
        }
        return z;
    }

    public HomeFeedToolView getHomeFeedToolView() {
        if (this.mHomeFeedToolView == null) {
            // The performance mark is recorded only on this lazy path, not when onCreateView
            // creates the view.
            PerformanceMonitor.getInstance().markHomeViewInflate();
            createHomeFeedToolView(this.mContext);
        }
        return this.mHomeFeedToolView;
    }

    private void createHomeFeedToolView(Context context) {
        // Inflates with a null parent, so the root is returned detached. The cast requires the
        // layout's root element to be a HomeFeedToolView.
        this.mHomeFeedToolView = (HomeFeedToolView) LayoutInflater.from(context).inflate(R.layout.home_feed_tool_view, null);
        this.mHomeFeedToolView.setFragmentContext(this.mMainContext);
    }
}
