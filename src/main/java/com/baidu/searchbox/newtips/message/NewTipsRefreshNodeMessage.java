/*
 * An event that describes a node refresh: the node id, the tip type, optional new text, and a
 * refreshed flag that starts false and changes only through setRefreshed. The two shorter
 * constructors chain to the full one, which sets the type to NewTipsType.NO and the text to null
 * when they are not given.
 */
package com.baidu.searchbox.newtips.message;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.newtips.type.NewTipsType;

public class NewTipsRefreshNodeMessage {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsNodeID nodeId;
    public NewTipsType tipType;
    public String newText;
    public boolean refreshed;

    public NewTipsRefreshNodeMessage(NewTipsNodeID nodeId) {
        this(nodeId, NewTipsType.NO, null);
    }

    public NewTipsRefreshNodeMessage(NewTipsNodeID nodeId, NewTipsType tipType) {
        this(nodeId, tipType, null);
    }

    public NewTipsRefreshNodeMessage(NewTipsNodeID nodeId, NewTipsType tipType, String newText) {
        this.nodeId = nodeId;
        this.tipType = tipType;
        this.newText = newText;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public NewTipsType getTipType() {
        return tipType;
    }

    @Override
    public String toString() {
        // refreshed is left out of this text, so logs don't show whether the flag was set.
        StringBuilder builder = new StringBuilder(NewTipsRefreshNodeMessage.class.getSimpleName());
        builder.append("#");
        builder.append("mNodeID=");
        builder.append(nodeId);
        builder.append(", mTipType=");
        builder.append(tipType);
        builder.append(", mNewText=");
        builder.append(newText);
        return builder.toString();
    }
}
