/*
 * Abstract contract for tracking a named event: timed values, added events with timestamps, and
 * end or cancel; this constructor does not store the name.
 */
package com.baidu.searchbox.feed.report;

import org.json.JSONObject;

public abstract class EventTracker {
    public EventTracker(String event) {
    }

    public abstract void end();

    public abstract void setValueWithDuration(String durationEvent);

    public abstract void addEventObject(JSONObject eventObject);

    public abstract void addEvent(String event, String timestamp);

    public abstract void cancel();
}
