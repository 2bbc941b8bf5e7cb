/*
 * Collects voice-search timing and event statistics in static fields shared by every caller, and
 * passes them to the log manager or the user-event callback. A speed log string is started by
 * setStartTime, extended by recordSpeedPoint and appendSpeedParam, submitted by writeSpeedLog2 and
 * emptied by resetSpeedLog. Timestamped key/value pairs build up through addPendingLog until
 * flushPendingLogs joins, submits and clears them. Timed entries keyed by type are created by
 * prepareEntry and drained into a fixed six-slot array by collectEntryStrings.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.VoiceSwitchConfig;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.timing.TimedEntries.TimedEntry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class StatisticProcessor {
    /**
     * ANDing with true leaves this equal to QAConfig.DEBUG.
     */
    public static final boolean debug = QAConfig.DEBUG & true;
    
    /**
     * Query-string style accumulator such as "dTime=1000&a=250"; writeSpeedLog2 treats the empty
     * string as nothing to submit.
     */
    public static String speedLog = "";
    /**
     * Base millisecond timestamp that recordSpeedPoint subtracts from; it stays 0 until
     * setStartTime runs.
     */
    public static long startTime = 0L;
    /**
     * Items of the form "key=time+encodedValue", kept in insertion order until flushPendingLogs
     * joins them.
     */
    public static ArrayList<String> pendingLogs = new ArrayList<String>();

    /**
     * One entry per type: a later prepareEntry with the same type replaces the earlier one.
     */
    public static HashMap<Integer, TimedEntry> logEntries = new HashMap<Integer, TimedEntry>();

    /**
     * 准备输出Log
     */
    public static void prepareEntry(int type) {
        TimedEntry entry = new TimedEntry(type);
        logEntries.put(type, entry);
        // 51 时同时生成一份 52 的日志
        if (type == 51) {
            // The 52 entry copies the up time and time of the 51 entry, so both share one starting
            // instant; any existing 52 entry is replaced.
            TimedEntry upEntry = new TimedEntry(52);
            upEntry.setUpTime(entry.getUpTime());
            upEntry.setTime(entry.getTime());
            logEntries.put(52, upEntry);
        }
    }

    /**
     * 设置起始时间戳
     * 如果参数为0 ,将使用当前时间
     *
     * @param time 毫秒的时间整数
     */
    public static void setStartTime(long time) {
        // Zero is the signal to use the current time instead of a supplied one.
        if (time != 0L) {
            startTime = time;
        } else {
            startTime = System.currentTimeMillis();
        }

        // Restarts the log and discards earlier points, e.g. a time of 1000 gives "dTime=1000".
        speedLog = String.format("dTime=%d", startTime);

    }

    /**
     * 记录输入法按钮策略点日志
     */
    public final static void addImeStrategyLog(Context context, final long version, final String icon) {
        // A null context or a version of 0 logs nothing.
        if (context == null || version == 0) {
            return;
        }

        // The icon is appended with no separator, e.g. version 3 and icon "x" give "version=3x".
        StringBuffer buffer = new StringBuffer("version=" + version);
        if (!TextUtils.isEmpty(icon)) {
            buffer.append(icon);
        }

        AppLogger.i("StatisticProcessor", "StatisticProcessor,addIMEStrategyLog:" + buffer.toString());

        HashMap<String, String> confMap = new HashMap<String, String>();
        confMap.put("type", "ime");
        confMap.put("btn", "imeBar");
        VgLogManager.getInstance().addLog("0032", buffer.toString(), confMap);
    }

    /**
     * 记录用户事件打点
     */
    public static void onEvent(Context context, final String page, final String type) {
        // Items use "name = value" with spaces, unlike the speed log; an empty page becomes "page
        // = none" and an empty type is left out.
        ArrayList<String> pageList = new ArrayList<String>();
        if (!TextUtils.isEmpty(page)) {
            pageList.add(("page" + " = " + page));
        } else {
            pageList.add(("page" + " = none"));
        }

        if (!TextUtils.isEmpty(type)) {
            pageList.add(("type" + " = " + type));
        }
        VoiceSearchManager.getInstance().getVoiceSearchCallback().addUserEventLog(context, "565", pageList);
    }

    /**
     * 记录整个过程中关键节点的时间
     */
    public static void recordSpeedPoint(String step) {
        // The step time is an offset from startTime, e.g. startTime 1000, now 1250 and step "a"
        // append "&a=250"; if startTime is still 0 the absolute time is written.
        long now = System.currentTimeMillis();
        speedLog = speedLog + "&" + step + "=" + String.valueOf(now - startTime);
        AppLogger.d("StatisticProcessor", "StatisticProcessor mSpeedLog = " + speedLog);
    }

    /**
     * 提供给外部直接增加参数的接口
     */
    public static void appendSpeedParam(String key, String value) {
        // The value is appended as given, not URL-encoded as addPendingLog does.
        speedLog = speedLog + "&" + key + "=" + value;
    }

    /**
     * 提交速度日志
     *
     * @param confMap 配置参数
     */
    public static void writeSpeedLog2(HashMap<String, String> confMap) {
        AppLogger.d("StatisticProcessor", "writeSpeedLog() " + speedLog);

        // confMap is passed through unchanged, and the log is not emptied after submission, so
        // resetSpeedLog must run before reuse.
        if (!TextUtils.isEmpty(speedLog)) {
            VgLogManager.getInstance().addLog("0018", speedLog, confMap);
        }
    }

    /**
     * 重置速度log
     */
    public static void resetSpeedLog() {
        AppLogger.d("StatisticProcessor", "StatisticProcessor mSpeedLog = reset");
        speedLog = "";
    }

    public static void flushPendingLogs(Context context, HashMap<String, String> confMap) {
        // An empty list submits nothing; otherwise items are joined with "&", e.g.
        // ["a=1+x","b=2+y"] becomes "a=1+x&b=2+y", and the list is cleared after the hand-off.
        if (pendingLogs.size() > 0) {
            StringBuffer logBuf = new StringBuffer();
            logBuf.append(pendingLogs.get(0));
            for (int i = 1; i < pendingLogs.size(); i++) {
                logBuf.append("&").append(pendingLogs.get(i));
            }
            VgLogManager.getInstance().addLog("0019", logBuf.toString(), confMap);
            pendingLogs.clear();
        }
    }

    /**
     * 添加一条带时间戳的待发送日志
     */
    public static void addPendingLog(String key, String value) {
        final long now = System.currentTimeMillis();
        try {
            // URLEncoder turns spaces into "+", so key "k", time 5 and value "a b" give "k=5+a+b";
            // any exception is printed and the pair is dropped.
            String entropy = String.format("%s=%d+%s", key, now, URLEncoder.encode(value, "UTF-8"));
            pendingLogs.add(entropy);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearEntries() {
        logEntries.clear();
    }

    public static String getNetworkCode() {
        String result;

        boolean iconShown = VoiceSwitchConfig.isVoiceIconShown();
        boolean barShown = VoiceSwitchConfig.isVoiceShortClickEnabled();

        // Each of the four icon/bar combinations picks one code: neither gives "8893", both
        // "8892", bar only "8891", icon only "8890".
        if ((!iconShown) && (!barShown)) {
            result = Integer.toString(8893);
        } else if (iconShown && barShown) {
            result = Integer.toString(8892);
        } else if ((!iconShown) && barShown) {
            result = Integer.toString(8891);
        } else if (iconShown && (!barShown)) {
            result = Integer.toString(8890);
        } else {
            result = Integer.toString(8893);
        }

        return result;
    }

    /**
     * Only the type, btn and qid keys are copied, absent keys are stored as null, and a null map
     * gives an empty Bundle.
     */
    public static Bundle mapToBundle(HashMap<String, String> confMap) {
        Bundle extras = new Bundle();
        if (confMap != null) {
            String type = confMap.get("type");
            String btn = confMap.get("btn");
            String qid = confMap.get("qid");
            extras.putString("type", type);
            extras.putString("btn", btn);
            extras.putString("qid", qid);
        }
        return extras;
    }

    /**
     * Mirror of mapToBundle: a null Bundle gives an empty map; otherwise all three keys are
     * present, possibly with null values.
     */
    public static HashMap<String, String> bundleToMap(Bundle extras) {
        HashMap<String, String> confMap = new HashMap<String, String>();
        if (extras != null) {
            String type = extras.getString("type");
            String btn = extras.getString("btn");
            String qid = extras.getString("qid");
            confMap.put("type", type);
            confMap.put("btn", btn);
            confMap.put("qid", qid);
        }
        return confMap;
    }

    public static String[] collectEntryStrings() {
        // Slot i-50 holds the entry of type i for types 50 to 55, e.g. type 52 goes to output[2];
        // a missing type leaves its slot null.
        String[] output = new String[6];
        for (int i = 50; i <= 55; i++) {
            TimedEntry sptr;
            sptr = logEntries.get(i);
            if (sptr == null) {
                continue;
            }
            String jsonStr = sptr.toJson().toString();
            if (jsonStr == null) {
                output[i - 50] = "";
            } else {
                output[i - 50] = jsonStr;
            }
        }
        // Every entry is removed, including types outside 50 to 55, so a second call without new
        // prepareEntry calls returns all nulls.
        logEntries.clear();
        return output;
    }
}
