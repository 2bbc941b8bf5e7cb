/*
 * Click span over the body part of a chat row. When clicks are enabled and a listener is set, it
 * passes that row's LiveMessage to the listener's onAtClick.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveMessage;

public class AtClickSpan extends ChatAdapter.ColorClickableSpan {
    public final ChatAdapter adapter;
    public final boolean notifyEnabled;
    public final int position;

    public AtClickSpan(ChatAdapter adapter, int color, boolean notifyEnabled, int position) {
        adapter.super(color);
        this.adapter = adapter;
        this.notifyEnabled = notifyEnabled;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        if (notifyEnabled && ChatAdapter.getListener(adapter) != null) {
            // position is fixed when the row is bound, but the message is read from the adapter's
            // current list at click time.
            LiveMessage msg = (LiveMessage) ChatAdapter.getData(adapter).get(position);
            ChatAdapter.getListener(adapter).onAtClick(msg);
        }
    }
}
