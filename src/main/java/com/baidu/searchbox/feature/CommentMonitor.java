/*
 * Gathers comment-behavior features and reports them as one JSON record. Callers time the comment
 * session with startTiming and stopTiming, mark when the comment box appears with setBoxStartTime,
 * and count actions through the inherited increment; setComment then stores the text and source
 * and calls report. report records three timings, builds the JSON from the tracked keys and sends
 * it to BdSailorMonitorEngine under "sailor_monitor". getInstance keeps one shared instance per
 * Context.
 */
package com.baidu.searchbox.feature;

import android.content.Context;

import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.collector.BaseCounters;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论行为监控类
 */
public class CommentMonitor extends BaseCounters {

    public static final boolean DEBUG = AppRuntime.GLOBAL_DEBUG;

    public static String TAG = "comment";
    public final int statType = 8210;
    /**
     * True between startTiming and stopTiming; getCommentTime adds the open interval only while it
     * is set.
     */
    public boolean running;

    //评论内容
    public String commentContent;
    //评论来源
    public String mSource;
    //累计计时时长
    public long totalTime;
    public static CommentMonitor sInstance;
    public final long startTime;
    //本次计时起点
    public long intervalStart;
    //评论框展示时间
    public long boxStartTime;

    public CommentMonitor(Context context, Set<String> keys) {
        super(context, keys);
        startTime = System.currentTimeMillis();
    }

    public void setComment(String comment, String source) {
        commentContent = comment;
        mSource = source;
        report();
    }

    public void report() {
        // Nothing is recorded or sent when the switch is off or AiFeatureManager reports no
        // session for this monitor.
        if (!AntispamSwitch.isAntispamEnabled() || !AiFeatureManager.getInstance().hasSession(this)) {
            return;
        }

        // The timings are taken at report time; putIfTracked skips any of the three keys not in
        // trackedKeys.
        putIfTracked("news_time", getNewsTime());
        putIfTracked("comment_time", getCommentTime());
        putIfTracked("comment_box_time", getCommentBoxTime());

        String report = buildReport();

        BdSailorMonitorEngine.getInstance().recordImmediately("sailor_monitor",report);

    }

    public static CommentMonitor getInstance(Context context) {
        // A different Context, compared by reference, or any call after release builds a new
        // instance and loses the old counters and timings.
        if(sInstance == null || sInstance.getContext() != context) {
            Set<String> keys = new HashSet<String>();
            Collections.addAll(keys, new String[] {
                    //预埋点行为
                    "comment_total_num",
                    "like_total_num",
                    "share_total_num",
                    "change_account",
                    "change_avater",
                    "change_sign",

                    //评论行为指标
                    "news_time",
                    "comment_time",
                    "comment_show_num",
                    "like_num",
                    "share_num",
                    "comment_box_time",
                    "comment_word_count",
                    "is_web_comment",
                    "is_comment",

                    "is_comment_mark",
                    "clc_fav",
                    "clc_comment_icon",
                    "is_draft",

                    //手机状态
                    "system",
                    "system_version",
                    "battery_status",
                    "battery_charge"
            });

            sInstance = new CommentMonitor(context, keys);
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

    public void startTiming(long timeStart) {
        intervalStart = timeStart;
        running = true;
    }

    public void stopTiming() {
        // Call only after startTiming: otherwise intervalStart is 0 and the whole current epoch
        // time is added.
        totalTime+=System.currentTimeMillis() - intervalStart;
        intervalStart = 0;
        running = false;
    }


    public void setBoxStartTime(long timeStart) {
        boxStartTime = timeStart;
    }

    public long getCommentTime() {
        // Example: totalTime 3000, timing resumed at 10000 and now 12000 gives 5000; once stopped
        // it returns 3000.
        return running ? totalTime + System.currentTimeMillis() - intervalStart : totalTime;
    }

    public long getNewsTime() {
        return System.currentTimeMillis()-startTime;
    }

    public long getCommentBoxTime() {
        // Without a prior setBoxStartTime, boxStartTime is 0 and the result is the current epoch
        // time.
        return System.currentTimeMillis()- boxStartTime;
    }

    public String buildReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", statType);
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("comment_content",commentContent);
            jsonObject.put("source",mSource);

            // The four fixed fields are already in the JSON, so the has check below skips them;
            // they also stay in trackedKeys for later reports.
            Collections.addAll(trackedKeys, new String[] {
                    "type",
                    "time",
                    "comment_content",
                    "source"
            });

            for (String key : trackedKeys) {
                //已经放入，则跳过
                if(jsonObject.has(key)) {
                    continue;
                }

                // Keys with flag 0 that are not phone-status keys come from this object's
                // counters; all others come from the value AiFeatureManager has collected. Missing
                // values are sent as "0", and counters are written as strings.
                if (AiFeatureManager.getInstance().getFeatureFlag(key) == 0 && !AiFeatureManager.getInstance().isPhoneStatusModel(key)) {
                    if (values.containsKey(key)) {
                        jsonObject.put(key, String.valueOf(values.get(key)));
                    } else {
                        jsonObject.put(key, "0");
                    }
                } else {
                    StatEntry entry = AiFeatureManager.getInstance().getCollectItem(key);
                    if (entry != null) {
                        jsonObject.put(key, entry.getValue());
                    } else {
                        jsonObject.put(key, "0");
                    }
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }finally {
            // Returning from finally yields the JSON built so far even when a put throws.
            return jsonObject.toString();
        }
    }
}
