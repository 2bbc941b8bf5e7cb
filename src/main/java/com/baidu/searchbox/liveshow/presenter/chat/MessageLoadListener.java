/*
 * Routes the recycler view's edge loads to its MessageListView: a top load calls loadNewMessages
 * only while the adapter's head is trimmed, otherwise ends the top load at once, and a bottom load
 * always calls loadOldMessages.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.presenter.widget.LoadRecyclerView;

public class MessageLoadListener implements LoadRecyclerView.OnLoadListener {
    public final MessageListView owner;

    public MessageLoadListener(MessageListView owner) {
        this.owner = owner;
    }

    /**
     * 顶部加载时，加载更新的消息
     */
    @Override
    public void onLoadTop(boolean fromManual) {
        if (owner.messageAdapter.hasTopBoundary()) {
            // 逐渐接近 topBoundaryId，先逐渐填充本地新消息
            owner.loadNewMessages();
        } else {
            owner.recyclerView.onLoadTopFinish();
        }
    }

    @Override
    public void onLoadBottom(boolean fromManual) {
        owner.loadOldMessages();
    }

}
