package com.baidu.ubc;

import org.json.JSONObject;

/**
 * One recorded event before it is stored: its id, the flow it belongs to (handle -1 for an event
 * of its own), when it happened and its content, as text or as JSON.
 */
public class UbcEvent {
    private String mId;
    private String mFlowId;
    private int mFlowHandle = -1;
    private long mTime;
    private String mContent;
    private JSONObject mJsonContent;
    private String mAbTest;
    private String mCategory;
    private boolean mCtr;

    public UbcEvent(String id, String flowId, int flowHandle, long time, String content) {
        mId = id;
        mFlowId = flowId;
        mFlowHandle = flowHandle;
        mTime = time;
        mContent = content;
    }

    public String getId() {
        return mId;
    }

    public String getFlowId() {
        return mFlowId;
    }

    public int getFlowHandle() {
        return mFlowHandle;
    }

    public long getTime() {
        return mTime;
    }

    public String getContent() {
        return mContent;
    }

    public JSONObject getJsonContent() {
        return mJsonContent;
    }

    public String getAbTest() {
        return mAbTest;
    }

    public String getCategory() {
        return mCategory;
    }

    public boolean isCtr() {
        return mCtr;
    }
}
