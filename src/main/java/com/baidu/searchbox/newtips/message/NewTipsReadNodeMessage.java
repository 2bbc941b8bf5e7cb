/*
 * A plain event that holds a node id and an isNew flag; unlike the ask and change-source messages,
 * it has no posting helper of its own.
 */
package com.baidu.searchbox.newtips.message;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

public class NewTipsReadNodeMessage {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsNodeID nodeId;
    public boolean isNew;

    public NewTipsReadNodeMessage(NewTipsNodeID nodeId, boolean isNew) {
        this.nodeId = nodeId;
        this.isNew = isNew;
    }

    @Override
    public String toString() {
        // Both fields appear in the text, so one log line shows the id and the flag together.
        StringBuilder builder = new StringBuilder(NewTipsReadNodeMessage.class.getSimpleName());
        builder.append("#");
        builder.append("mNodeID=");
        builder.append(nodeId);
        builder.append(", mIsNew=");
        builder.append(isNew);
        return builder.toString();
    }
}
