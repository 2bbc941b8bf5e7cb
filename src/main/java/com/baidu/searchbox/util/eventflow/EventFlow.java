package com.baidu.searchbox.util.eventflow;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timing marks of a flow of events: each Event holds its id and the uptime at which it happened.
 */
public final class EventFlow {

    private EventFlow() {
    }

    public static class Event {
        private final int id;
        private final long upTime;

        /** Marks event id as happening now. */
        public Event(int id) {
            this.id = id;
            this.upTime = SystemClock.uptimeMillis();
        }

        /** {"id": id, "upTime": uptime in ms}. */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", id);
                json.put("upTime", upTime);
            } catch (JSONException e) {
                // keys are fixed and values are numbers, so put does not fail
            }
            return json;
        }
    }
}
