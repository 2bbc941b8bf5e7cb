/*
 * Merges a batch of chat messages into a ChatAdapter while holding the adapter's lock. While the
 * adapter is buffering, the batch is parked in its buffer list. Otherwise the shown list is
 * trimmed, the buffer and then the batch are appended, and the list view is told to redraw.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.push.set.MsgSetConstants;

import java.util.List;

public class AddDataRunnable implements Runnable {
    public final ChatAdapter adapter;
    public final List newData;

    public AddDataRunnable(ChatAdapter adapter, List newData) {
        this.adapter = adapter;
        this.newData = newData;
    }

    @Override
    public void run() {
        synchronized (adapter) {
            if (ChatAdapter.isNeedBuffer(adapter)) {
                // newData can be the buffer list itself, as when refreshBuffer passes bufferList.
                // The identity checks here and below stop the buffer being appended to itself or
                // added twice.
                if (newData != ChatAdapter.getBufferList(adapter)) {
                    ChatAdapter.getBufferList(adapter).addAll(newData);
                }
            } else {
                ChatAdapter.reduceQueueFor(adapter, ChatAdapter.getData(adapter));
                if (null != ChatAdapter.getBufferList(adapter)
                        && ChatAdapter.getBufferList(adapter).size() > MsgSetConstants.PageLimits.MAX_LIMIT) {
                    // A buffer larger than MAX_LIMIT is emptied, and this batch is then not added
                    // and no redraw is requested.
                    ChatAdapter.getBufferList(adapter).clear();
                } else {
                    ChatAdapter.getData(adapter).addAll(ChatAdapter.getBufferList(adapter));
                    if (ChatAdapter.getBufferList(adapter) != newData) {
                        ChatAdapter.getData(adapter).addAll(newData);
                    }
                    ChatAdapter.getBufferList(adapter).clear();
                    adapter.notifyDataSetChanged();
                }

            }
        }//SYNC
    }
}
