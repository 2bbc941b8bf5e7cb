/*
 * Pairs a success flag, stored as connected, with a timestamp given at construction.
 */
package com.baidu.searchbox.liveshow.model;

public class StatusResult {
    public boolean connected;
    public long timestampMs;

    public StatusResult(boolean success, long timestamp) {
        connected = success;
        timestampMs = timestamp;
    }
}
