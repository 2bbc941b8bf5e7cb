/*
 * Keeps the MessageListView's pendingUnread flag in step with scrolling: it turns on once the user
 * scrolls down past the first item and off once the first item is visible again.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
/**
 * 消息列表滚动监听，记录用户是否正在控制列表
 */
public class MessageListScrollListener extends RecyclerView.OnScrollListener {

    public final MessageListView presenter;

    public MessageListScrollListener(MessageListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll state changes are not used; only onScrolled drives the flag.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // itemCount holds the first visible position. For example, scrolling down so that position
        // 3 is first sets the flag, and a later scroll in either direction that brings position 0
        // back to the top clears it.
        int itemCount = presenter.layoutManager.findFirstVisibleItemPosition();
        if (!presenter.pendingUnread && itemCount > 0 && dy > 0) {
            // 滚动条滑动状态 & 目前有可显示信息
            presenter.pendingUnread = true;
            if (AppContextHolder.DEBUG) {
                Log.d(MessageListView.TAG, "进入用户在控制列表转台");
            }
        }
        // Clearing depends on position alone, so it also happens when the list is moved back to
        // the top without a dy check.
        if (presenter.pendingUnread && itemCount == 0) {
            // 退出滚动条状态
            presenter.pendingUnread = false;
            if (AppContextHolder.DEBUG) {
                Log.d(MessageListView.TAG, "解除用户控制列表状态");
            }
        }
    }
}
