/*
 * Confirm handler of a clear dialog on AggregateNewsMsgSetPage: clears the page's messages, then
 * builds a session event tagged with the page's class type and passes it to
 * RxBus.unregisterInternal.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.push.ChatSessionEvent;
import com.baidu.searchbox.subscribes.SubscribeInfo;

public class SubscribeDialogListener implements DialogInterface.OnClickListener {

    public final AggregateNewsMsgSetPage host;

    public SubscribeDialogListener(AggregateNewsMsgSetPage host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        host.clearMessages();
        ChatSessionEvent chatSessionEvent = new ChatSessionEvent();
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        // Only the class type is set on the new SubscribeInfo.
        subscribeInfo.setClassType(host.mClassType);
        chatSessionEvent.siteInfo = subscribeInfo;
        RxBus.unregisterInternal(chatSessionEvent);
    }
}
