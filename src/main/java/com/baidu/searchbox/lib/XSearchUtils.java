/*
 * Static helpers for launching light apps and related pages. invokeXSearchContainer debounces
 * calls, builds a LightAppInfo and hands it to launchLightApp. launchLightApp runs the URL through
 * processUrl, packs it with the source and app id into a Bundle and starts BrowserLauncher2. Other
 * methods extract an app id from a light-app URL, build page-data JSON from an app id, add query
 * parameters to URLs, report statistics events, return to the home screen and store a PushSDK sync
 * flag in default shared preferences. The mutable static lastInvokeTime is read and written only
 * by invokeXSearchContainer.
 */
package com.baidu.searchbox.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.clickrank.StatisticsHelper;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class XSearchUtils {

    public static final String XSEARCH_SRC_WEB = "web";
    public static final String XSEARCH_SRC_NOTIFICATION_BAR = "notification_bar";
    public static final String XSEARCH_SRC_SHARE = "share" ;
    public static final String XSEARCH_SRC_XSEARCH_PLUGIN = "xsearch_plugin";
    public static final String XSEARCH_SRC_LIGHT_APP = "light_app";
    public static final String XSEARCH_SRC_SITE_COLLECTION = "site";
    public static final String XSEARCH_SRC_LAUNCHER = "launcher";
    public static final String XSEARCH_SRC_LAUNCHER_ICON = "launcher_icon";
    public static final String XSEARCH_SRC_MSG_CENTER = "msg";
    public static final String XSEARCH_SRC_EXPORT = "h5_export";
    public static final String XSEARCH_SRC_QRCODE = "qr_android";

    /**
     * Four transition animations in enter/exit pairs: entries 0 and 1 slide forward to the left,
     * and entries 2 and 3 slide back to the right.
     */
    public static final int [] slideAnimations = {
        R.anim.slide_in_from_right,
        R.anim.slide_out_to_left,
        R.anim.slide_in_from_left,
        R.anim.slide_out_to_right,
    };
    /**
     * ANDing with true leaves this equal to AppContextHolder.DEBUG; it gates the Log.d calls in
     * this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static final String PUSH_LIGHTAPP_NOT_ALIVE = "not_alive";
    public static final String PUSH_LIGHTAPP_NOT_RESPONSE = "not_response";
    public static final String XSEARCH_EXTRA_NEED_INIT = "xsearch_need_init";
    public static final String XSEARCH_EXTRA_URL = "xsearch_url";
    public static final String XSEARCH_EXTRA_DATAID = "dataId";
    public static final String XSEARCH_EXTRA_PAGEID = "pageId";
    public static final String XSEARCH_EXTRA_PAGEID_APPID = "appid";
    public static final String XSEARCH_EXTRA_CONTAINERID = "containerId";
    public static final String XSEARCH_EXTRA_PAGEURL = "url";
    public static final String XSEARCH_EXTRA_APPID = "appId";
    public static final String XSEARCH_EXTRA_SRC = "src";
    public static final String XSEARCH_EXTRA_CONFIGDATA = "configData";

    public static final String XSEARCH_EXTRA_PLUGINDATA = "plugin_data";
    public static final String XSEARCH_EXTRA_SHOWMENU = "showMenu";

    public static final String NOTIFICATION_SRC = "notification_src";
    public static final String WTAG = "WindowClose";
    public static final String XSEARCH_PLUGIN_NAME = "com.baidu.searchbox.plugins.xsearch";
    /**
     * The two %s slots take domain and then siteId, in the order getSetSiteStatusJavascript passes
     * them.
     */
    public static final String XSEARCH_SET_SITE_STATUSE_JS_FORMAT = "javascript:Bdbox.android.xsearch.setWzStatus('%s','%s')";
    public static final String ACTION_SEARCHBOX_HOME = "com.baidu.searchbox.action.HOME";

    public static final String XSEARCH_LAUNCH_ACTION = "com.baidu.searchbox.action.aloader.VIEW";
    public static final String XSEARCH_LINK_URL = "http://m.baidu.com/microapp/link/";

    /**
     * Both delays are in milliseconds.
     */
    public static final long LIGHTAPP_LOADING_JUMP_DELAY = 1500l;
    public static final long XSEARCH_LAUNCHER_VIEW_DELAY = 3000l;
    /**
     * SystemClock.uptimeMillis of the latest invokeXSearchContainer call, whether it launched or
     * not; -1 means no call has happened yet.
     */
    public static long lastInvokeTime = -1;
    public static Object lock = new Object();

    private XSearchUtils() {}

    public static String getSetSiteStatusJavascript(String domain, String siteId) {
        return String.format(XSEARCH_SET_SITE_STATUSE_JS_FORMAT, domain, siteId);
    }

    public interface InvokeZhiDaSiteListener {
        public void invokeZhidaContainer(String url);
    }

    /**
     * 启动轻应用
     */
    public static void invokeXSearchContainer(final Context context, final String appID, final String src, final Bundle appData) {
        boolean needInvoke = true;
        long tempInvokeTime = SystemClock.uptimeMillis();

        // 距上次调用不足 800ms 时不再启动
        if (lastInvokeTime != -1 && tempInvokeTime - lastInvokeTime < 800) {
            needInvoke = false;
            // Every call, launched or skipped, moves lastInvokeTime forward, so the 800 ms window
            // is measured from the previous call, not the previous launch. For example, calls at
            // 1000, 1500 and 2400 ms launch, skip, then launch, because 2400 - 1500 = 900.
            lastInvokeTime = tempInvokeTime;
        } else {
            lastInvokeTime = tempInvokeTime;
        }

        if (needInvoke) {
            LightAppInfo info = new LightAppInfo(appID);
            // A LightAppInfo with no URL gets the base URL with the app id appended, e.g. base +
            // "123".
            if (TextUtils.isEmpty(info.getUrl())) {
                info.setUrl(LightAppConfig.getBaseUrl() + info.getAppID());
            }
            info.setSrc(src);
            info.initParams();
            launchLightApp(info, appData);
        }
    }

    /**
     * 打开点击地址
     *
     * @param lightAppInfo 页面信息
     * @param appData 启动的参数
     */
    private static void launchLightApp(LightAppInfo lightAppInfo, Bundle appData) {
        // 处理完地址后再启动
        String url = processUrl(AppContextHolder.getAppContext(), lightAppInfo.getUrl(), lightAppInfo.getFrom());
        final String src = lightAppInfo.getSrc();

        // A caller's appData is filled in place, so the keys written here overwrite any the caller
        // set, and the caller's bundle keeps them afterwards.
        Bundle extra = appData != null ? appData : new Bundle();
        extra.putString("key_url", url);
        extra.putString(XSearchUtils.XSEARCH_EXTRA_SRC, src);
        extra.putString(XSearchUtils.XSEARCH_EXTRA_APPID, lightAppInfo.getAppID());
        extra.putBoolean("EXTRA_URL_FROM_HOME", true);

        if (DEBUG) {
            Log.d(XSearchUtils.class.getSimpleName(), "loadLightApp src is " + src);
        }

        // A null source skips the statistics event, and the bundle still receives the null src.
        if (src != null) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015701", src);
        }

        // Only the web and light_app sources ask the browser for a new window.
        if (TextUtils.equals(XSEARCH_SRC_WEB, src) || TextUtils.equals(XSEARCH_SRC_LIGHT_APP, src)) {
            extra.putBoolean("EXTRA_URL_NEW_WINDOW", true);
        }

        // Launches with the application context; the Context given to invokeXSearchContainer is
        // not passed down to this point.
        BrowserLauncher2.launch(AppContextHolder.getAppContext(), extra);
    }

    public static boolean isUrl(String url) {
        return Utility.isUrl(url);
    }

    public static void decreaseUnreadMsgNumber(Context context, int number) {
        // Forwards to the PushMsgManager instance for this context, lowering its new-message count
        // by number.
        PushMsgManager.getInstance(context).reduceNewMsgCount(number);
    }

    public interface AddSiteByApiKeyFinishListener {
        void onAddSiteByApiKeyFinish(int code, String errMsg);
    }

    public interface OpLightAppOTCallback {
        void onOpLightAppOTCallback(boolean is_succ, String error_msg);
    }

    public interface DeleteSiteFinishListener {
        void onDeleteSiteFinish(boolean success, String errMsg);
    }

    public static void showSearchBoxSettings(Context context){
        Intent intent = new Intent(context, SearchBoxSettingsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. A failed start is
        // printed and swallowed, so callers get no error.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum LIGHTAPP_ACTION {
        ADDBYAPPID,
        ADDBYAPIKRY,
        UNBIND,
        DELETE;
    }

    @Deprecated
    public static final int SITE_STATUS_FOLLOWING = 2;
    @Deprecated
    public static final int SITE_STATUS_FOLLOWED = 1;
    @Deprecated
    public static final int SITE_STATUS_UNFOLLOWED = 0;

    /**
     * 启动 searchbox 首页
     * @param activity 需要传入首页所在的activity引用
     */
    public static void backToHome(Activity activity) {
        // A null activity does nothing. Otherwise the home intent is limited to this app's
        // package, targets HomeTab and clears activities above the home one. The transition
        // animation is turned off and the calling activity is finished.
        if (activity != null) {
            Intent homeIntent = new Intent();
            homeIntent.setAction(ACTION_SEARCHBOX_HOME);
            homeIntent.setPackage(activity.getApplicationContext().getPackageName());
            homeIntent.putExtra("extra_target_tab", "HomeTab");
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(homeIntent);
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }

    public static String processUrl(Context context, String url) {
        // Same as the three-argument form with an empty from, so no from parameter is added.
        return processUrl(context, url, "");
    }

    /**
     * 处理加载的地址
     */
    public static String processUrl(Context context, String url, String from) {
        // Steps run in this order: Utility.fixUrl, the UrlProcessor common parameters, its
        // appended parameters, then a from parameter when from is non-empty.
        String processedUrl = Utility.fixUrl(url);
        processedUrl = UrlProcessor.getInstance(context.getApplicationContext()).addCommonParams(processedUrl);
        processedUrl = UrlProcessor.getInstance(context.getApplicationContext()).appendParams(processedUrl);
        if (!TextUtils.isEmpty(from)) {
            processedUrl = addParam(processedUrl, "from", from);
        }
        return processedUrl;
    }

    public static String processUrlInJson(Context context, String json) {
        // The JSON's "url" value goes through processUrl; text that is not a JSON object stays.
        try {
            JSONObject object = new JSONObject(json);
            // optString gives an empty string when the key is missing. JSON without a url
            // therefore comes back as the parsed object re-serialized, with no URL processing.
            String url = object.optString("url");
            if (!TextUtils.isEmpty(url)) {
                object.put("url", processUrl(context, url));
            }
            return object.toString();
        } catch (JSONException e) {
            return json;
        }
    }


    public static String addParam(String url, String name, String value) {
        return Utility.addParam(url, name, value);

    }
    public static String addParam(String url, Map<String, String> params) {
        return Utility.addParam(url, params);
    }

    public static void invokeSearchBoxSP(Context context, String statisticKey, String...statisticsParams) {
        Context appContext = context.getApplicationContext();
        // Chooses the StatisticsHelper overload by argument count. Null or no params give a
        // key-only event, one param gives a single value, and two or more are passed as a list.
        if (statisticsParams == null || statisticsParams.length == 0) {
            StatisticsHelper.onEvent(appContext, statisticKey);
        } else if (statisticsParams.length == 1) {
            StatisticsHelper.onEvent(appContext, statisticKey, statisticsParams[0]);
        } else {
            StatisticsHelper.onEvent(appContext, statisticKey, Arrays.asList(statisticsParams));
        }
    }

    /**
     * @return data url
     */
    public static String getDebugDataUrl() {
        return AppConfig.getDebugDataUrl();
    }

    /**
     * @param url 用于提取 appId 的 url
     */
    public static String getAppIdFromUrl(String url) {
        // Returns the digits between the light-app base URL and the first "/" or "?" after it, or
        // the end of the URL when neither follows.
        // Otherwise it returns null. The URL is lowercased first, and an "https:" prefix selects
        // the https base.
        String appId = null;
        if (!TextUtils.isEmpty(url)) {
            url = url.toLowerCase();
            // The check runs on the lowercased URL, so a URL starting with "HTTPS:" also selects
            // the https base.
            String aloaderDomain = LightAppConfig.getBaseUrlByScheme(url.startsWith("https:"));
            if (url.startsWith(aloaderDomain)) {
                int appIdIndexStart = aloaderDomain.length();
                int appIdIndexEnd = -1;
                int hwIndex = url.indexOf("/", appIdIndexStart);
                int qIndex = url.indexOf("?", appIdIndexStart);
                if (hwIndex >= 0 && qIndex >= 0) {
                    appIdIndexEnd = hwIndex <= qIndex ? hwIndex : qIndex;
                } else {
                    // When only one exists, max picks it. When neither does, the id runs to the
                    // end of the URL, so base + "123" and base + "123?x=1" both give "123".
                    appIdIndexEnd = hwIndex > qIndex ? hwIndex : qIndex;
                    if (appIdIndexEnd < 0) {
                        appIdIndexEnd = url.length();
                    }
                }

                // An empty id, as when a "/" or "?" follows the base directly, leaves appId null.
                // A non-digit id such as base + "abc" is reset to null as well.
                if (appIdIndexEnd > appIdIndexStart) {
                    appId = url.substring(appIdIndexStart, appIdIndexEnd);
                    if (!TextUtils.isDigitsOnly(appId)) {
                        appId = null;
                    }
                }
            }
        }
        return appId;
    }

    /**
     * @param appId 用于生成 pagedata 的 appId
     */
    public static String getPagedataFromAppid(String appId) {
        String pageData = null;
        // Returns null for a null or empty appId. For "123" it returns a JSON object whose appid
        // is "123" and whose url is base + "123".
        if (!TextUtils.isEmpty(appId)) {
            String url = LightAppConfig.getBaseUrl() + appId;
            try {
                JSONObject pageDataJson = new JSONObject();
                pageDataJson.put("appid", appId);
                pageDataJson.put("url", url);
                pageData = pageDataJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pageData;
    }

    /**
     * 表示是否已经同步至PushSDK
     */
    public static boolean hasSyncedToPushSDK(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads xsearch_has_sync_to_sdk from the default preferences; it is false until
        // setSyncedToPushSDK stores a value.
        return sp.getBoolean("xsearch_has_sync_to_sdk", false);
    }

    /**
     * 将是否已同步至PushSDK的标示写到sp
     */
    public static void setSyncedToPushSDK(Context context, boolean val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("xsearch_has_sync_to_sdk", val);
        // commit writes the preference synchronously on the calling thread before returning.
        editor.commit();
        if (DEBUG) {
            Log.d("XSearchUtils", "setSyncedToPushSDK true");
        }
    }
}
