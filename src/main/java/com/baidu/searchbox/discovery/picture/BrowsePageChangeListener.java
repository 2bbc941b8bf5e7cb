package com.baidu.searchbox.discovery.picture;

import android.support.v4.view.ViewPager;

public class BrowsePageChangeListener implements ViewPager.OnPageChangeListener {
    public final LightPictureBrowseActivity browseActivity;

    public BrowsePageChangeListener(LightPictureBrowseActivity activity) {
        this.browseActivity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        // The current position is stored before the index text and the click log use it.
        LightPictureBrowseActivity.setCurrentPosition(browseActivity, index);
        LightPictureBrowseActivity.updateIndexText(browseActivity, index,
                browseActivity.pictureAdapter.getCount());
        if (browseActivity.pictureAdapter != null &&
                browseActivity.pictureAdapter.getPrimaryFragment() != null) {
            // Logging needs a primary fragment, and the page is skipped when there is none.
            LightPictureBrowseActivity.logClickEvent(browseActivity,
                    browseActivity.pictureAdapter.getPrimaryFragment().getPictureType(), index);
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
