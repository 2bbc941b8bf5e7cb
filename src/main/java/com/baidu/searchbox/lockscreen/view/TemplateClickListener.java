/*
 * Click handler for real card pages. It first turns off paging scroll through the adapter's
 * callback, then passes the card and its holder to the adapter's click handling.
 */
package com.baidu.searchbox.lockscreen.view;

import android.view.View;

import com.baidu.searchbox.lockscreen.template.AnimationHolder;
import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;

public class TemplateClickListener implements ChildViewClickListener {

    public final LockScreenPagerAdapter adapter;

    public TemplateClickListener(LockScreenPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // 点击 item后关闭滚动状态
        if (adapter.listener != null) {
            adapter.listener.setScrollEnabled(false);
        }
        // The cast assumes the clicked view is the AnimationHolder itself; any other view type
        // throws ClassCastException.
        AnimationHolder holder = (AnimationHolder) view;
        adapter.handleItemClick(holder.getLockScreenModel(), holder);
    }
}
