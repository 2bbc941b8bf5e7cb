/*
 * Reports a tap on the feedback entry to UBC event 378 as a JSON object with type and from fields.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import com.baidu.ubc.UBC;

import org.json.JSONObject;

public class FeedbackStats {
    public static void reportFeedbackClick(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "click");
            jsonObject.put("from", "feedback");
            UBC.onEvent("378", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
