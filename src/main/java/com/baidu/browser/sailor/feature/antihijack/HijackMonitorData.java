/*
 * Builds the JSON report of one ad injection found by the probe page and suppresses repeats.
 * recordHijack sets the URL and ad, then calls getData and uploads the result. getData returns
 * null when either field is empty, when building the JSON fails, or when a cloud setting turns
 * statistics off. Repeats are detected by a hash kept for the life of the object.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.platform.monitor.MonitorRecord;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 劫持后上传的日志数据
 * 
 */
public class HijackMonitorData implements MonitorRecord {
    private static final String TAG_MONITOR = "BdAntiHijackMonitor";
    public static final int monitorType = MonitorCodes.TYPE_ANTIHIJACK;
    public String hijackUrl;
    public String hijackAd;
    public int requestType;
    public String city;
    /**
     * Maps the hash of ad text plus request type to the ad; entries are never removed, so a pair
     * seen once stays suppressed for the life of the object.
     */
    public HashMap<String, String> seenHashes = new HashMap<String, String>();

    /**
     * 是否允许统计数据
     * 
     * @return 是否允许
     */
    private boolean isStatisticsEnabled() {
        // Only the exact value "1" disables reporting; a missing or other value keeps it on.
        String uploadControl = WebSettingsGlobalBlink.GetCloudSettingsValue("antihijack_statistics_off");
        return TextUtils.isEmpty(uploadControl) || !uploadControl.equals("1");
    }

    @Override
    public int getType() {
        return monitorType;
    }

    /**
     * 记录劫持页面url
     * 
     * @param aUrl
     *            劫持页面url
     */
    public void setHijackUrl(String aUrl) {
        hijackUrl = aUrl;
    }

    /**
     * 记录劫持广告内容
     * 
     * @param aAd
     *            广告信息
     * @param aType
     *            请求方式
     */
    public void setHijackAd(String aAd, int aType) {
        // The type is appended before hashing, so the same ad with types 0 and 1 counts as two
        // entries; e.g. ad "x" with type 0 hashes the string "x0".
        String hash = AsyncExecutor.hash(aAd + aType, false);
        if (seenHashes.containsKey(hash)) {
            // A repeat clears hijackAd, so getData returns null, and requestType keeps the value
            // from the earlier call.
            hijackAd = null;
        } else {
            requestType = aType;
            hijackAd = aAd;
            seenHashes.put(hash, aAd);
        }
    }

    /**
     * 获取url.
     * 
     * @return Returns the hijack url.
     */
    @Override
    public String getUrl() {
        return hijackUrl;
    }

    @Override
    public String getData() {
        String result = null;
        // Both fields must be non-empty; hijackUrl only gates the report and is not written to the
        // JSON.
        if (!TextUtils.isEmpty(hijackUrl) && !TextUtils.isEmpty(hijackAd)) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", getType());
                json.put("hijack_ad", hijackAd);
                json.put("req_type", requestType);
                // Location is fetched on every call and kept in city; an empty result becomes
                // "unknown".
                city = BdSailor.getInstance().getSailorClient().getLocationInfo();
                if (TextUtils.isEmpty(city)) {
                    city = "unknown";
                }
                json.put("city", city);
            } catch (JSONException e) {
                BdLog.w(TAG_MONITOR, "[devuser] create anti hijack monitor data failed: " + e.getMessage());
                return result;
            }
            String report = json.toString();
            // The JSON is built before this check, so with statistics off location is still
            // fetched but null is returned.
            if (!isStatisticsEnabled()) {
                BdLog.v(TAG_MONITOR, "[devuser-antihijack] uploading of antihijack monitor data is closed");
            } else {
                result = report;
            }
        }
        return result;
    }

}
