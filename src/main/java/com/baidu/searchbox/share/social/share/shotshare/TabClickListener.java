/*
 * Handles a click on one tab of ShotShareTabLayout: scrolls to it, records it as current, restyles
 * the tabs and informs the tab-select listener.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    public final ShotShareTabLayout mTabLayout;
    public final int mIndex;
    public final View mView;

    public TabClickListener(ShotShareTabLayout layout, int index, View v) {
        mTabLayout = layout;
        mIndex = index;
        mView = v;
    }

    @Override
    public void onClick(View v) {
        mTabLayout.scrollToTab(mIndex, 0f);
        mTabLayout.mCurrentTab = mIndex;
        mTabLayout.updateTabViews(mIndex);

        // selection
        if (mTabLayout.mTabSelectListener != null) {
            // Passes the view captured at construction rather than the clicked one.
            mTabLayout.mTabSelectListener.onTabSelected(mIndex, mView);
        }
    }
}
