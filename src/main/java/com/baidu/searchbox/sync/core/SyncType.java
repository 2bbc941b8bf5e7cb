package com.baidu.searchbox.sync.core;

/** What a sync request does with the server's copy of the data. */
public enum SyncType {
    /** Sends the local changes. */
    SAVE,
    /** Exchanges the changes both ways. */
    SYNC,
    /** Fetches the server's data. */
    GET
}
