/*
 * An outgoing sync item holding a typed source object and its string form, which parseValue
 * produces during construction.
 */
package com.baidu.searchbox.sync.core.model;

public abstract class TypedSyncItem<T> extends SyncItem {
    public T source;
    public String parsedValue;

    public TypedSyncItem(T source, String dataKey, String dataType, String dataSource, String dataVersion) {
        super(dataKey, dataType, dataSource, dataVersion);
        this.source = source;
        // Called from the constructor, so subclass fields are not yet initialized when parseValue
        // runs.
        this.parsedValue = parseValue(source);
    }

    protected abstract String parseValue(T t);
}
