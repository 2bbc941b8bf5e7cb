/*
 * Click span over the name prefix of a chat row. When clicks are enabled and a listener is set, it
 * passes that row's LiveMessage to the listener's onNameClick.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveMessage;

public class NameClickSpan extends ChatAdapter.ColorClickableSpan {
    public final ChatAdapter adapter;
    public final boolean notifyEnabled;
    public final int position;

    public NameClickSpan(ChatAdapter adapter, int color, boolean notifyEnabled, int position) {
        adapter.super(color);
        this.adapter = adapter;
        this.notifyEnabled = notifyEnabled;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        if (notifyEnabled && ChatAdapter.getListener(adapter) != null) {
            // position is captured at bind time, and the message is looked up in the adapter's
            // current list only when clicked.
            LiveMessage msg = (LiveMessage) ChatAdapter.getData(adapter).get(position);
            ChatAdapter.getListener(adapter).onNameClick(msg);
        }
    }
}
