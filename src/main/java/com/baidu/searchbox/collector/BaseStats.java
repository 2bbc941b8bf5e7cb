/*
 * Holds per-module feature values whose keys pass two filters when the object is built:
 * AiFeatureManager must give the key a nonzero feature flag, and the anti-spam switch must be on.
 * put stores only those keys, getValues exposes the live map, and clear drops the map until the
 * next put.
 */
package com.baidu.searchbox.collector;

import android.content.Context;

import com.baidu.searchbox.feature.AntispamSwitch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 指标统计类
 */
public abstract class BaseStats {

    public Set<String> trackedKeys;
    public HashMap<String, Long> values;
    public Context mContext;

    public BaseStats(Context context, Set<String> keys) {
        mContext = context;
        trackedKeys = new HashSet<String>();
        for (String key : keys) {
            //只采集需要的数据
            if (shouldTrack(key)) {
                if (AntispamSwitch.isAntispamEnabled()) {
                    trackedKeys.add(key);
                }
            }
        }
        values = new HashMap<String, Long>();
    }

    /**
     * 是否采集这个key
     */
    private boolean shouldTrack(String key) {
        // A flag of 0 excludes the key; any other value includes it.
        return (AiFeatureManager.getInstance().getFeatureFlag(key)!=0);
    }

    /**
     * 获取模块
     */
    abstract public String getModule();

    /**
     * 当前值
     */
    public HashMap<String, Long> getValues() {
        return values;
    }

    /**
     * 上下文
     */
    protected Context getContext() {
        return mContext;
    }

    /**
     * 保存特征
     */
    public void put(String key, long value) {
        // Recreates the map after clear so put works again; getValues returns null between clear
        // and the next put.
        if(values == null) {
            values = new HashMap<String, Long>();
        }
        if(trackedKeys.contains(key)) {
            values.put(key, value);
        }
    }

    /**
     * 清除已记录的内容
     */
    public void clear() {
        values = null;
    }
}
