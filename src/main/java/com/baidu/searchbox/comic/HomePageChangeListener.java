/*
 * Follows home pager changes, leaving edit mode whenever a page other than the first is selected
 * and then recording the new index as the current tab.
 */
package com.baidu.searchbox.comic;

import android.support.v4.view.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ComicHomeActivity homeActivity;

    public HomePageChangeListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Edit mode is left when moving off page 0; selecting page 0 keeps the current mode.
        if (position != 0 && ComicHomeActivity.isEditMode(homeActivity)) {
            homeActivity.exitEditMode();
        }
        ComicHomeActivity.setCurrentTab(homeActivity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
