/*
 * Holds the five fields that reportEvent copies into a UBC event map, each under its own field
 * name.
 */
package com.baidu.searchbox.lockscreen.report;

public class ReportEvent {

    public String from;
    public String page;
    public String type;
    public String value;
    public String source;

    public ReportEvent() {

    }

    public ReportEvent(String from, String page, String type, String value, String source) {
        this.from = from;
        this.page = page;
        this.type = type;
        this.value = value;
        this.source = source;
    }
}
