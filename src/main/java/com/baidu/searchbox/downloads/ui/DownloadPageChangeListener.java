/*
 * Page change handler for the two-tab download pager. Tab 0 puts an Edit text button in the title
 * bar that turns on checkbox mode, and shows the edit button only when the cursor has rows. Tab 1
 * turns checkbox mode off, sets the edit button visible and hides the title-bar text zone.
 */
package com.baidu.searchbox.downloads.ui;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;

public class DownloadPageChangeListener implements BdPagerTabHost.OnPageChangeListener {
    public final DownloadActivity activity;


    public DownloadPageChangeListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
                activity.mTitleBar.setRightTxtZone1Text(R.string.download_top_bar_edit);
                // A new EditClickListener is attached each time tab 0 is selected.
                activity.mTitleBar.setRightTxtZone1OnClickListener(new EditClickListener(this));
                // A null or empty cursor hides the edit button.
                if (activity.mCursor != null && activity.mCursor.getCount() > 0) {
                    activity.setEditButtonVisible(true);
                } else {
                    activity.setEditButtonVisible(false);
                }
                break;
            case 1:
                // Checkbox mode is cleared before the title-bar zone is hidden.
                activity.setCheckBoxMode(false);
                activity.setEditButtonVisible(true);
                activity.hideRightTxtZone();
                break;
            // Other positions change nothing.
            default:
                break;
        }
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
