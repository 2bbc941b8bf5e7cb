package com.baidu.searchbox.imsdk;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.PushNotificationHelper;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

/**
 * Shows a chat message's notification once the sender's user info fetch has ended, whether it
 * ended with the info or not.
 */
public class UserInfoNotificationCallback implements SocialityHttpMethodUtils.CallbackListener<Object> {
    private final ImMsgReceiver receiver;
    private final PushNotificationHelper.PushMessage pushMsg;

    public UserInfoNotificationCallback(ImMsgReceiver receiver, PushNotificationHelper.PushMessage pushMsg) {
        this.receiver = receiver;
        this.pushMsg = pushMsg;
    }

    @Override
    public void onResult(int errno, Object data, String message) {
        ImMsgReceiver.postNotification(AppContextHolder.getAppContext(), pushMsg);
    }
}
