/*
 * Static helpers shared by voice search: network state for reporting, conversion of JSON strings
 * and URL parameters into Bundles or a merged JSONObject, request header values taken from
 * RequestConfig, entry-type and DuMi checks, a location request through the host callback, and
 * screen and text conversions. Most methods take the Context or data they need on each call.
 * requestCachedLoc and invokePluginDuMi reach the host through VoiceSearchManager's callback and
 * do nothing when none is registered.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.ILocationInfoCallBack;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.LocationInfo;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * 语音搜索的通用工具方法
 */
public class Tools {

    /**
     * 网络类型, name 是上报给服务端的值
     */
    public enum NetState {
        NET_NONE("none"),
        NET_WIFI("wifi"),
        NET_2G("2g"),
        NET_3G("3g"),
        NET_4G("4g");

        private final String name;

        NetState(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Connected means there is an active network that reports isConnected. A null context or a
     * missing ConnectivityManager gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static String netState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null context, no active network, or a network not yet connected all report none.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NONE.getName();
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI.getName();
        }
        // Non-WiFi networks are sorted by mobile subtype. The listed GPRS, EDGE, CDMA, 1xRTT and
        // iDEN subtypes are 2g, only LTE is 4g, and every other subtype, including unknown ones,
        // is 3g.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetState.NET_2G.getName();
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G.getName();
            default:
                return NetState.NET_3G.getName();
        }
    }

    /**
     * Returns the same string as netState.
     */
    public static String getNetwork(Context context) {
        return netState(context);
    }

    /**
     * 把 json 对象字符串的每一项放进 bundle; 不是 json 对象时 bundle 不变
     */
    public static Bundle revertJsonStrToBundle(Bundle bundle, String jsonStr) {
        // A null bundle is replaced by a new one, so the result is never null. A given bundle is
        // changed in place and returned.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return bundle;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value != null && value != JSONObject.NULL) {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (JSONException e) {
            AppLogger.e("Tools", "revertJsonStrToBundle: " + e);
        }
        return bundle;
    }

    /**
     * 把 "a=1&b=2" 形式的参数放进 bundle
     */
    public static Bundle revertUrlParamsToBundle(Bundle bundle, String params) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (TextUtils.isEmpty(params)) {
            return bundle;
        }
        for (String pair : params.split("&")) {
            int index = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped. For "a=1&=x&b&c=%20", only
            // a="1" and c=" " are added. A later duplicate name overwrites an earlier one.
            if (index > 0) {
                bundle.putString(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            }
        }
        return bundle;
    }

    /**
     * 把 json 字符串的每一项合并进 json 对象, 同名项以字符串中的为准
     */
    public static JSONObject mergeJsonStrIntoJson(JSONObject json, String jsonStr) {
        if (json == null) {
            json = new JSONObject();
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return json;
        }
        try {
            JSONObject other = new JSONObject(jsonStr);
            Iterator<String> keys = other.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key overwrites the target's value, JSON nulls included, and the given
                // object is changed in place. Invalid JSON leaves it as it was.
                json.put(key, other.opt(key));
            }
        } catch (JSONException e) {
            AppLogger.e("Tools", "mergeJsonStrIntoJson: " + e);
        }
        return json;
    }

    /**
     * 宿主传入的 Cookie (入口参数 COOKIE)
     */
    public static String adornCookies() {
        return adornCookies(RequestConfig.appSecret);
    }

    public static String adornCookies(String cookies) {
        return cookies == null ? "" : cookies;
    }

    /**
     * 宿主传入的 User-Agent (入口参数 User-Agent)
     */
    public static String adornUserAgent() {
        return adornUserAgent(RequestConfig.token);
    }

    public static String adornUserAgent(String userAgent) {
        // An empty value falls back to the system http.agent property, or to an empty string when
        // that property is unset.
        return TextUtils.isEmpty(userAgent) ? System.getProperty("http.agent", "") : userAgent;
    }

    /**
     * 宿主传入的 Referer (入口参数 Referer)
     */
    public static String adornReferer() {
        return adornReferer(RequestConfig.language);
    }

    public static String adornReferer(String referer) {
        return referer == null ? "" : referer;
    }

    /**
     * 入口 5, 8, 9, 10 是弱入口 (小麦克风等), 其余是强入口
     */
    public static boolean isWeakEntry(int entryType) {
        return 5 == entryType || 8 == entryType || 9 == entryType || 10 == entryType;
    }

    /**
     * 把本次会话的参数打进日志
     */
    public static void writeLog(HashMap<String, String> params) {
        AppLogger.i("Tools", "params: " + params);
    }

    /**
     * 向宿主要一次缓存的定位, 结果存进会话
     */
    public static void requestCachedLoc() {
        // The request is asynchronous: the session's location changes only when the host answers.
        // Without a registered callback, nothing is requested and the old location stays.
        IVoiceSearchCallback callback = VoiceSearchManager.getInstance().getVoiceSearchCallback();
        if (callback != null) {
            callback.requestLocationInfo(false, "voice", new ILocationInfoCallBack() {
                @Override
                public void onLocationInfoReceived(LocationInfo info) {
                    VoiceSearchSession.getInstance().setLocationInfo(info);
                }
            });
        }
    }

    /**
     * 识别结果的 intent 是否要交给度秘
     */
    public static boolean isDuMiResult(String urlIntent) {
        // The check is case-insensitive and uses Locale.ROOT, so locale-specific case rules such
        // as the Turkish dotless i cannot change the match.
        return !TextUtils.isEmpty(urlIntent) && urlIntent.toLowerCase(Locale.ROOT).contains("dumi");
    }

    /**
     * 度秘结果需要改写的 intent 参数; 没有要改写的时返回空串
     */
    public static String getNewDuMiResultParams(String urlIntent) {
        return "";
    }

    /**
     * 调起度秘
     */
    public static void invokePluginDuMi(Context context, String from) {
        IVoiceSearchCallback callback = VoiceSearchManager.getInstance().getVoiceSearchCallback();
        if (callback != null) {
            callback.openDumi(context, null);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 形式的时间转为毫秒, 解析不了时为 0
     */
    public static long getTimeByString(String time) {
        try {
            // A new SimpleDateFormat is built for each call, since the class keeps parse state
            // between calls. The text is read in the device's default time zone, so "1970-01-01
            // 08:00:01" on a UTC+8 device gives 1000.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕密度的档位, 服务端按它给不同尺寸的图
     */
    public static int getScreenLevel(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // DENSITY_HIGH is 240 dpi and DENSITY_XHIGH is 320 dpi. So 240 or less is level 1, 241 to
        // 320 is level 2, and anything denser, such as 480, is level 3.
        if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return 1;
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return 2;
        }
        return 3;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dip at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 全角字符转半角
     */
    public static String fullWidth2halfWidth(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The ideographic space U+3000 becomes an ASCII space, because it lies outside the
            // FF01 to FF5E block that the offset handles.
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // Full-width forms FF01 to FF5E sit 0xFEE0 above ASCII 21 to 7E, so Ａ (FF21)
                // becomes A (41). All other characters are kept.
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
