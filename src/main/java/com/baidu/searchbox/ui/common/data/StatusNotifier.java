/*
 * Runnable posted through Utility.runOnUiThread that delivers one Status, together with the
 * request's params, to the request's callback.
 */
package com.baidu.searchbox.ui.common.data;

public class StatusNotifier implements Runnable {

    public final DataNetRequest owner;
    public final NetRequest.Status status;

    public StatusNotifier(DataNetRequest owner, NetRequest.Status status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        // When the request has no callback, the status is dropped without notice.
        if (DataNetRequest.getDispatcher(owner) != null) {
            DataNetRequest.getDispatcher(owner).onStatus(DataNetRequest.getParams(owner), status);
        }
    }
}
