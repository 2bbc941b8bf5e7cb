/*
 * Confirms an unsubscribe from the dialog: it clears the page's messages, then passes an event
 * carrying the page's siteInfo to RxBus.unregisterInternal.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.push.ChatSessionEvent;

public class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {

    public final ServiceSettingPage state;

    public UnsubscribeConfirmListener(ServiceSettingPage serviceSettingPage) {
        this.state = serviceSettingPage;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Messages are cleared before the event is built. The dialog button index i is not used.
        this.state.clearMessages();
        ChatSessionEvent chatSessionEvent = new ChatSessionEvent();
        chatSessionEvent.siteInfo = this.state.siteInfo;
        RxBus.unregisterInternal(chatSessionEvent);
    }
}
