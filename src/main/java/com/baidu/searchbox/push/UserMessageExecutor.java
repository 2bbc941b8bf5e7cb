/*
 * Handles taps and long presses on UserMessageItem rows. A tap looks up the chat user for the
 * contacter id synchronously, then starts a chat through ImPluginInvoker with the user's buid, the
 * nickName stored by setNickName and the item's msgtype; the tap outcome reaches the listener
 * later through UserMessageResultCallback. A long press deletes the contact's messages, reports
 * status 1 or 0, and on success logs a statistics event with the buid.
 */
package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class UserMessageExecutor extends MyMessageItemHandler {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    public String nickName;

    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemListener listener) {
        // True means the chat start was requested; false means a wrong item type or no chat user
        // found.
        boolean result = true;
        if (item == null || !(item instanceof UserMessageItem)) {
            notifyClicked(0, item, listener);
            result = false;
        } else {
            UserMessageItem userItem = (UserMessageItem) item;
            ChatUser user = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), userItem.contacterId);
            if (DEBUG) {
                Log.d("UserMessageExecutor", "execute:user----" + user);
            }
            // Without a chat user no chat is started, and the listener is not notified on this
            // path.
            if (user == null) {
                result = false;
            } else {
                long baiduUid = user.getBuid();
                // Null unless setNickName was called first; it is passed on unchanged.
                String nickName = getNickName();
                // No status is reported here; the callback calls notifyClicked when the plugin
                // returns its result.
                UserMessageResultCallback callback = new UserMessageResultCallback(this, item, listener);
                ImPluginInvoker.startChat(String.valueOf(baiduUid), nickName, userItem.msgtype, callback);
                Map<String, String> values = new HashMap();
                values.put("type", "");
                UBC.onEvent("163", values);
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "", String.valueOf(baiduUid));
            }
        }
        return result;
    }

    private String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemListener listener) {
        if (item == null || !(item instanceof UserMessageItem)) {
            notifyLongClicked(0, item, listener);
        } else {
            UserMessageItem userItem = (UserMessageItem) item;
            // A deleteMsgs result of 0 or more counts as success.
            if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, userItem.contacterId, false) >= 0) {
                notifyLongClicked(1, item, listener);
                long contacterId = userItem.contacterId;
                // The user is looked up only to log the buid, and a null user skips the event.
                ChatUser user = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), contacterId);
                if (user != null) {
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "", String.valueOf(user.getBuid()));
                }
            } else {
                notifyLongClicked(0, item, listener);
            }
        }
        // Always returns false; outcomes go to the listener through notifyLongClicked.
        return false;
    }
}
