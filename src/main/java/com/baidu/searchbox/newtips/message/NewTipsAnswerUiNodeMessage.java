/*
 * Carries a single node id as an event object; the static helper builds the message, logs it in
 * debug builds and then emits it on RxBus.
 */
package com.baidu.searchbox.newtips.message;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

public class NewTipsAnswerUiNodeMessage {

    /**
     * Read once at class load from AppContextHolder.DEBUG, and it only decides whether the log
     * line runs before the emit.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsNodeID nodeId;

    public NewTipsAnswerUiNodeMessage(NewTipsNodeID nodeId) {
        this.nodeId = nodeId;
    }

    public static void postAskTipsMessage(NewTipsNodeID nodeId) {
        NewTipsAnswerUiNodeMessage newTipsAskTipsMessage = new NewTipsAnswerUiNodeMessage(nodeId);
        if (DEBUG) {
            Log.i("NewTipsAnswerUiNodeMessage", "postAskTipsMessage: newTipsAskTipsMessage="
                    + newTipsAskTipsMessage);
        }

        RxBus.emit(newTipsAskTipsMessage);
    }

    @Override
    public String toString() {
        // The debug log line uses this text, so it shows the node id after the class name.
        StringBuilder builder = new StringBuilder(NewTipsAnswerUiNodeMessage.class.getSimpleName());
        builder.append(":");
        builder.append(" mNodeID=");
        builder.append(nodeId);
        return builder.toString();
    }

}
