package com.baidu.searchbox.main;

import android.view.View;

import com.baidu.searchbox.ui.state.ActivityState;

/**
 * A state shown as one tab of the home tab host (HomeTabHostView creates one a tab: the home feed,
 * attention, channel and personal center). A tab that wraps the content it made in more views
 * (ActionbarBaseTabState) names the wrapper as its root view.
 */
public abstract class TabHostState extends ActivityState {
    private View mTabRootView;

    protected void setRootView(View rootView) {
        mTabRootView = rootView;
    }

    @Override
    public View getRootView() {
        return mTabRootView != null ? mTabRootView : super.getRootView();
    }
}
