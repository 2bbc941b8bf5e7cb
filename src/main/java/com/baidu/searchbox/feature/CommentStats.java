/*
 * Shared BaseStats instance for running totals of comments, likes and shares, kept only for keys
 * that pass the BaseStats filters. accumulate reads the total already collected through
 * AiFeatureManager and stores that total plus the delta here.
 */
package com.baidu.searchbox.feature;

import android.content.Context;

import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.collector.BaseStats;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 评论行为统计类
 */
public class CommentStats extends BaseStats {

    public static String TAG = "comment";
    public static CommentStats sInstance;
    public final long startTime;

    public CommentStats(Context context, Set<String> keys) {
        super(context, keys);
        startTime = System.currentTimeMillis();
    }

    public static CommentStats getInstance(Context context) {
        // Contexts are compared by reference: a new Context, or any call after release, creates a
        // fresh empty instance.
        if(sInstance == null || sInstance.getContext() != context) {
            Set<String> keys = new HashSet<String>();
            Collections.addAll(keys, new String[] {
                    //相关行为
                    "comment_total_num",
                    "like_total_num",
                    "share_total_num"
            });

            sInstance = new CommentStats(context, keys);
        }

        return sInstance;
    }

    public static void release() {
        sInstance = null;
    }

    @Override
    public String getModule() {
        return TAG;
    }

    public void accumulate(String key, long delta) {
        StatEntry entry = AiFeatureManager.getInstance().getCollectItem(key);
        long value = 0;
        // With no collected entry, delta 2 stores 2; with a collected "10", delta 2 stores 12.
        // Non-numeric stored text makes Long.parseLong throw NumberFormatException.
        if (entry == null) {
            // The target is whatever getInstance returns for mContext, so after release the sum
            // goes into a new instance rather than this one.
            getInstance(mContext).put(key, delta);
        }else {
            value = Long.parseLong(entry.getValue());
            getInstance(mContext).put(key, value + delta);
        }
    }

}
