/*
 * Wraps an optional node id in an event and emits it on RxBus. The id can be null through the
 * no-argument constructor or through postAskUiNodeMessageWithoutId, and isNodeIdNull lets a
 * receiver tell that case from a message that names a node.
 */
package com.baidu.searchbox.newtips.message;

import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

public class NewTipsAskUiNodeMessage {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsNodeID nodeId;

    public NewTipsAskUiNodeMessage() {
        this.nodeId = null;
    }

    public NewTipsAskUiNodeMessage(NewTipsNodeID nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isNodeIdNull() {
        return nodeId == null;
    }

    /**
     * Same as postAskUiNodeMessage(null), so the emitted message reports isNodeIdNull() as true.
     */
    public static void postAskUiNodeMessageWithoutId() {
        postAskUiNodeMessage(null);
    }

    public static void postAskUiNodeMessage(NewTipsNodeID nodeId) {
        NewTipsAskUiNodeMessage newTipsAskUiNodeMessage = new NewTipsAskUiNodeMessage(nodeId);
        if (DEBUG) {
            // Uses android.util.Log, unlike the other messages, which import the logging wrapper;
            // the line is written only in debug builds.
            Log.i("NewTipsAskUiNodeMessage",
                    "postAskUiNodeMessage: newTipsAskUiNodeMessage=" + newTipsAskUiNodeMessage);
        }

        RxBus.emit(newTipsAskUiNodeMessage);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(NewTipsAskUiNodeMessage.class.getSimpleName());
        builder.append("#");
        builder.append("mNodeID=");
        builder.append(nodeId);
        return builder.toString();
    }
}
