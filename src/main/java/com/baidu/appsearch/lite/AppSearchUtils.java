/*
 * Helpers that hand a downloaded APK to the system installer, check whether the app store package
 * is installed at a minimum version and launch it, classify a download by its file category, and
 * build the request URL that DownloadUrlFetcher posts to. buildRequestUrl gets its city parameter
 * from getEncodedCity, which URL-encodes and then Base64-encodes the name through urlEncode. Every
 * method is static, and the class shares no state except the DEBUG flag.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.launcher.AppLauncher;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.util.Base64Encoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Apps search Utilities.
 *
 */
public final class AppSearchUtils {

    /**
     * Holds the same value as AppContextHolder.DEBUG, since "& true" does not change it; it gates
     * the debug-only logging in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * Uses NO_HISTORY plus NEW_TASK, so the install screen can be started from a non-Activity
     * context and is not kept in the back stack.
     */
    public static void startInstall(Context context, final File file) {
        startSystemInstall(context, file,
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Sends a VIEW intent with the APK MIME type, first pinned to the stock package installer
     * activity; if any step of that first attempt throws, it retries once with the component
     * cleared, and a second failure is only printed.
     */
    public static void startSystemInstall(Context context, File file,
            final int flag) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("AppSearchUtils",
                    "exception: searchbox start system install ui");
        }

        final String action = "android.intent.action.VIEW";
        final String type = "application/vnd.android.package-archive";

        Intent intent = new Intent(action);
        try {
            intent.setDataAndType(Uri.fromFile(file), type);
            intent.setFlags(flag);
            // Records this app's package as the installer source.
            intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME,
                    context.getPackageName());
            intent.setComponent(new ComponentName(
                    "com.android.packageinstaller",
                    "com.android.packageinstaller.PackageInstallerActivity"));
            Utility.processFileUriIntent(context, file, intent);
            context.startActivity(intent);
        } catch (Exception e1) {
            // Clearing the explicit component turns the intent implicit, so any activity that
            // handles APK views can take it.
            intent.setComponent(null);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A file counts as valid only when PackageManager can parse its archive info; a missing or
     * unparsable file yields null and so false.
     */
    public static boolean isApkFileValid(String path, Context context) {
        final PackageManager pm = context.getPackageManager();
        final PackageInfo info = pm.getPackageArchiveInfo(path,
                PackageManager.GET_SIGNATURES);
        return info != null;
    }

    /**
     * To query whether Appsearch is installed on the device or not
     */
    public static boolean isAppSearchInstalled(Context context) {
        boolean result = false;
        try {
            // Returns true only if the package exists and its versionCode is at least 16783368; a
            // NameNotFoundException leaves the result false and is printed only in debug.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.baidu.appsearch", PackageManager.GET_SIGNATURES);
            if (pi != null &&
                    pi.packageName.equals("com.baidu.appsearch") &&
                    pi.versionCode >= 16783368) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Startup appsearch.
     * @param caller Who want to start appsearch
     */
    public static void launchAppSearch(Context caller, boolean singleTop) {
        // The action together with setPackage restricts delivery to the app store package, and the
        // caller's package name goes in the "id" extra.
        Intent intent = new Intent("com.baidu.appsearch.extinvoker.LAUNCH");
        intent.setPackage("com.baidu.appsearch");
        intent.putExtra("func", "1");
        intent.putExtra("backop", "0");
        intent.putExtra("quitop", "1");
        intent.putExtra("id", caller.getPackageName());

        // With singleTop the launch goes through Utility.startActivitySafely; otherwise
        // startActivity is called directly and throws ActivityNotFoundException if nothing handles
        // the intent.
        if (singleTop) {
            Utility.startActivitySafely(caller, intent);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(caller instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            caller.startActivity(intent);
        }
    }

    /**
     * tryOpenInBrowser
     */
    public static boolean tryOpenInBrowser(Context context, String url, boolean browserOnly) {
        return AppLauncher.launchPackage(context, url, browserOnly);
    }

    /**
     * 判断下载任务是否属于 APK 下载
     * @return true 属于，false 不属于
     */
    public static boolean isApkDownload(String url, String contentDisposition, String mimetype) {
        // Guesses a file name from the URL, Content-Disposition and MIME type, then asks
        // DownloadFileUtils for the category of its suffix; only category 3 counts as an APK
        // download.
        String fileName = Utility.guessFileName(url, contentDisposition, mimetype);
        int category = DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(fileName), mimetype);
        return category == 3;
    }

    /**
     * @return 请求下载地址的 URL (action=getappinfobyhijack host_name=searchbox)
     */
    public static String buildRequestUrl() {
        // Combines fixed query values with the package name, the channel from UrlProcessor.getTn,
        // the encoded city and the four-part version, which UrlUtils.addParam appends to the base
        // URL; because a HashMap is used, parameter order is not fixed.
        Map<String, String> param = new HashMap<String, String>();
        param.put("usertype", "2");
        param.put("cen", "cuid_cut_cua_uid");
        param.put("action", "getappinfobyhijack");
        param.put("host_name", "searchbox");
        param.put("pkname", AppContextHolder.getPackageName());
        param.put("native_api", "1");
        param.put("from", UrlProcessor.getInstance(AppContextHolder.getAppContext()).getTn());
        param.put("cct", getEncodedCity());
        param.put("ver", Utility.readFourDotVersionName());
        param.put("client", AppContextHolder.getPackageName());
        param.put("nobds", "1");
        return UrlUtils.addParam("https://appstore.example/appsrv?", param);
    }

    private static String getEncodedCity(){
        // The city comes from a gcj02 location lookup; if it is missing or empty, or if Base64
        // encoding returns null, the result is "", so cct is sent empty.
        String city = "";
        final SearchBoxLocationManager.LocationInfo loc = SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext()).getLocationInfo(true, "gcj02");
        if ((loc != null) && (!TextUtils.isEmpty(loc.city))) {
            city = loc.city;
        }

        if (!TextUtils.isEmpty(city)){
            // In the normal path urlEncode returns ASCII, so the bytes given to Base64 do not
            // depend on the platform charset.
            byte[] encodeByte = Base64Encoder.B64Encode(urlEncode(city).getBytes());
            if (encodeByte != null) {
                city = new String(encodeByte);
            } else {
                city = "";
            }
        } else {
            city = "";
        }
        return city;
    }


    /**
     * url编码
     */
    private static String urlEncode(String input) {
        // Returns "" for empty input and for UnsupportedEncodingException, but the raw input for
        // any other exception; for example "a b" becomes "a+b", since URLEncoder writes spaces as
        // plus signs.
        String result = "";
        try {
            result = TextUtils.isEmpty(input) ? "" : URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            if (DEBUG) {
                Log.e("AppsearchUtils", "UnsupportedEncodingException:" + ex.getMessage());
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("AppsearchUtils", "exception:" + e.getMessage());
            }
            result = input;
        }
        return result;
    }
}
