/*
 * Hosts the search screen. onCreate records in SearchLauncherState whether the launching intent
 * takes the launcher path, and on that path makes sure the intent carries a search_source extra.
 * It then builds a DefaultSearchFrame and adds its view to the root layout. Each later lifecycle
 * callback runs the activity's own step first and then forwards to searchFrame when one was built.
 * In launcher mode the shared visible flag is set on create and resume, and it is cleared on pause
 * and stop.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.common.ActivityChecker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.frame.DefaultSearchFrame;
import com.baidu.searchbox.frame.SearchFrameBase;
import com.baidu.searchbox.ui.SearchActivityView;
import com.baidu.searchbox.util.SearchLauncherState;

public class SearchActivity extends BaseActivity {
    /**
     * Stays null when onCreate returns early or when ActivityChecker skips the content view, so
     * every forwarding callback below checks it before use.
     */
    public SearchFrameBase searchFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires super.onCreate even on this early exit, so it still runs; no
        // logging, launcher state or views are set up on this path.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
            return;
        } else {
            ComponentEntryLogger.log(SearchActivity.class.getSimpleName() , null);

            final Intent intent = getIntent();
            // The flag is written from this intent and then read back, so isSearchLauncherAlive is
            // whatever SearchLauncherState reports after the write, not the intent check alone.
            boolean isSearchLauncher = SearchLauncherState.isSearchLauncherIntent(intent);
            SearchLauncherState.setSearchLauncher(isSearchLauncher);
            boolean isSearchLauncherAlive = SearchLauncherState.isSearchLauncher();

            if (isSearchLauncherAlive) {
                final String source = intent.getStringExtra("search_source");
                // A null or empty source becomes the default tag, so later readers of
                // search_source always find a value. logSearchSource still gets the raw value, so
                // no event is sent for the default.
                if (TextUtils.isEmpty(source)) {
                    intent.putExtra("search_source", "app_mainbox_fast_txt");
                } else {
                    intent.putExtra("search_source", source);
                }
                logSearchSource(source);
                if (TextUtils.equals(source, "app_input_txt")) {
                    SearchLauncherState.setFromInputText(true);
                }
                SearchLauncherState.setSearchLauncherVisible(true);
                setPendingTransition(R.anim.hold, R.anim.hold, 0, 0);
            }

            // The extras are rewritten before super.onCreate, so anything the base class reads
            // from the intent sees the final search_source.
            super.onCreate(savedInstanceState);

            boolean onCreate = ActivityChecker.shouldSkipContentView(this);
            if (!onCreate) {
                setContentView(R.layout.search_activity_root);
                ViewGroup rootView = (ViewGroup) findViewById(R.id.search_activity_root);
                // The frame inflates its view against rootView. A SearchActivityView is given a
                // back reference to the frame. A null view is never attached, which leaves the
                // root empty.
                searchFrame = new DefaultSearchFrame(this, savedInstanceState);
                View fragmentView = searchFrame.onCreateView(LayoutInflater.from(this), rootView, savedInstanceState);
                if (fragmentView instanceof SearchActivityView) {
                    ((SearchActivityView) fragmentView).setSearchFrame(searchFrame);
                }
                if (fragmentView != null) {
                    rootView.addView(fragmentView);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // The visible flag is cleared before super.onStop, in the same order as onPause.
        SearchLauncherState.setSearchLauncherVisible(false);
        super.onStop();
        if (searchFrame != null) {
            searchFrame.onStop();
        }
    }

    @Override
    protected void onResume() {
        final Intent intent = getIntent();
        if (intent != null) {
            // The platform ASSIST action can only switch launcher mode on here. For any other
            // action the flag keeps the value onCreate or other code stored.
            boolean isSearchLauncher = "android.intent.action.ASSIST".equals(intent.getAction());
            if (isSearchLauncher) {
                SearchLauncherState.setSearchLauncher(true);
            }
        }
        if (SearchLauncherState.isSearchLauncher()) {
            SearchLauncherState.setSearchLauncherVisible(true);
        }

        super.onResume();
        if (searchFrame != null) {
            searchFrame.onResume();
        }
    }

    @Override
    protected void onPause() {
        SearchLauncherState.setSearchLauncherVisible(false);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Invalid intents return before super.onNewIntent, so neither the base class nor the frame
        // sees them.
        if (ActivityGuard.isInvalidIntent(intent)) {
            return;
        }

        super.onNewIntent(intent);
        if (searchFrame != null) {
            searchFrame.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchFrame != null) {
            searchFrame.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (searchFrame != null) {
            searchFrame.onWindowFocusChanged(hasFocus);
        }
    }

    private void logSearchSource(String source) {
        // Only the input-text source is counted. A null source or any other source sends no event.
        if (TextUtils.equals(source, "app_input_txt")) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "017801", source);
        }
    }
}
