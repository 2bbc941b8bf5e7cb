/*
 * Holds one user action on a lock-screen item. uploadAction serializes it with Gson, using the
 * snake_case keys in the annotations, and posts the result as a JSON report.
 */
package com.baidu.searchbox.lockscreen.report;

import com.google.gson.annotations.SerializedName;

public class FeedbackAction {
    /**
     * Only the annotation value sets the JSON key, so a field can be renamed without changing the
     * payload. Gson's default settings leave unset fields, which stay null, out of the JSON.
     */
    @SerializedName("item_id")
    public String itemId;
    @SerializedName("pos")
    public String position;
    @SerializedName("ext")
    public String ext;
    @SerializedName("action_id")
    public String actionId;
    @SerializedName("action_info")
    public String actionInfo;
    @SerializedName("from")
    public String from;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
