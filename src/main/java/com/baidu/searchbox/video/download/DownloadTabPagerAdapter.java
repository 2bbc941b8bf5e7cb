package com.baidu.searchbox.video.download;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BdPagerAdapter;

/**
 * Pages of the video download screen: its tab views (downloading, then finished), shown as they
 * are.
 */
public class DownloadTabPagerAdapter extends BdPagerAdapter {

    public final DownloadVideoTabActivity activity;

    public DownloadTabPagerAdapter(DownloadVideoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    protected View getPageView(ViewGroup container, int position) {
        return activity.pageViews.get(position);
    }

    @Override
    protected void bindPageView(View view, int position) {
    }
}
