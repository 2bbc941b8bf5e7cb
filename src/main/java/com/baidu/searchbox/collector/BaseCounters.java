/*
 * Keeps a per-module map of long counters, limited to a set of allowed keys fixed when the object
 * is built; subclasses supply the module name and read results through the shared fields.
 * putIfTracked writes only allowed keys, while increment adds to any key.
 */
package com.baidu.searchbox.collector;

import android.content.Context;

import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.feature.AntispamSwitch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 指标统计类
 */
public abstract class BaseCounters {

    public static final boolean DEBUG = AppRuntime.GLOBAL_DEBUG;
    public Set<String> trackedKeys;
    public HashMap<String, Long> values;
    public Context mContext;

    public BaseCounters(Context context, Set<String> keys) {
        mContext = context;
        trackedKeys = new HashSet<String>();
        // Each key is kept only while the anti-spam switch is on; with the switch off the tracked
        // set stays empty, so putIfTracked stores nothing.
        for (String key : keys) {
            //只采集需要的数据
            if (AntispamSwitch.isAntispamEnabled()) {
                trackedKeys.add(key);
            }
        }
        values = new HashMap<String, Long>();
    }

    /**
     * 获取模块
     */
    abstract public String getModule();


    /**
     * 上下文
     */
    protected Context getContext() {
        return mContext;
    }

    /**
     * 保存需要采集的特征，返回是否已保存
     */
    public boolean putIfTracked(String key, long value) {
        boolean result = false;
        // Untracked keys are dropped and false is returned, letting callers tell a stored value
        // from an ignored one.
        if(trackedKeys.contains(key)) {
            if(values == null) {
                values = new HashMap<String, Long>();
            }
            values.put(key, value);
            result = true;
        }

        return result;
    }

    /**
     * 累加指定key的计数
     */
    public void increment(String key, int delta) {
        // Example: a first increment("like_num", 1) stores 1 and a second stores 2; the key does
        // not have to be tracked.
        if (values.containsKey(key)) {
            long value = values.get(key);
            values.put(key,value+delta);
        }else {
            values.put(key,new Long(delta));
        }
    }

}
