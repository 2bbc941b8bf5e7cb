package com.baidu.searchbox.imsdk;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.searchbox.push.PushNotificationHelper;

import java.util.List;

/**
 * Shows a group message's notification once the group's info is loaded: the group's display name
 * (when one came) names the notification and its letter avatar.
 */
public class GroupInfoNotificationCallback implements GroupInfoManager.GroupWrapCallback {
    private final ImMsgReceiver receiver;
    private final PushNotificationHelper.PushMessage pushMsg;

    public GroupInfoNotificationCallback(ImMsgReceiver receiver, PushNotificationHelper.PushMessage pushMsg) {
        this.receiver = receiver;
        this.pushMsg = pushMsg;
    }

    @Override
    public void onResult(int errNo, List<GroupWrapInfo> data) {
        if (errNo == 0 && data != null && data.size() > 0 && data.get(0) != null) {
            String name = data.get(0).getDisplayName();
            if (!TextUtils.isEmpty(name)) {
                pushMsg.setDisplayName(name);
            }
        }
        ImMsgReceiver.showGroupNotification(receiver, AppContextHolder.getAppContext(), pushMsg);
    }
}
