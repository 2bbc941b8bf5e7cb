/*
 * Handles the confirm button of a delete dialog by removing the message parked in
 * state.pendingDeleteMessage.
 */
package com.baidu.searchbox.push;

import android.content.DialogInterface;

import com.baidu.android.app.event.RxBus;

public class DeleteMessageDialogClickListener implements DialogInterface.OnClickListener {
    public final MessageStreamState state;

    public DeleteMessageDialogClickListener(MessageStreamState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (state.messageProvider != null && state.pendingDeleteMessage != null) {
            // With PaMessageStream, isValid performs the deletion in the IM SDK and reports
            // whether it succeeded. The local refresh and the RxBus unregistration happen only
            // after that success.
            if (state.messageProvider.isValid(state.pendingDeleteMessage)) {
                state.refreshDeleteMessage(state.pendingDeleteMessage);
                PushMessageHolder holder = new PushMessageHolder();
                holder.message = state.pendingDeleteMessage;
                RxBus.unregisterInternal(holder);
            }
        }
    }
}
