/*
 * Pager adapter that serves prebuilt pages straight from the activity's pageViews list. The page
 * count and each page view come from that shared list.
 */
package com.baidu.searchbox.downloads.ui;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BdPagerAdapter;

public class DownloadPagerAdapter extends BdPagerAdapter {

    public final DownloadActivity activity;

    public DownloadPagerAdapter(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    protected View getPageView(ViewGroup container, int position) {
        // Returns the stored view as it is. The position must be within the pageViews list.
        return activity.pageViews.get(position);
    }

    /**
     * Does nothing, because pages are handed out as stored.
     */
    @Override
    protected void bindPageView(View view, int position) {

    }

}
