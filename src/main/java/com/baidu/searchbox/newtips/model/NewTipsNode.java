/*
 * Builds one tips node from a JSON object: a required node id, an optional list of related node
 * ids, and source entries that NodeSrcRelaInfo parses one by one. parse fills the fields in that
 * order and throws JSONException when an id is missing or unrecognized, so a failure partway
 * through leaves earlier fields already assigned. Empty arrays are stored as null instead of empty
 * lists.
 */
package com.baidu.searchbox.newtips.model;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTipsNode {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsNodeID nodeId;
    public List<NodeSrcRelaInfo> srcList;
    public List<NewTipsNodeID> relaNodes;

    public void parse(JSONObject itemObj) throws JSONException {
        if (itemObj == null) {
            throw new JSONException("NewTipsNode#parse: jsonObj is null!");
        }

        // parse nodeID;
        String nodeIDStr = itemObj.getString("id");
        // A null result from buildNodeType becomes an exception, so nodeId is never null after
        // parse returns normally.
        nodeId = NewTipsNodeID.buildNodeType(nodeIDStr);

        if (nodeId == null) {
            throw new JSONException("NewTipsNode#parse: invalid nodeID! nodeIDStr=" + nodeIDStr);
        }

        // parse nodeIDs to be related;
        JSONArray nodeIDsArray = itemObj.optJSONArray("rela_nodes");
        // rela_nodes is optional. A missing or empty array leaves relaNodes null, and a
        // two-element array gives a two-entry list in array order.
        if (nodeIDsArray == null || nodeIDsArray.length() == 0) {
            relaNodes = null;
        } else {
            int relaCount = nodeIDsArray.length();
            relaNodes = new ArrayList<NewTipsNodeID>(relaCount);
            for (int j = 0; j < relaCount; j++) {
                String nodeIdStr = nodeIDsArray.getString(j);
                // This local shadows the field, so the node's own id stays as parsed above; one
                // bad entry aborts the whole parse.
                NewTipsNodeID nodeId = NewTipsNodeID.buildNodeType(nodeIdStr);
                if (nodeId == null) {
                    throw new JSONException("NewTipsNode#parse: invalid nodeID! typeStr=" + nodeIdStr);
                }
                relaNodes.add(nodeId);
            }
        }

        // parse source information;
        JSONArray srcArray = itemObj.getJSONArray("srcs");
        // getJSONArray throws when srcs is absent, so the key is required, and an empty array
        // leaves srcList null.
        if (srcArray == null || srcArray.length() == 0) {
            srcList = null;
        } else {
            int arrayCount = srcArray.length();
            srcList = new ArrayList<NodeSrcRelaInfo>(arrayCount);
            NodeSrcRelaInfo srcItem;
            for (int j = 0; j < arrayCount; j++) {
                srcItem = new NodeSrcRelaInfo();
                srcItem.parse(srcArray.getJSONObject(j));
                srcList.add(srcItem);
            }
        }
    }

    /**
     * Covers both forms of an empty source list, because parse stores an empty array as null.
     */
    public boolean isSrcListEmpty() {
        return srcList == null || srcList.isEmpty();
    }

    public NewTipsNodeID getNodeId() {
        return nodeId;
    }

    public List<NodeSrcRelaInfo> getSrcList() {
        return srcList;
    }

    public List<NewTipsNodeID> getRelaNodes() {
        return relaNodes;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(NewTipsNode.class.getSimpleName());
        builder.append(":");
        builder.append(" mID=");
        builder.append(nodeId);
        builder.append(", mRelaNodeList=");
        builder.append(relaNodes);
        builder.append(", mSrcList=");
        builder.append(srcList);
        return builder.toString();
    }
}
