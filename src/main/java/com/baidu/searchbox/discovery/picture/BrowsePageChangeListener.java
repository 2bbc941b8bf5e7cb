/*
 * Keeps the browser activity in step with the ViewPager. On each page selection it stores the new
 * index, refreshes the index text against the adapter count, and logs the selected fragment's
 * source URL.
 */
package com.baidu.searchbox.discovery.picture;

import android.support.v4.view.ViewPager;

public class BrowsePageChangeListener implements ViewPager.OnPageChangeListener {
    public final LightPictureBrowseActivity browseActivity;

    public BrowsePageChangeListener(LightPictureBrowseActivity activity) {
        this.browseActivity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        browseActivity.mCurrentIndex = index;
        browseActivity.refreshIndexText(index,
                browseActivity.mPictureAdapter.getCount());
        // The event is logged only when the adapter has a primary fragment; otherwise the index
        // and text still update but nothing is logged.
        if (browseActivity.mPictureAdapter != null &&
                browseActivity.mPictureAdapter.getPrimaryFragment() != null) {
            browseActivity.logPictureEvent(
                    browseActivity.mPictureAdapter.getPrimaryFragment().getSourceUrl(), index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Do nothing here
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Do nothing here
    }
}
