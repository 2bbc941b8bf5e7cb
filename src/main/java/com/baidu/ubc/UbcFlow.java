package com.baidu.ubc;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A flow as stored in the "flow" table: id, handle, state ("1" open, "2" ended), begin and end
 * time, content, option bits, and its slots as a JSON array text.
 */
public class UbcFlow {
    private String mId;
    private int mFlowHandle;
    private String mState;
    private long mBeginTime;
    private long mEndTime;
    private String mContent;
    private org.json.JSONObject mJsonContent;
    private int mOption;
    private String mAbTest;
    private String mCategory;
    private String mSlot;
    private boolean mCtr;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getFlowHandle() {
        return mFlowHandle;
    }

    public void setFlowHandle(int flowHandle) {
        mFlowHandle = flowHandle;
    }

    public String getState() {
        return mState;
    }

    public long getBeginTime() {
        return mBeginTime;
    }

    public void setBeginTime(long beginTime) {
        mBeginTime = beginTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public org.json.JSONObject getJsonContent() {
        return mJsonContent;
    }

    public int getOption() {
        return mOption;
    }

    public String getAbTest() {
        return mAbTest;
    }

    public void setAbTest(String abTest) {
        mAbTest = abTest;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setSlot(String slot) {
        mSlot = slot;
    }

    /** The stored slots as a JSON array, or null when there are none or the text is no array. */
    public JSONArray getSlotJson() {
        if (mSlot == null) {
            return null;
        }
        try {
            return new JSONArray(mSlot);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isCtr() {
        return mCtr;
    }

    public void setCtr(boolean ctr) {
        mCtr = ctr;
    }
}
