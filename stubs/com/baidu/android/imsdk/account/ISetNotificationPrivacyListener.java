/* Stand-in for the IM SDK's (not served) result listener of a notification privacy change. */
package com.baidu.android.imsdk.account;

public interface ISetNotificationPrivacyListener {
    void onResult(int errorCode, String msg);
}
