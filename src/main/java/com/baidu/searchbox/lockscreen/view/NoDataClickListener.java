package com.baidu.searchbox.lockscreen.view;

import android.view.View;

import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;

/**
 * Retry for the "nodata" placeholder. Every tap asks the listener to reload through requestCards,
 * with no network check.
 */
public class NoDataClickListener implements ChildViewClickListener {

    public final LockScreenPagerAdapter adapter;

    public NoDataClickListener(LockScreenPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /*
     * 重新请求数据
     */
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.requestCards();
        }
    }
}
