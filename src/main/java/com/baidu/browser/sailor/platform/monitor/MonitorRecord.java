package com.baidu.browser.sailor.platform.monitor;

/**
 * One event that the page monitor records: its type code, the page it belongs to and its
 * payload, which the monitor engine uploads as a JSON string.
 */
public interface MonitorRecord {
    int getType();

    String getUrl();

    String getData();
}
