/* Stand-in for the IM SDK's (not served) listener of live-room messages; the server is not reachable, so none arrive. */
package com.baidu.android.imsdk.mcast;

import org.json.JSONArray;

public interface ILiveMsgReceiveListener {
    void onReceiveMessage(int responseCode, JSONArray msg);
}
