/*
 * Metadata shared by every sync item: its key, type, source and version strings, set once in the
 * constructor and left public for subclasses and callers.
 */
package com.baidu.searchbox.sync.core.model;

public abstract class SyncItem {
    public String dataKey;
    public String dataType;
    public String dataSource;
    public String dataVersion;

    public SyncItem(String dataKey, String dataType, String dataSource, String dataVersion) {
        this.dataKey = dataKey;
        this.dataType = dataType;
        this.dataSource = dataSource;
        this.dataVersion = dataVersion;
    }
}
