package com.baidu.searchbox.bsearch.database;

/**
 * Update states of the local search tables, as TableStateCache records them.
 */
public class ManagerData {
    public enum Status {
        /** Never updated, or the last update failed. */
        NULL,
        /** An update is running. */
        UPTATING,
        /** The last update succeeded. */
        UPDATED
    }

    public static int getStatusCode(Status status) {
        return status.ordinal();
    }
}
