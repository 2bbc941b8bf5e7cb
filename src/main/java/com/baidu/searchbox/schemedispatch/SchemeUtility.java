package com.baidu.searchbox.schemedispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class SchemeUtility implements NoProGuard {
    // Hook installed by the Titan runtime to intercept calls.
    public static Interceptable $ic;
    public static final String BAINUO_LONG_SCHEME_HEADER = "http://app.nuomi.com/r/a/";
    public static final String BAINUO_SHORT_SCHEME_HEADER = "bainuo://";
    /**
     * Command JSON passed to Utility.invokeCommand; invokeNuomiPlugin replaces the __PARAMS__
     * placeholder with the URI-encoded Bainuo URL.
     */
    public static final String NUOMI_TEMPLATE = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.plugin.action.INVOKE;S.package_name=com.baidu.bainuosdk.app;S.method_name=url_invoke;S.params=__PARAMS__;S.by_user=1;S.appid=2924586;S.url_frame_code=2;S.app_is_vip=1;S.loading=1;end\",\"min_v\":\"16786432\"}";
    /**
     * Minimum plugin version accepted by invokeNuomiPlugin, which compares against the literal 5
     * rather than reading this field.
     */
    public static final int NUOMI_VERSION_CODE = 5;
    public static final String SCHEME_LAUNCH_BY_QR_CODE_SCAN = "qr_code_scan";
    public static final String SCHEME_LAUNCH_BY_SHARE = "share";
    public static final String SCHEME_LAUNCH_BY_USER_CLICK_INTERNAL = "user_click_internal";
    public static final String SCHEME_LAUNCH_BY_USER_INPUT = "user_input";
    public static final String SCHEME_LAUNCH_LIFE_PLUS_TYPE = "type";
    public static final String SCHEME_LAUNCH_LIFE_PLUS_TYPE_GO_TO_TARGET_PAGE = "1";
    public static final String SCHEME_LAUNCH_LIFE_PLUS_TYPE_STAY_IN_HOME = "0";
    public static final String SCHEME_TYPE = "bdbox=";
    public static final String TAG = "SchemeUtility";
    /**
     * Marker that must appear somewhere in the URL for getBDBoxUrlTypeScheme to accept it; the
     * value after it is never read.
     */
    public static final String URL_HOST_CHECK_ID = "&bdv=";
    public static final String URL_HOST_TARGET_AID = "aid=";
    public static final String URL_HOST_TARGET_TYPE = "t=";
    public static final String URL_HOST_TARGET_TYPE_LIFE = "life";
    public static final String URL_HOST_TARGET_TYPE_MAIN_BROWSER = "main";
    public static final String URL_HOST_TARGET_TYPE_O2O = "o2o";
    public static final String URL_HOST_TARGET_URL = "u=";
    public static final String URL_TYPE_SCHEME = "bdbox://url";

    private SchemeUtility() {
    }

    public static boolean handleUrlForScheme(Context context, String schemeUrl, String launchType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(41886, null, context, schemeUrl, launchType);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (TextUtils.isEmpty(schemeUrl) || context == null) {
            return false;
        }
        String schemeUrlType = getBDBoxUrlTypeScheme(schemeUrl.trim());
        if (TextUtils.isEmpty(schemeUrlType)) {
            return false;
        }
        invokeSchemeForUrlType(context, schemeUrlType, launchType);
        return true;
    }

    /**
     * Returns true whenever a context is given and the trimmed URL has a Bainuo prefix, without
     * knowing whether the plugin was actually invoked or only the version toast was shown.
     */
    public static boolean handleUrlForBainuoScheme(Context context, String bainuoSchemeUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(41885, null, context, bainuoSchemeUrl);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (TextUtils.isEmpty(bainuoSchemeUrl) || context == null) {
            return false;
        }
        String schemeUrlType = getBaiNuoUrlTypeScheme(bainuoSchemeUrl.trim());
        if (TextUtils.isEmpty(schemeUrlType)) {
            return false;
        }
        invokeNuomiPlugin(context, schemeUrlType);
        return true;
    }

    public static String getBaiNuoUrlTypeScheme(String bainuoSchemeUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41884, null, bainuoSchemeUrl);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (TextUtils.isEmpty(bainuoSchemeUrl)) {
            bainuoSchemeUrl = null;
        } else if (!bainuoSchemeUrl.startsWith(BAINUO_SHORT_SCHEME_HEADER) && !bainuoSchemeUrl.startsWith(BAINUO_LONG_SCHEME_HEADER)) {
            bainuoSchemeUrl = null;
        }
        return bainuoSchemeUrl;
    }

    public static String getBDBoxUrlTypeScheme(String schemeUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41883, null, schemeUrl);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String schemeUrlType = null;
        if (!TextUtils.isEmpty(schemeUrl)) {
            boolean containCheckId = schemeUrl.contains(URL_HOST_CHECK_ID);
            int typeIndex = schemeUrl.indexOf(SCHEME_TYPE);
            // typeIndex > 0 rejects both a missing marker (-1) and one at the very start of the
            // string.
            if (typeIndex > 0 && containCheckId) {
                // Everything after the first bdbox= is taken, including any parameters that follow
                // it in the outer URL.
                String origScheme = schemeUrl.substring(SCHEME_TYPE.length() + typeIndex, schemeUrl.length());
                try {
                    String decodedScheme = URLDecoder.decode(origScheme, "UTF-8");
                    if (decodedScheme.startsWith(URL_TYPE_SCHEME)) {
                        schemeUrlType = decodedScheme;
                    } else {
                        schemeUrlType = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return schemeUrlType;
    }

    /**
     * Decodes schemeUrl once more, so a value already decoded by getBDBoxUrlTypeScheme loses any
     * remaining escapes; a decode failure returns without navigating.
     */
    public static void invokeSchemeForUrlType(Context context, String schemeUrl, String launchType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(41888, null, context, schemeUrl, launchType) != null) {
            return;
        }
        if (!TextUtils.isEmpty(schemeUrl)) {
            try {
                schemeUrl = URLDecoder.decode(schemeUrl, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String[] urlArray = schemeUrl.split("&");
            if (urlArray != null) {
                String target_type = "";
                String aid = "";
                String targetUrl = "";
                for (int i = 0; i < urlArray.length; i++) {
                    if (urlArray[i].contains(URL_HOST_TARGET_TYPE)) {
                        target_type = urlArray[i].substring(urlArray[i].indexOf(URL_HOST_TARGET_TYPE) + URL_HOST_TARGET_TYPE.length(), urlArray[i].length());
                    }
                    if (urlArray[i].contains(URL_HOST_TARGET_AID)) {
                        aid = urlArray[i].substring(urlArray[i].indexOf(URL_HOST_TARGET_AID) + URL_HOST_TARGET_AID.length(), urlArray[i].length());
                    }
                    if (urlArray[i].contains(URL_HOST_TARGET_URL)) {
                        targetUrl = urlArray[i].substring(urlArray[i].indexOf(URL_HOST_TARGET_URL) + URL_HOST_TARGET_URL.length(), urlArray[i].length());
                        try {
                            // A further decode applied only to the target URL; if it fails, the
                            // still-encoded value is kept rather than aborting.
                            targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                Intent intent = new Intent();
                // A missing t= value takes the same branch as o2o and opens the light browser with
                // the target URL and aid; an unrecognised value such as t=foo opens nothing.
                if (TextUtils.isEmpty(target_type) || TextUtils.equals(target_type, URL_HOST_TARGET_TYPE_O2O)) {
                    Utility.loadUrlWithLightBrowser(context, targetUrl, true, aid);
                } else if (TextUtils.equals(target_type, URL_HOST_TARGET_TYPE_LIFE)) {
                    intent.setAction("com.baidu.searchbox.action.HOME");
                    intent.putExtra("extra_target_tab", "DiscoveryHomeState");
                    intent.putExtra("life", "life");
                    intent.putExtra(URL_HOST_TARGET_URL, targetUrl);
                    intent.putExtra(URL_HOST_TARGET_AID, aid);
                    intent.setClass(context, MainActivity.class);
                    // The report below is sent only when the start succeeded and the launch came
                    // from a QR code scan.
                    boolean startResult = Utility.startActivitySafely(context, intent);
                    if (startResult && TextUtils.equals(launchType, SCHEME_LAUNCH_BY_QR_CODE_SCAN)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Reports type 0 when no target URL was given, so the app stays on
                            // home, and type 1 when the life tab will open a target page.
                            if (TextUtils.isEmpty(targetUrl)) {
                                jsonObject.put(SCHEME_LAUNCH_LIFE_PLUS_TYPE, SCHEME_LAUNCH_LIFE_PLUS_TYPE_STAY_IN_HOME);
                            } else {
                                jsonObject.put(SCHEME_LAUNCH_LIFE_PLUS_TYPE, SCHEME_LAUNCH_LIFE_PLUS_TYPE_GO_TO_TARGET_PAGE);
                            }
                            DomesticServiceManager.getInstance().reportVmgdb("0020100262j", jsonObject);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } else if (TextUtils.equals(target_type, URL_HOST_TARGET_TYPE_MAIN_BROWSER)) {
                    // The main browser route passes only the target URL; aid is not forwarded on
                    // this path.
                    intent.setAction("com.baidu.searchbox.action.BROWSER");
                    intent.putExtra("key_url", targetUrl);
                    intent.setClass(context, MainActivity.class);
                    Utility.startActivitySafely(context, intent);
                }
            }
        }
    }

    public static void invokeNuomiPlugin(Context context, String params) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(41887, null, context, params) != null) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(params)) {
            JSONObject nuomi = Utility.getInstalledPluginInfoJSONObject("com.baidu.bainuosdk.app");
            if (nuomi != null) {
                int nuomiVersionCode = nuomi.optInt("versionCode", -1);
                // A missing plugin skips this check, and a missing versionCode yields -1, which
                // also skips it, so only installed versions 1 to 4 show the tip and stop. For
                // example, versionCode 3 shows the toast, while 5 or -1 goes on to invoke the
                // plugin.
                if (nuomiVersionCode > 0 && nuomiVersionCode < 5) {
                    Utility.runOnUiThread(new NuomiVersionTipTask());
                    return;
                }
            }
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(TAG, "invokeNuomiPlugin " + params);
            }
            // Uri.encode escapes characters such as ;, = and quotes, which would otherwise end the
            // template's intent extras or JSON string early.
            Utility.invokeCommand(context, NUOMI_TEMPLATE.replace("__PARAMS__", Uri.encode(params)));
        }
    }
}
