/*
 * Runnable posted through Utility.runOnUiThread that delivers one data object, together with the
 * request's params, to the request's callback.
 */
package com.baidu.searchbox.ui.common.data;

import org.json.JSONObject;

public class ResponseNotifier implements Runnable {
    public final DataNetRequest owner;

    public final JSONObject data;

    public ResponseNotifier(DataNetRequest owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // When the request has no callback, the data is dropped without notice.
        if (DataNetRequest.getDispatcher(owner) != null) {
            DataNetRequest.getDispatcher(owner).onData(DataNetRequest.getParams(owner), data);
        }
    }
}
