/*
 * Counts accesses and reported values for each string key in one shared table, and answers which
 * keys have a large last value or many accesses without a report. The table and the two running
 * maxima are static, and each public method locks on the instance while it reads or changes them.
 * An entry is created the first time a key is mentioned and is never removed. maxGap and maxValue
 * act as upper bounds, so the query methods can return null without scanning.
 */
package com.baidu.searchbox.bsearch.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个数据跟踪类。
 * 
 * 主要用于记录某个key值的访问次数(recordAccess)与反馈次数(recordValue)。<br>
 * 
 * 结合maxGap/maxValue值，可用于判定某个key值是否有很多次访问没有得到反馈的情况.<br>
 * 
 */
public class StatsTracker
{
    public static StatsTracker instance = null;
    public static ArrayList<KeyStats> keyStats = new ArrayList<KeyStats>();
    /**
     * Maps a key name to its position in keyStats; positions stay valid because entries are only
     * ever appended.
     */
    public static HashMap<String, Integer> keyIndex = new HashMap<String, Integer>();

    /**
     * Largest access-minus-report gap seen before an increment, so any current gap is at most
     * maxGap + 1.
     */
    public static long maxGap = -1;
    /**
     * Largest value ever reported; resetStats does not lower it.
     */
    public static long maxValue = -1;

    /**
     * 获取本跟踪类实例。
     * 
     * @return 实例。
     */
    public static synchronized StatsTracker getInstance() { 
        if (null == instance) {
            instance = new StatsTracker();
        }

        return instance;
    }

    /**
     * Every caller in this class holds the instance lock; a new key is appended, and its index is
     * the new last position.
     */
    private int getOrCreateIndex(String key) {
        int index;

        if (keyIndex.containsKey(key)) {
            index = keyIndex.get(key);
        } else {
            keyStats.add(new KeyStats(key));
            keyIndex.put(key, keyStats.size() - 1);
            index = keyStats.size() - 1;
        }

        return index;
    }

    /**
     * 报告一次对这个key值的访问。
     * 
     * @param key 统计项。
     */
    public void recordAccess(String key) {
        int index;
        KeyStats keyStat;
        long _gap;
        
        synchronized (this) {
            index = getOrCreateIndex(key);
            keyStat = keyStats.get(index);
            // The gap is taken before the increment, which matches the maxGap + 1 test in
            // getStaleKeys.
            _gap = keyStat.accessCount - keyStat.reportCount;
            if (_gap > maxGap) {
                maxGap = _gap;
            }
            keyStat.accessCount++;
        }
    }

    /**
     * 报告一次访问反馈。
     * 
     * @param key 统计项。
     * @param value 返回值结果，视使用情况而定，例如反馈访问时间等。
     */
    public void recordValue(String key, long value) {
        int index;
        KeyStats keyStat;

        synchronized (this) {
            index = getOrCreateIndex(key);
            keyStat = keyStats.get(index);
            keyStat.reportCount++;
            keyStat.lastValue = value;
            if (maxValue < value) {
                maxValue = value;
            }
        }
    }

    /**
     * 重置某个key值的所有跟踪信息。
     * 
     * @param key 统计项。
     */
    public void resetStats(String key) {
        int index;
        KeyStats keyStat;

        synchronized (this) {
            index = getOrCreateIndex(key);
            keyStat = keyStats.get(index);
            keyStat.accessCount = 0;
            keyStat.reportCount = 0;
            keyStat.lastValue = 0;
        }
    }

    /**
     * 获取最近一次反馈值超过阈值的所有key。<br>
     * 
     * @param threshold 阈值。
     * 
     * @return Key分析列表。
     */
    public List<String> getHotKeys(int threshold) {
        synchronized (this) {
            if (maxValue < threshold) {
                // 肯定没有超过阈值的key
                return null;
            } else {
                List<String> hotKeyList = new ArrayList<String>();
                for (KeyStats keystat : keyStats) {
                    // Strictly greater, so a key whose last value equals the threshold is left
                    // out.
                    if (keystat.lastValue > threshold) {
                        hotKeyList.add(keystat.mName);
                    }
                }

                return hotKeyList;

            }
        }
    }

    /**
     * 获取访问与反馈次数之差不小于阈值的所有key。
     * 
     * 主要用于判断访问与反馈之间是否有缺少很多反馈的key。<br>
     * 这个方法会重置迭代过的 key.
     * 
     * @param threshold 阈值。
     * 
     * @return Key分析列表。
     */
    public List<String> getStaleKeys(int threshold) {
        synchronized (this) {
            // Example: maxGap 1 means no gap is above 2, so a threshold of 3 returns null instead
            // of an empty list.
            if (maxGap + 1 < threshold) {
                // 肯定没有过期的key
                return null;
            } else {
                List<String> staledKeyList = new ArrayList<String>();
                long newGap = -1;
                for (KeyStats keystat : keyStats) {
                    if (keystat.accessCount - keystat.reportCount >= threshold) {
                        staledKeyList.add(keystat.mName);
                        //重置状态
                        keystat.accessCount = 0;
                        keystat.reportCount = 0;
                    } else if (keystat.accessCount - keystat.reportCount - 1 > newGap) {
                        newGap = keystat.accessCount - keystat.reportCount - 1;
                    }
                }

                // 重设状态
                maxGap = newGap;
                return staledKeyList;
            }
        }
    }
}
