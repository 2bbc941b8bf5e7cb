/*
 * Holds the feedback request that sendFeedback serializes with Gson into the form field "data".
 * The ext field carries ExtInfo already turned into a JSON string, so the server gets it as a
 * quoted string nested inside the outer JSON.
 */
package com.baidu.searchbox.lockscreen.report;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {
    @SerializedName("nid")
    public String itemNid;
    @SerializedName("ext")
    public String ext;
    @SerializedName("type")
    public String type;

    /**
     * The value goes into itemNid and is sent under the key "nid".
     */
    public void setNid(String nid) {
        itemNid=nid;
    }

    public void setType(String type) {
        this.type=type;
    }

    public void setExt(String ext) {
        this.ext=ext;
    }

    /**
     * Serialized on its own before being stored in the outer ext, as reportLikeItem does. Its
     * "type" key is separate from the request's own "type".
     */
    public static class ExtInfo {
        @SerializedName("operation")
        public String operation;
        @SerializedName("source")
        public String source;

        @SerializedName("sfrom")
        public String senderFrom;

        @SerializedName("type")
        public String type;

        public void setOperation(String operation) {
            this.operation=operation;
        }

        public void setSenderFrom(String senderFrom) {
            this.senderFrom=senderFrom;
        }

        public void setSource(String source) {
            this.source=source;
        }

        public void setType(String type) {
            this.type=type;
        }
    }
}
