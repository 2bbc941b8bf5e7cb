/*
 * Dialog click listener for the delete confirmation. It ignores the dialog and the button index
 * and passes the stored message to the presenter's private deleteMessage.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.DialogInterface;

import com.baidu.searchbox.liveshow.model.LiveMessage;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final ChatMessagePresenter owner;
    public final LiveMessage message;

    public ConfirmDeleteListener(ChatMessagePresenter owner, LiveMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定删除
        ChatMessagePresenter.deleteMessageFor(owner, message);
    }
}
