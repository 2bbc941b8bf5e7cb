/* Stand-in for the IM SDK's (not served) result callback of group calls: errno, message and value. */
package com.baidu.android.imsdk.group;

public interface BIMValueCallBack<T> {
    void onResult(int errNo, String errMsg, T value);
}
