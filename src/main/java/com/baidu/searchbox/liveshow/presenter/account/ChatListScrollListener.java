/*
 * Watches chat list scrolling and forwards both callbacks to the AlphaListView's own handlers.
 * When the last row is visible, it queues message 2016 on the presenter's handler after 3000 ms.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.util.Log;
import android.widget.AbsListView;

import com.baidu.searchbox.AppContextHolder;
public class ChatListScrollListener implements AbsListView.OnScrollListener {

    public final ChatPresenter owner;

    public ChatListScrollListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.chatList.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The top check runs first, so when all rows fit on screen (first is 0 and the end is
        // visible) the bottom branch is skipped and nothing is queued.
        if ((firstVisibleItem == 0)) {
            if (AppContextHolder.DEBUG) {
                Log.d("ListView", "<----滚动到顶部----->");
            }
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (AppContextHolder.DEBUG) {
                Log.d("ListView", "#####滚动到底部######");
            }
            owner.handler.sendEmptyMessageDelayed(2016, 3000L);
        }

        owner.chatList.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }
}
