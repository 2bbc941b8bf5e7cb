/*
 * Names a sync operation type with its list of outgoing items and an optional business key. The
 * shorter constructors pass null for the key, or a new empty mutable list for the items.
 */
package com.baidu.searchbox.sync.core.model;

import java.util.ArrayList;
import java.util.List;

public class SyncRequest {
    public String bizKey;
    public String mType;
    public List<TypedSyncItem> items;

    public SyncRequest(String type, List<TypedSyncItem> items) {
        this(null, type, items);
    }

    public SyncRequest(String bizKey, String type) {
        this(bizKey, type, new ArrayList());
    }

    public SyncRequest(String bizKey, String type, List<TypedSyncItem> items) {
        this.bizKey = bizKey;
        this.mType = type;
        this.items = items;
    }
}
