package com.baidu.searchbox.video.download;

import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;

/**
 * Keeps the video download screen's edit button in step with the tab the pager settles on.
 */
public class TabChangeListener implements BdPagerTabHost.OnPageChangeListener {

    public final DownloadVideoTabActivity activity;

    public TabChangeListener(DownloadVideoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateEditEnabled();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
