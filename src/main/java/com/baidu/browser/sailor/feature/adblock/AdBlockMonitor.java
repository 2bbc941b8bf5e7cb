/*
 * Collects, for one page URL, how many ads were detected and blocked and which ad URLs each
 * blocking rule matched, then turns this into JSON for the monitor record. Callers fill the state
 * through setDetectedAdCount, incrementBlockedCount and recordAdUrl, and getData reads all of it
 * when the record is serialized. getData returns null in three cases: nothing was detected or
 * blocked, the JSON could not be built, or a cloud setting turns uploading off. Whether the
 * matched ad URLs themselves are sent depends on a cloud-supplied fraction compared against one
 * random draw.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.text.TextUtils;
import android.util.ArraySet;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.platform.monitor.MonitorRecord;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问某个网页时，被屏蔽的广告的统计信息。
 */
public class AdBlockMonitor implements MonitorRecord {

    public static final int MONITOR_TYPE = MonitorCodes.BD_ADBLOCK_MONITOR;
    public String url;
    /**
     * Grows by one on each incrementBlockedCount call, while detectedAdCount below is overwritten
     * as a whole by setDetectedAdCount.
     */
    public int blockedAdCount;
    public int detectedAdCount;

    /**
     * getData writes each rule's numeric value as its "type", and a RuleStats starts as
     * DEFAULT_RULE (0) until recordAdUrl sets its type.
     */
    enum RuleType {
        DEFAULT_RULE(0),
        DOMAIN_RULE(1),
        FORCED_RULE(2),
        HIJACK_RULE(3);

        public int value = 0;

        private RuleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * One bucket per rule. Ad URLs are kept in arrival order with duplicates, so adUrls.size()
     * counts every hit.
     */
    public class RuleStats{
        public String ruleKey="";
        public RuleType ruleType = RuleType.DEFAULT_RULE;
        public ArrayList<String> adUrls;
        public RuleStats(){
            adUrls = new ArrayList<String>();
        }
        public void addAdUrl(String url){
            adUrls.add(url);
        }

    };
    /**
     * Keyed by the rule key passed to recordAdUrl, with one RuleStats created the first time a key
     * is seen.
     */
    public HashMap<String, RuleStats> ruleStats;

    public AdBlockMonitor(String url) {
        this.url = url;
        ruleStats = new HashMap<String, RuleStats>();
    }

    @Override
    public int getType() {
        return MONITOR_TYPE;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setDetectedAdCount(int count) {
        detectedAdCount = count;
    }

    public int getDetectedAdCount() {
        return detectedAdCount;
    }

    /**
     * Drops a null or empty key or URL without recording anything. The rule type is stored only
     * when a key is first seen, so later calls with a different type for the same key keep the
     * first type.
     */
    public void recordAdUrl(String key, RuleType ruleType, String adUrl) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }

        // 最多只记录前512个字符
        if(adUrl.length() > 512){
            adUrl = adUrl.substring(0, 512);
        }
        RuleStats rs = null;
        // For a known key the URL is appended to the existing bucket and the method returns, so a
        // new RuleStats is built only on a key's first hit.
        if(ruleStats.containsKey(key)){
            rs = ruleStats.get(key);
            if(rs != null){
                rs.addAdUrl(adUrl);
                return;
            }
        }
        if(rs == null){
            rs = new RuleStats();
            rs.ruleKey = key;
            rs.ruleType = ruleType;
            rs.addAdUrl(adUrl);
            ruleStats.put(key, rs);
        }
    }

    public void incrementBlockedCount() {
        ++blockedAdCount;
    }

    /**
     * Upload is off only when the cloud value is exactly "1"; a missing, empty or any other value
     * leaves it on.
     */
    private boolean isUploadEnabled() {
        String uploadSwitch = WebSettingsGlobalBlink.GetCloudSettingsValue(
                "adblock_statistics_off");
        if (!TextUtils.isEmpty(uploadSwitch) && uploadSwitch.equals("1")) {
            return false;
        }
        return true;
    }

    @Override
    public String getData() {
        // When both counters are zero or less there is nothing to report, so no JSON is built.
        if (blockedAdCount <= 0 && detectedAdCount <= 0) {
            BdLog.v("BdAdBlockMonitor", "[jdoe-adblock] adblock monitor {" + getUrl()
                    + "} blocked no ads");
            return null;
        }

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("url", getUrl());
            jobj.put("type", getType());
            jobj.put("ad_count", blockedAdCount);
            jobj.put("detected_ad_count", detectedAdCount);

            BdLog.v("BdAdBlockMonitor", "[jdoe-adblock] {" + getUrl()
                    + "} detected ad count: " + detectedAdCount);
            BdLog.v("BdAdBlockMonitor", "[jdoe-adblock] {" + getUrl()
                    + "} blocked ad count: " + blockedAdCount);

            JSONObject statJsob = new JSONObject();

            //云控控制adblock类型的hit的url是否上传
            float adBlockUrlUploadFactor = 0.0f;
            String strFactor = WebSettingsGlobalBlink.GetCloudSettingsValue("adblock_upload_hit_ad_urls");
            try {
                adBlockUrlUploadFactor = Float.parseFloat(strFactor);
            }
            catch (Exception e){
            }

            // The draw happens once per getData call, so either every rule gets its ad_urls or
            // none does.
            float random = new Random().nextFloat();
            BdLog.v("BdAdBlockMonitor", "[jdoe-adblock] if should upload ad urls: "
                    + "{cloud: " + adBlockUrlUploadFactor
                    + ", random: " + random + "}");

            // Each rule becomes stats[ruleKey] = {type, count}, where count is the raw hit count
            // including repeated URLs.
            for (Map.Entry<String, RuleStats> entry : ruleStats.entrySet()) {
                JSONObject ruleJsob = new JSONObject();
                String ruleKey = entry.getKey();
                RuleStats ruleStats = entry.getValue();
                int ruleCount = ruleStats.adUrls.size();

                ruleJsob.put("type", ruleStats.ruleType.getValue());
                ruleJsob.put("count", ruleCount);
                if (random < adBlockUrlUploadFactor) {
                    // The set drops repeated URLs, so ad_urls can be shorter than count; hits a,
                    // a, b give count 3 and two URLs.
                    ArraySet<String> urls = new ArraySet<String>();
                    urls.addAll(ruleStats.adUrls);
                    ruleJsob.put("ad_urls", new JSONArray(urls));
                }

                statJsob.put(ruleKey, ruleJsob);
            }
            jobj.put("stats", statJsob);
        } catch (JSONException e) {
            BdLog.w("BdAdBlockMonitor", "[jdoe-adblock-data] create adblock monitor data failed: " + e.getMessage());
            return null;
        }

        String json = jobj.toString();
        BdLog.v("BdAdBlockMonitor", "[jdoe-adblock-data] adblock monitor {" + getUrl()
                + "} json: " + json);

        // The switch is checked only after the JSON is built and logged, so the payload still
        // shows in the verbose log when upload is off.
        if (!isUploadEnabled()) {
            BdLog.v("BdAdBlockMonitor", "[jdoe-adblock-data] uploading of adblock monitor data is closed");
            return null;
        }
        return json;
    }
}
