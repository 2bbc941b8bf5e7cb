/*
 * Abstract base for sync businesses: each subclass turns a sync type, a priority and a request
 * into a SyncOperation, and can use the shared mContext field.
 */
package com.baidu.searchbox.sync.business;

import android.content.Context;

import com.baidu.searchbox.sync.core.SyncOperation;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.titan.runtime.Interceptable;

/**
 * 同步业务基类
 */
public abstract class SyncBusiness {
    public static Interceptable $ic;

    public Context mContext;

    public abstract SyncOperation createTask(SyncType syncType, int priority, SyncRequest request);
}
