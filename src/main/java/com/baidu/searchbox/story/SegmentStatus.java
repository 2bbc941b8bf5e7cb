/*
 * Holds a segment status code and the timestamp of that status, converting both to and from a
 * two-key JSON object (segment_status, status_timestamp); both values default to zero.
 */
package com.baidu.searchbox.story;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentStatus {
    public int segmentStatus = 0;
    public long statusTimestamp = 0;

    public SegmentStatus() {
    }

    public SegmentStatus(int segmentStatus, long statusTimestamp) {
        this.segmentStatus = segmentStatus;
        this.statusTimestamp = statusTimestamp;
    }

    public SegmentStatus(String segmentStatusJson) {
        this.fromJson(segmentStatusJson);
    }

    public int getSegmentStatus() {
        return segmentStatus;
    }

    public long getStatusTimestamp() {
        return statusTimestamp;
    }

    /**
     * Both keys are required. If segment_status reads but status_timestamp is missing or not a
     * number, segmentStatus is updated and statusTimestamp keeps its old value.
     */
    public void fromJson(String segmentStatusJson) {
        try {
            JSONObject jsonObj = new JSONObject(segmentStatusJson);
            this.segmentStatus = jsonObj.getInt("segment_status");
            this.statusTimestamp = jsonObj.getLong("status_timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of JSON if encoding fails.
     */
    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("segment_status", this.segmentStatus);
            jsonObj.put("status_timestamp", this.statusTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObj.toString();
    }
}
