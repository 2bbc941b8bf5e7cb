/*
 * A received sync item whose raw string is turned into a typed value by the subclass's parseData.
 */
package com.baidu.searchbox.sync.core.model;

public abstract class TypedDataItem<T> extends SyncItem {
    public T mData;
    public String rawValue;

    public TypedDataItem(String rawValue, String dataKey, String dataType, String dataSource, String dataVersion) {
        super(dataKey, dataType, dataSource, dataVersion);
        this.rawValue = rawValue;
        // parseData runs inside the superclass constructor, before subclass field initializers, so
        // it must not rely on subclass fields.
        this.mData = parseData(rawValue);
    }

    /**
     * Leaves rawValue and mData null.
     */
    public TypedDataItem(String dataKey, String dataType, String dataSource, String dataVersion) {
        super(dataKey, dataType, dataSource, dataVersion);
    }

    protected abstract T parseData(String rawValue);
}
