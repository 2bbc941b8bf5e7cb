package com.baidu.searchbox.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.baidu.android.common.util.CommonParam;
import com.baidu.browser.BrowserType;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.location.SearchBoxLocationManager;

/**
 * The app's identity on the requests it sends: adds the common parameters (client id, channel,
 * screen, system and network) to URLs, and the app's mark to user agents.
 */
public final class UrlProcessor {
    private static volatile UrlProcessor sInstance;

    private static final String KEY_ACTIVE_TIME = "identity_active_time";

    private final Context mContext;
    private volatile String mDefaultUserAgent;

    private UrlProcessor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UrlProcessor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UrlProcessor.class) {
                if (sInstance == null) {
                    if (context == null) {
                        context = AppRuntime.getAppContext();
                    }
                    sInstance = new UrlProcessor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The device's last known place as "longitude,latitude" (WGS84), or null when there is none;
     * with request true a new fix is asked for as well.
     */
    public String getLocation(boolean request) {
        SearchBoxLocationManager.LocationInfo info = SearchBoxLocationManager.getInstance(mContext)
                .getLocationInfo(request, SearchBoxLocationManager.COOR_TYPE_WGS84);
        return info == null ? null : info.longitude + "," + info.latitude;
    }

    /** The request time parameter: now, in milliseconds. */
    public String getTimeParam() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The device's client id. */
    public String getUid() {
        return CommonParam.getCUID(mContext);
    }

    /**
     * Whether the app's server has confirmed (activated) this client id. The server is not
     * reachable here, so no activation is ever recorded under KEY_ACTIVE_TIME.
     */
    public boolean isActiveSuccess() {
        return getActiveTime() > 0;
    }

    /** When the client id was activated (milliseconds), 0 when it has not been. */
    public long getActiveTime() {
        return PreferenceUtils2.getLong(KEY_ACTIVE_TIME, 0L);
    }

    /** The client id as it is sent where it must not be read plainly: its URL-safe base64 form. */
    public String getEncryptedUid() {
        return android.util.Base64.encodeToString(getUid().getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    /**
     * The Wi-Fi access points around the device, strongest first, as "bssid;level;ssid" items joined
     * by '|': with connected true the one the device is connected to comes first; at most maxCount
     * items; each SSID URL-encoded in charset when one is given. "" when Wi-Fi is off or may not be
     * read.
     */
    public String getApInfo(boolean connected, int maxCount, String charset) {
        StringBuilder info = new StringBuilder();
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi == null || !wifi.isWifiEnabled()) {
                return "";
            }
            java.util.List<String> seen = new java.util.ArrayList<String>();
            int count = 0;
            android.net.wifi.WifiInfo current = connected ? wifi.getConnectionInfo() : null;
            if (current != null && current.getBSSID() != null && current.getNetworkId() != -1) {
                appendAp(info, current.getBSSID(), current.getRssi(), current.getSSID(), charset);
                seen.add(current.getBSSID());
                count++;
            }
            java.util.List<android.net.wifi.ScanResult> results = wifi.getScanResults();
            if (results != null) {
                java.util.List<android.net.wifi.ScanResult> sorted = new java.util.ArrayList<android.net.wifi.ScanResult>(results);
                java.util.Collections.sort(sorted, new java.util.Comparator<android.net.wifi.ScanResult>() {
                    @Override
                    public int compare(android.net.wifi.ScanResult a, android.net.wifi.ScanResult b) {
                        return b.level - a.level;
                    }
                });
                for (android.net.wifi.ScanResult result : sorted) {
                    if (count >= maxCount) {
                        break;
                    }
                    if (result.BSSID != null && !seen.contains(result.BSSID)) {
                        appendAp(info, result.BSSID, result.level, result.SSID, charset);
                        seen.add(result.BSSID);
                        count++;
                    }
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return info.toString();
    }

    private static void appendAp(StringBuilder info, String bssid, int level, String ssid, String charset) {
        if (info.length() > 0) {
            info.append('|');
        }
        String name = ssid == null ? "" : ssid;
        if (charset != null) {
            try {
                name = java.net.URLEncoder.encode(name, charset);
            } catch (java.io.UnsupportedEncodingException e) {
                // an unknown charset leaves the name as it is
            }
        }
        info.append(bssid).append(';').append(level).append(';').append(name);
    }

    public String getCuid() {
        return getUid();
    }

    /** The app's id on signed requests: its package name. */
    public String getXAppId() {
        return mContext.getPackageName();
    }

    /** The install channel ("tn"); none is set in this build. */
    public String getTn() {
        return "";
    }

    /** "wifi", "2g", "3g", "4g", "no" or "unknow". */
    public String getNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    /** Screen width_height_density of this device, as the "ua" parameter. */
    private String getScreenParam() {
        return DisplayUtils.getDisplayWidth(mContext) + "_" + DisplayUtils.getDisplayHeight(mContext)
                + "_android_" + Utility.getVersionName() + "_" + DisplayUtils.getDensityDpi(mContext);
    }

    /** Model_osversion_sdk_maker of this device, as the "ut" parameter. */
    private String getSystemParam() {
        return (Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "_" + Build.MANUFACTURER)
                .replace(' ', '-');
    }

    /**
     * The URL with each common parameter that it lacks: uid, from, ua, ut and network. Empty
     * text stays as it is.
     */
    public static String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        UrlProcessor p = getInstance(AppRuntime.getAppContext());
        url = addIfMissing(url, "uid", p.getUid());
        url = addIfMissing(url, "from", p.getTn());
        url = addIfMissing(url, "ua", p.getScreenParam());
        url = addIfMissing(url, "ut", p.getSystemParam());
        url = addIfMissing(url, "network", p.getNetworkType());
        return url;
    }

    /**
     * The app's identity as a query string: the common parameters that processUrl adds; with
     * addBduss, also the signed-in user's session ("bduss") when there is one.
     */
    public String getIdentityValue(boolean addBduss) {
        StringBuilder value = new StringBuilder("uid=").append(Utility.encodeUrl(getUid()))
                .append("&from=").append(Utility.encodeUrl(getTn()))
                .append("&ua=").append(Utility.encodeUrl(getScreenParam()))
                .append("&ut=").append(Utility.encodeUrl(getSystemParam()))
                .append("&network=").append(Utility.encodeUrl(getNetworkType()));
        if (addBduss) {
            String bduss = com.baidu.android.app.account.BoxAccountManagerFactory.getBoxAccountManager(mContext)
                    .getSession("BoxAccount_bduss");
            if (!TextUtils.isEmpty(bduss)) {
                value.append("&bduss=").append(Utility.encodeUrl(bduss));
            }
        }
        return value.toString();
    }

    private static String addIfMissing(String url, String key, String value) {
        if (UrlUtils.getUrlField(url, key) != null || TextUtils.isEmpty(value)) {
            return url;
        }
        return UrlUtils.addParam(url, key, Utility.encodeUrl(value));
    }

    /**
     * Told when the user signs in or out. Nothing here is kept per account (getIdentityValue reads
     * the session on each call), so there is nothing to drop.
     */
    public void onAccountChanged() {
    }

    /**
     * Looks up the system's default user agent ahead of the first request (the app's start-up
     * task UrlProcessorPrepareTask runs it off the main thread); later calls keep that answer.
     */
    public void prepare(Context context) {
        mDefaultUserAgent = lookUpDefaultUserAgent();
    }

    public String getDefaultUserAgent() {
        String userAgent = mDefaultUserAgent;
        return userAgent != null ? userAgent : lookUpDefaultUserAgent();
    }

    private String lookUpDefaultUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(mContext);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /** The app's user agent: the system's default with the app's mark. */
    public String getUserAgent() {
        return processUserAgent(getDefaultUserAgent(), BrowserType.MAIN);
    }

    /** Adds " baiduboxapp/version (Baidu; P1 release)" to the agent, once; "light" for the light browser. */
    public String processUserAgent(String userAgent, BrowserType type) {
        String mark = " baiduboxapp/" + Utility.getVersionName() + " (Baidu; P1 " + Build.VERSION.RELEASE + ")"
                + (type == BrowserType.LIGHT ? " light/1.0" : "");
        if (userAgent == null) {
            userAgent = "";
        }
        if (userAgent.contains(" baiduboxapp/")) {
            return userAgent;
        }
        return userAgent + mark;
    }

    /** The URL with the device's last known place ("location" = longitude,latitude) when there is one. */
    public String appendLocationParam(String url) {
        String location = getLocation(false);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(location)) {
            return url;
        }
        return UrlUtils.addParam(url, "location", Utility.encodeUrl(location));
    }

    /**
     * The URL with the signed-in user's VIP mark ("vip", as the stored user info holds it); the URL
     * stays as it is when nobody is signed in or the user's info is not stored.
     */
    public String appendVipParam(String url) {
        com.baidu.android.app.account.BoxAccountManager manager =
                com.baidu.android.app.account.BoxAccountManagerFactory.getBoxAccountManager(mContext);
        if (TextUtils.isEmpty(url) || !manager.isLogin()) {
            return url;
        }
        com.baidu.searchbox.database.AccountUserInfoControl.UserInfoData info =
                com.baidu.searchbox.database.AccountUserInfoControl.getInstance(mContext)
                        .getUserInfo(manager.getSession("BoxAccount_uid"));
        return info == null ? url : UrlUtils.addParam(url, "vip", String.valueOf(info.mVip));
    }

    /** The URL with the common parameters (as processUrl adds them). */
    public String appendParams(String url) {
        return processUrl(url);
    }

    /** The URL with the common parameters; encode is kept for the callers' form (values are always encoded). */
    public String appendParams(String url, boolean encode) {
        return processUrl(url);
    }

    public String processUrl(String url, boolean encode) {
        return processUrl(url);
    }

    /** As processUrl; from names the entry that opens the URL. */
    public String processUrl(String url, boolean encode, int from) {
        return processUrl(url);
    }

    /** The URL with each of the parameters added. */
    public String appendParams(java.util.Map<String, String> params, String url) {
        return UrlUtils.addParam(url, params);
    }

    public String decorateUrl(String url) {
        return processUrl(url);
    }

    public String decorateUrl(String url, boolean encode) {
        return processUrl(url);
    }

    public String finalizeUrl(String url) {
        return processUrl(url);
    }

    public String processSearchUrl(String url) {
        return processUrl(url);
    }

    public String processWebSearchUrl(String url, boolean encode) {
        return processUrl(url);
    }

    public String addCommonParams(String url) {
        return processUrl(url);
    }

    public String getVersionName() {
        return Utility.getVersionName();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getNetType() {
        return getNetworkType();
    }

    public String getIMEI() {
        return com.baidu.android.common.util.DeviceId.getIMEI(mContext);
    }

    /** The wifi adapter's MAC address, or "" when it cannot be read. */
    public String getWifiInfo() {
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM's subscriber id (IMSI), or "" when there is none or it may not be read. */
    public String getIMSI() {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
