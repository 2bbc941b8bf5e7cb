/*
 * Builds JSON payloads for comment analytics and sends them through UBC, either as single events
 * under a fixed event ID or as timed flows. A flow is begun by createCommentFlow or
 * createReplyFlow, may have named slots opened and closed through startSlot and endSlot, and is
 * closed by a finish method that attaches its value with the elapsed duration. Most payloads share
 * the keys from, page and source, plus an ext object carrying topic, log and news IDs. The slot
 * counts live in one static map shared by every flow, and finishRdFlow empties it.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * All members are static, so the slot map is the only state, and it is shared by every caller and
 * every flow.
 */
public class CommentStatistics {
    // Per slot name: 0 once the slot is started, incremented on each further start request
    public static final HashMap<String, Integer> mSlotMaps = new HashMap<>();

    /**
     * The returned Flow is what callers keep and later pass to startSlot, endSlot and
     * finishCommentFlow.
     */
    public static Flow createCommentFlow() {
        Flow commentFlowObj = UBC.beginFlow("501");
        return commentFlowObj;
    }

    /**
     * A null flow makes this a no-op. Otherwise the payload is attached with setValueWithDuration
     * and the flow is then ended.
     */
    public static void finishCommentFlow(Flow flow, String page, String source, String topicId,
                                         String logId, String nid) {
        if (flow != null) {
            JSONObject flowValue = new JSONObject();
            String from = "comment";
            try {
                flowValue.put("from", from);
                flowValue.put("page", page);
                flowValue.put("source", source);

                JSONObject flow_ext = new JSONObject();
                flow_ext.put("topicID", topicId);
                flow_ext.put("logid", logId);
                flow_ext.put("NID", nid);
                flowValue.putOpt("ext", flow_ext);

                flow.setValueWithDuration(flowValue.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // end() sits outside the try, so the flow is still closed when building the payload
            // throws; in that case no value is attached.
            flow.end();
        }
    }

    /**
     * The page is fixed to comment_detail, so callers only choose the source, type and value.
     */
    public static void logCommentDetailEvent(String source, String type, String value,
                                             String topicId, String logId, String nid) {
        JSONObject reportContent = new JSONObject();
        String pageFrom = "comment_detail";
        try {
            reportContent.put("from", "comment");
            reportContent.put("page", pageFrom);
            reportContent.put("source", source);
            reportContent.put("type", type);
            reportContent.put("value", value);
            JSONObject extObject = new JSONObject();
            extObject.put("topicID", topicId);
            extObject.put("logid", logId);
            extObject.put("NID", nid);
            reportContent.putOpt("ext", extObject);
            // Sending happens inside the try, so if any put throws, the event is not reported at
            // all.
            UBC.onEvent("500", reportContent.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int value is stored as a JSON number, while num is stored as a string inside ext. For
     * example, value 3 and num "12" give "value":3 and ext "num":"12".
     */
    public static void logCommentNumEvent(String page, String source, String type, String topicId,
                                          String num, int value, String logId, String nid) {
        JSONObject reportContent = new JSONObject();
        try {
            reportContent.put("from", "comment");
            reportContent.put("page", page);
            reportContent.put("source", source);
            reportContent.put("type", type);
            reportContent.put("value", value);
            JSONObject extObject = new JSONObject();
            extObject.put("topicID", topicId);
            extObject.put("logid", logId);
            extObject.put("NID", nid);
            extObject.put("num", num);
            reportContent.putOpt("ext", extObject);
            UBC.onEvent("499", reportContent.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCommentValueEvent(String page, String source, String type, String value,
                                            String topicId, String logId, String nid) {

        JSONObject flowValue = new JSONObject();
        String from = "comment";
        try {
            flowValue.put("from", from);
            flowValue.put("page", page);
            flowValue.put("source", source);
            flowValue.put("type", type);
            flowValue.put("value", value);

            JSONObject flow_ext = new JSONObject();
            flow_ext.put("topicID", topicId);
            flow_ext.put("logid", logId);
            flow_ext.put("NID", nid);
            flowValue.putOpt("ext", flow_ext);

            // Unlike the event in logCommentNumEvent, value here is stored as a string and ext
            // carries no num.
            UBC.onEvent("502", flowValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The reported source is the login state; the source argument is not used
    public static void logCommentLoginEvent(String page, String source, String value, String type,
                                            String topicId, String logId, String nid) {
        // The login check is made at call time: "1" when CommentDialogManager reports a login,
        // otherwise "0".
        String loginType = CommentDialogManager.isLogin() ? "1" : "0";

        JSONObject flowValue = new JSONObject();
        String from = "comment";
        try {
            flowValue.put("from", from);
            flowValue.put("page", page);
            flowValue.put("source", loginType);
            flowValue.put("value", value);
            flowValue.put("type", type);

            JSONObject flow_ext = new JSONObject();
            flow_ext.put("topicID", topicId);
            flow_ext.put("logid", logId);
            flow_ext.put("NID", nid);
            flowValue.putOpt("ext", flow_ext);

            UBC.onEvent("406", flowValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses a different flow ID from createCommentFlow but is otherwise the same.
     */
    public static Flow createReplyFlow() {
        Flow replyFlowObj = UBC.beginFlow("555");
        return replyFlowObj;
    }

    /**
     * Only the first start of a slot name calls startSlot on the flow. For example, the first call
     * for "load" stores 0 and starts the slot, and a second call raises the count to 1 without
     * starting it again. With a null flow the map is not touched. The flow is returned so calls
     * can be chained.
     */
    public static Flow startSlot(Flow flowObj, String slot) {
        if(flowObj != null){
            if(mSlotMaps.get(slot) == null){
                mSlotMaps.put(slot, 0);
                flowObj.startSlot(slot, null);
            }else{
                // This counts a nested start that an extra endSlot must later cancel out.
                mSlotMaps.put(slot, new Integer(mSlotMaps.get(slot).intValue() + 1));
            }
        }
        return flowObj;
    }

    public static Flow endSlot(Flow flowObj, String slot) {
        // The slot is ended only when its count is 0; otherwise the count is lowered by one, so
        // each extra start is matched by one end before the slot is ended.
        // The map entry is kept after ending.
        if(flowObj != null && mSlotMaps.get(slot) != null){
            // For example, after two starts the count is 1; the first end lowers it to 0, and the
            // second end calls endSlot on the flow.
            if(mSlotMaps.get(slot).intValue() == 0){
                flowObj.endSlot(slot);
            }else{
                mSlotMaps.put(slot, mSlotMaps.get(slot).intValue() - 1);
            }
        }
        return flowObj;
    }

    /**
     * Unlike finishCommentFlow, this adds the current network type, uses from "comment_rd" and
     * puts no NID in ext.
     */
    public static void finishRdFlow(Flow flow, String page, String source, String topicId,
                                    String logId) {
        if (flow != null) {
            String net = NetworkUtils.getNetworkType();
            JSONObject flowValue = new JSONObject();
            String from = "comment_rd";
            try {
                flowValue.put("network", net);
                flowValue.put("from", from);
                flowValue.put("page", page);
                flowValue.put("source", source);

                JSONObject flow_ext = new JSONObject();
                flow_ext.put("topicID", topicId);
                flow_ext.put("logid", logId);
                flowValue.putOpt("ext", flow_ext);

                if(mSlotMaps != null){
                    // Clearing the counts lets the next flow start its slots afresh. Otherwise the
                    // leftover entries would make later startSlot calls only raise a count and
                    // never start the slot. Because this runs inside the try, a failed put before
                    // this line leaves the counts in place.
                    mSlotMaps.clear();
                }
                flow.setValueWithDuration(flowValue.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow.end();
        }
    }

    /**
     * This is a lighter event than the others: only network, from, source and type are sent, with
     * no page and no ext object.
     */
    public static void logRdEvent(String source, String type){
        String net = NetworkUtils.getNetworkType();
        JSONObject flowValue = new JSONObject();
        String from = "comment_rd";
        try {
            flowValue.put("network", net);
            flowValue.put("from", from);
            flowValue.put("source", source);
            flowValue.put("type", type);
            UBC.onEvent("526", flowValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCommentTagEvent(String source, String type, String topicId, String logId,
                                          String nid) {

        JSONObject flowValue = new JSONObject();
        String from = "comment";
        try {
            flowValue.put("from", from);
            // The page is fixed to comment_tag.
            flowValue.put("page", "comment_tag");
            flowValue.put("source", source);
            flowValue.put("type", type);

            JSONObject flow_ext = new JSONObject();
            flow_ext.put("topicID", topicId);
            flow_ext.put("logid", logId);
            flow_ext.put("NID", nid);
            flowValue.putOpt("ext", flow_ext);

            UBC.onEvent("548", flowValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCommentFlagEvent(String source, String type, String page, String sid,
                                           String nid, String topicId, String isflag) {
        // Here the login state goes into value and the source argument is kept, the reverse of
        // logCommentLoginEvent.
        String loginType = CommentDialogManager.isLogin() ? "1" : "0";

        JSONObject flowValue = new JSONObject();
        String from = "comment";
        try {
            flowValue.put("from", from);
            flowValue.put("source", source);
            flowValue.put("value", loginType);
            flowValue.put("type", type);
            flowValue.put("page", page);

            JSONObject flow_ext = new JSONObject();
            // This ext uses SID and no logid, unlike the other events.
            flow_ext.put("SID", sid);
            flow_ext.put("NID", nid);
            flow_ext.put("topicID", topicId);
            // A null or empty isflag leaves the key out of ext entirely.
            if (!TextUtils.isEmpty(isflag)) {
                flow_ext.put("isflag", isflag);
            }
            flowValue.putOpt("ext", flow_ext);

            UBC.onEvent("564", flowValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
