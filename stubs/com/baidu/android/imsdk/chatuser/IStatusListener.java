/* Stand-in for the IM SDK's (not served) listener of a status change (disturb, mark-top) on a contact. */
package com.baidu.android.imsdk.chatuser;

public interface IStatusListener {
    void onResult(int errno, String errMsg, int status, long contacter);
}
