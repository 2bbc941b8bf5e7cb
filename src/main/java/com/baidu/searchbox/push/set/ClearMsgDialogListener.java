/*
 * Confirm handler of the clear-history dialog: it deletes stored messages with the page's peer and
 * shows a success toast.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * clear local message dialog listener
 */
public class ClearMsgDialogListener implements DialogInterface.OnClickListener {

    public final ChatSettingPage chatSetting;

    public ClearMsgDialogListener(ChatSettingPage chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Uses userId from the arguments, not chatUser, so it runs even when no ChatUser was
        // loaded.
        BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, ChatSettingPage.getUserId(chatSetting), false);
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.clear_msg_success).show();
    }
}
