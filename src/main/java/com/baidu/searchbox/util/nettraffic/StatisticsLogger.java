/*
 * Records network-traffic statistics, but only while StatisticConfig reports collection enabled.
 * Each call snapshots one transfer: caller id, optional sub-id, type, byte length and optional
 * URL, plus the current time, active network type and foreground state. The snapshot is serialised
 * to a JSON string and handed to NetTrafficStore. A lazily created process-wide instance holds the
 * application context, which ReportItem reads through the outer instance. record and recordWithUrl
 * are shortcuts that funnel into save with a null sub-id and/or URL.
 */
package com.baidu.searchbox.util.nettraffic;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.clickrank.StatisticConfig;
import com.baidu.searchbox.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsLogger {
    public Context mContext = null;
    public static StatisticsLogger sInstance = null;

    private StatisticsLogger(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation under the class lock; the context matters only on the first call,
     * and later calls ignore it. The constructor converts it to the application context, so the
     * singleton does not keep an Activity alive.
     */
    public static StatisticsLogger getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsLogger.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsLogger(context);
                }
            }
        }
        return sInstance;
    }

    public void record(String id, int type, long length) {
        recordWithUrl(id, type, length, null);
    }

    public void recordWithUrl(String id, int type, long length, String url) {
        save(id, null, type, length, url);
    }

    public void save(String id, String subid, int type, long length, String url) {
        StatisticConfig statisticCfg = StatisticConfig.getInstance(this.mContext);
        // When statistics are disabled nothing is built or stored, so the network query and JSON
        // work are skipped too.
        if (statisticCfg.isEnabled()) {
            ReportItem item = new ReportItem(id, subid, type, length, url);
            NetTrafficStore store = NetTrafficStore.getInstance(this.mContext);
            store.addRecord(item.toJson());
        }
    }

    public class ReportItem {
        public long mLength;
        public int mNetworkType;
        public String mUrl;
        public String mId;
        public String mSubId;
        public int mType;
        public long mTime;
        public boolean mForeground;

        public ReportItem(String id, String subid, int type, long length, String url) {
            this.mId = id;
            this.mSubId = subid;
            this.mType = type;
            this.mTime = System.currentTimeMillis();
            NetworkInfo netinfo = Utility.getActiveNetworkInfo(StatisticsLogger.this.mContext);
            // With no active network the type is stored as -1.
            if (netinfo != null) {
                this.mNetworkType = netinfo.getType();
            } else {
                this.mNetworkType = -1;
            }
            this.mForeground = ActivityTracker.isForeground();
            this.mLength = length;
            // A null or empty URL leaves mUrl null; otherwise it is percent-encoded, e.g. "a b/c"
            // becomes "a+b%2Fc".
            if (!TextUtils.isEmpty(url)) {
                try {
                    this.mUrl = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Builds a two-level object keyed by mId, e.g. id "x", null sub-id, type 1 gives
         * {"x":{"type":1,"time":...,"netinfo":...,"foreground":true,"length":512}}. The sub-id
         * appears as the inner "id" only when non-empty, and a null mUrl drops "url" because
         * JSONObject.put with a null value removes the key. A null mId makes the outer put throw;
         * that is caught, so "{}" is returned.
         */
        public String toJson() {
            JSONObject eachItem = new JSONObject();
            try {
                if (!TextUtils.isEmpty(this.mSubId)) {
                    eachItem.put("id", this.mSubId);
                }
                eachItem.put("type", this.mType);
                eachItem.put("time", this.mTime);
                eachItem.put("netinfo", this.mNetworkType);
                eachItem.put("foreground", this.mForeground);
                eachItem.put("length", this.mLength);
                eachItem.put("url", this.mUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsItem = new JSONObject();
            try {
                jsItem.put(this.mId, eachItem);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return jsItem.toString();
        }
    }
}
