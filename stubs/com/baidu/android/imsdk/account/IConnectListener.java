/* Stand-in for the IM SDK's (not served) listener of the connection to the IM server. */
package com.baidu.android.imsdk.account;

public interface IConnectListener {
    void onResult(int statusCode);
}
