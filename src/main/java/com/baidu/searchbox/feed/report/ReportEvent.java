/*
 * Plain data holder for a report event; type defaults to -1.
 */
package com.baidu.searchbox.feed.report;

public class ReportEvent {
    public int type = -1;
    public String description;
    public String tag;
    public String message;
    public int errorCode;
}
