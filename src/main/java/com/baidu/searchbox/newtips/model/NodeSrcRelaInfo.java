/*
 * Parses one source entry of a node from JSON: a required src id, a tip type, and the status and
 * dismiss_flag booleans.
 */
package com.baidu.searchbox.newtips.model;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.searchbox.newtips.type.NewTipsType;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeSrcRelaInfo {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsSourceID srcId;
    public NewTipsType tipsType;
    public boolean status;
    public boolean dismissFlag;

    public void parse(JSONObject itemObj) throws JSONException {
        if (itemObj == null) {
            throw new JSONException("NodeSrcRelaInfo#parse: jsonObj is null!");
        }

        // parse srcID;
        String idStr = itemObj.getString("src");
        srcId = NewTipsSourceID.buildSourceType(idStr);

        // A null result from buildSourceType becomes a JSONException, so an entry that parses
        // always has a source id.
        if (srcId == null) {
            throw new JSONException("NodeSrcRelaInfo#parse: invalid srcID! srcIDStr=" + idStr);
        }

        // type, status and dismiss_flag are optional. A missing type reaches buildTipsType as an
        // empty string, and a missing boolean reads as false.
        String typeStr = itemObj.optString("type");
        tipsType = NewTipsType.buildTipsType(typeStr);
        status = itemObj.optBoolean("status");
        dismissFlag = itemObj.optBoolean("dismiss_flag");
    }

    @Override
    public String toString() {
        // status and dismissFlag aren't included in this text.
        StringBuilder builder = new StringBuilder(NodeSrcRelaInfo.class.getSimpleName());
        builder.append("#");
        builder.append("mSrcID=");
        builder.append(srcId);
        builder.append(", mTipsType=");
        builder.append(tipsType);
        return builder.toString();
    }
}
