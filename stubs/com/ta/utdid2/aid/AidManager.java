// Stand-in for the device id SDK's AID client (the SDK and its AID server are outside code that no registry serves).
package com.ta.utdid2.aid;

import android.content.Context;

/**
 * Answers like an AID server that is not reachable: no AID is known and a request gets no answer
 * (the callback, the caller's com.ut.device.AidCallback, is never called).
 */
public class AidManager {
    private static AidManager instance;

    public static synchronized AidManager getInstance(Context context) {
        if (instance == null) {
            instance = new AidManager();
        }
        return instance;
    }

    public String getValue(String appKey, String secret, String utdid) {
        return null;
    }

    public void requestAid(String appKey, String secret, String utdid, Object callback) {
    }
}
