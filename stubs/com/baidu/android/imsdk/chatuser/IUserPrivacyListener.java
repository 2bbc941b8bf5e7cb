/* Stand-in for the IM SDK's (not served) result listener of a user privacy (do-not-disturb) change. */
package com.baidu.android.imsdk.chatuser;

public interface IUserPrivacyListener {
    void onResult(int resultCode, String msg);
}
