/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react;

import org.json.JSONObject;

/** Sends a bundle's JavaScript console log to the runtime's log server. */
public class RNUploadManager {
    private static volatile RNUploadManager sInstance;

    public static RNUploadManager getInstance() {
        if (sInstance == null) {
            synchronized (RNUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new RNUploadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Uploads the log of the bundle the params name. The log server is not reachable from this
     * build, and with no engine no console log is written, so nothing is sent.
     */
    public void uploadRNLogFile(JSONObject params, boolean showToast) {
    }
}
