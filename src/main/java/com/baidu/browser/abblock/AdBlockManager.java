package com.baidu.browser.abblock;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.AdBlockControl;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.ubc.UBC;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's ad blocking: the user's switch (the kernel's no-ads mode), the elements the user
 * blocked on pages (kept per host in the ad block table), the manual rules, and the settings the
 * server sends for it.
 */
public final class AdBlockManager {
    private static final String KEY_BLOCK_CONFIG = "ad_block_config";
    private static final String KEY_ALERT_CONFIG = "ad_block_alert_config";
    private static final String KEY_GUIDE_SHOWN = "ad_block_guide_shown";
    private static final String KEY_BANNER_CLOSED_TIME = "ad_block_banner_closed_time";
    private static final String FEATURE_ADBLOCK = "ADBLOCK2";

    /** The sites' blocked elements by host, read from the ad block table on first use. */
    private static Map<String, AdBlockSiteRecord> sHostRecords;

    /** Told whether a blocked element was saved. */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    private AdBlockManager() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
    }

    private static JSONObject blockConfig() {
        String content = prefs().getString(KEY_BLOCK_CONFIG, null);
        if (!TextUtils.isEmpty(content)) {
            try {
                return new JSONObject(content);
            } catch (Exception e) {
                // A config that does not parse counts as none.
            }
        }
        return new JSONObject();
    }

    /** The server's ad block settings, as they came. */
    public static void saveBlockConfig(Context context, String content) {
        prefs().edit().putString(KEY_BLOCK_CONFIG, content).apply();
    }

    /** The server's settings of the banner that offers ad blocking, as they came. */
    public static void saveAdAlertConfig(String content) {
        prefs().edit().putString(KEY_ALERT_CONFIG, content).apply();
    }

    /** Whether ads are blocked: the kernel's no-ads mode, as the server and the user set it. */
    public static boolean isAdBlockEnabled(Context context) {
        return NgWebViewUtils.isNoAdsModeEnabled(context);
    }

    /** False when the server fixes the mode ("2"), so the user cannot turn blocking on. */
    public static boolean isAdBlockAvailable(Context context) {
        return !TextUtils.equals(NgWebViewUtils.getNoAdsServerMode(context), "2");
    }

    public static void saveSwitchState(boolean enabled) {
        NgWebViewUtils.setAdBlockingUserAction(AppContextHolder.getAppContext(), enabled);
    }

    /** Turns the kernel's ad block feature on or off; the user's choice is kept when asked. */
    public static void setAdBlockEnabled(Context context, boolean enabled, boolean save) {
        if (save) {
            saveSwitchState(enabled);
        }
        if (enabled) {
            BdSailor.getInstance().enableFeature(FEATURE_ADBLOCK);
        } else {
            BdSailor.getInstance().disableFeature(FEATURE_ADBLOCK);
        }
    }

    /** Hands the no-ads mode to the settings of the web view in front. */
    public static void setNoAdsMode(boolean enabled) {
        BdSailorWebView webView = BdSailor.getInstance().getCurSailorWebView();
        if (webView != null && !webView.isDestroyed()) {
            webView.getSettingsExt().setAdBlockEnabledExt(enabled);
        }
    }

    /** The mode the kernel runs ad blocking in, as the server sets it (0 when it sets none). */
    public static int getAdBlockMode() {
        return blockConfig().optInt("mode", 0);
    }

    public static int getAbTestGroupA() {
        return blockConfig().optInt("group_a", 0);
    }

    public static int getAbTestGroupB() {
        return blockConfig().optInt("group_b", 0);
    }

    public static boolean isManualFilterAvailable(Context context) {
        return blockConfig().optInt("manual", 1) == 1;
    }

    public static boolean isManualFilterEnabled(Context context) {
        return isManualFilterAvailable(context) && isAdBlockEnabled(context);
    }

    public static boolean isSwipeGuideEnabled(Context context) {
        return blockConfig().optInt("guide", 0) == 1;
    }

    /** Sites that the server keeps out of blocking. */
    public static boolean isWhiteListed(Context context, String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        JSONArray whiteList = blockConfig().optJSONArray("whitelist");
        if (host == null || whiteList == null) {
            return false;
        }
        for (int i = 0; i < whiteList.length(); i++) {
            String white = whiteList.optString(i);
            if (!TextUtils.isEmpty(white) && (host.equals(white) || host.endsWith("." + white))) {
                return true;
            }
        }
        return false;
    }

    /** The blocking guide shows once, on a web page, while blocking is on and the guide is. */
    public static boolean shouldShowGuide(Context context, String url) {
        return url != null && url.startsWith("http") && isAdBlockEnabled(context)
                && isSwipeGuideEnabled(context) && !prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void onGuideDismissed() {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    public static void onBannerClosed() {
        prefs().edit().putLong(KEY_BANNER_CLOSED_TIME, System.currentTimeMillis()).apply();
    }

    /** Reports what the user did with the ad block banner ("adshow", "adclose", "adopen"). */
    public static void recordEvent(String type, boolean auto) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("value", auto ? "auto" : "click");
        UBC.onEvent("283", map);
    }

    /** The sites' blocked elements by host. */
    public static synchronized Map<String, AdBlockSiteRecord> getHostRecords() {
        if (sHostRecords == null) {
            Map<String, AdBlockSiteRecord> records = new HashMap<>();
            for (AdBlockHitRecord hit : AdBlockControl.getInstance(AppContextHolder.getAppContext()).getAdBlockInfos()) {
                AdBlockSiteRecord record = records.get(hit.getHost());
                if (record == null) {
                    record = new AdBlockSiteRecord();
                    record.setHost(hit.getHost());
                    records.put(hit.getHost(), record);
                }
                record.addUrl(hit.getUrl());
                record.setTimestamp(Math.max(record.getTimestamp(), hit.getTimestamp()));
            }
            sHostRecords = records;
        }
        return sHostRecords;
    }

    /** The hosts with blocked elements, the most recently blocked first. */
    public static List<Map.Entry<String, AdBlockSiteRecord>> getSortedHostEntries() {
        List<Map.Entry<String, AdBlockSiteRecord>> entries = new ArrayList<>(getHostRecords().entrySet());
        Collections.sort(entries, new TimestampComparator());
        return entries;
    }

    /** The manual rules by host, the newest first. */
    public static List<Map.Entry<String, AdBlockSiteRecord>> getSortedManualRules() {
        Map<String, AdBlockSiteRecord> rules = BdActiveAdBlock.getInstance().getRules();
        List<Map.Entry<String, AdBlockSiteRecord>> entries = new ArrayList<>();
        if (rules != null) {
            entries.addAll(rules.entrySet());
            Collections.sort(entries, new TimestampComparator());
        }
        return entries;
    }

    /** Saves the element the user blocked on the page; the page is told how it went. */
    public static void blockElement(BdSailorWebView webView, AdBlockHitRecord record) {
        getHostRecords();
        AdBlockControl.getInstance(webView.getContext()).saveAdBlockInfo(record,
                new AdBlockRecordCallback(record, webView, new AdBlockSaveResultCallback(webView)));
    }

    /** Forgets the manual rules and the blocked elements of these hosts. */
    public static void deleteHosts(Context context, List<String> hosts) {
        if (hosts == null || hosts.isEmpty()) {
            return;
        }
        BdActiveAdBlock.getInstance().removeRules(hosts);
        for (String host : hosts) {
            getHostRecords().remove(host);
        }
        AdBlockControl.getInstance(context).deleteUrls(hosts);
    }
}
