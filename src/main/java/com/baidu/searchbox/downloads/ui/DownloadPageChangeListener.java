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
        // Page 0 restores the edit action on the title bar. Page 1 leaves check mode and hides
        // that zone.
        switch (position) {
            case 0:
                DownloadActivity.getTitleBar(activity).setRightTxtZone1Visibility(View.VISIBLE);
                DownloadActivity.getTitleBar(activity).setRightTxtZone1Text(R.string.download_top_bar_edit);
                // A new click listener is attached each time page 0 is selected.
                DownloadActivity.getTitleBar(activity).setRightTxtZone1OnClickListener(new EditClickListener(this));
                // The edit button is shown only when the cursor exists and has at least one row.
                if (DownloadActivity.getCursor(activity) != null && DownloadActivity.getCursor(activity).getCount() > 0) {
                    activity.setEditButtonVisible(true);
                } else {
                    activity.setEditButtonVisible(false);
                }
                break;
            case 1:
                DownloadActivity.setCheckMode(activity, false);
                activity.setEditButtonVisible(true);
                DownloadActivity.hideRightTxtZoneOf(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
