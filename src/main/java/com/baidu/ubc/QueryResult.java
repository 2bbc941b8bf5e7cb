package com.baidu.ubc;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What a query of the stored events gives for one upload: the events and flows as JSON, the ids of
 * the standalone events, each flow's handle with its id, the time range they span, and "1" in
 * abTest when any of them belongs to an A/B test.
 */
public class QueryResult {
    private final JSONArray mEvents = new JSONArray();
    private final ArrayList<String> mEventIds = new ArrayList<String>();
    private final SparseArray<Integer> mFlowStates = new SparseArray<Integer>();
    private long mMinTime = Long.MAX_VALUE;
    private long mMaxTime = 0;
    private String mAbTest = "0";

    public JSONArray getEvents() {
        return mEvents;
    }

    public void addEvent(JSONObject event) {
        mEvents.put(event);
    }

    public void addEventId(String id) {
        mEventIds.add(id);
    }

    public void putFlowState(int flowHandle, int flowId) {
        mFlowStates.put(flowHandle, flowId);
    }

    /** Widens the range to take in min and max. */
    public void updateTimeRange(long min, long max) {
        if (min < mMinTime) {
            mMinTime = min;
        }
        if (max > mMaxTime) {
            mMaxTime = max;
        }
    }

    public void setAbTest(String abTest) {
        mAbTest = abTest;
    }
}
