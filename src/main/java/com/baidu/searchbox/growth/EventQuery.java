/*
 * Public-field holder for an event id, a start and end time, and two counts.
 */
package com.baidu.searchbox.growth;

public class EventQuery {
    public int limit;
    public int num;
    public String eventId;
    public long startTime;
    public long end;

}
