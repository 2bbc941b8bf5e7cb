/*
 * Serves the debug activity's prebuilt page views to the tab host by index. getPageView reads the
 * view from the activity's list, and bindPageView does nothing because every page exists before
 * the adapter is set.
 */
package com.baidu.searchbox.tools.develop;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BdPagerAdapter;

/**
 * 调试主界面各标签页的适配器
 */
public class DebugPagerAdapter extends BdPagerAdapter {

    public final DebugMainActivity activity;

    /**
     * The constructor.
     */
    public DebugPagerAdapter(DebugMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three views DebugMainActivity adds; a larger count would
        // index past that list.
        return 3;
    }

    @Override
    protected View getPageView(ViewGroup container, int index) {
        return (View) DebugMainActivity.getPageViews(activity).get(index);
    }

    @Override
    protected void bindPageView(View view, int index) {
        // Pages are created up front, nothing to bind
    }

}
