/* Stand-in for the IM SDK's (not served) listener of joining or leaving a live room (mcast). */
package com.baidu.android.imsdk.mcast;

public interface IMcastSetListener {
    void onResult(int responseCode, long roomId);
}
