package com.baidu.searchbox.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.baidu.webkit.sdk.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.TargetView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's shared helpers: running on the UI thread, starting activities and commands, input
 * method, toasts, caches and files, URLs and the app's version and build.
 */
public final class Utility {
    private static final String TAG = "Utility";
    private static final boolean DEBUG = AppContextHolder.DEBUG;

    /** The action of the main screen's browser; its URL goes in EXTRA_URL. */
    public static final String ACTION_BROWSER = "com.baidu.searchbox.action.BROWSER";
    public static final String EXTRA_URL = "key_url";
    public static final String EXTRA_URL_NEW_WINDOW = "EXTRA_URL_NEW_WINDOW";
    /** Page text that the browser shows as the page at EXTRA_URL. */
    public static final String EXTRA_PAGE_DATA = "key_page_data";
    public static final String EXTRA_APPEND_PARAMS = "bdsb_append_param";
    public static final String EXTRA_LIGHT_START_URL = "bdsb_light_start_url";
    public static final String LIGHT_BROWSER_CLASS = "com.baidu.searchbox.lightbrowser.LightBrowserActivity";
    /** The scheme that the scheme dispatcher serves. */
    public static final String SCHEME_PREFIX = "baiduboxapp://";
    private static final String SCHEME_DISPATCH_ACTION = "com.baidu.searchbox.action.VIEW";
    /** The redirect page that foreign (non-Baidu) URLs are opened through. */
    private static final String REDIRECT_URL_PREFIX = "https://m.baidu.com/from=0/bd_page_type=1/ssid=0/uid=0/baiduid=0/w=0_10_/t=iphone/l=1/tc?src=";
    private static final String WIDGET_PREFS = "widget_values";
    private static final Pattern PHONE_NUMBER = Pattern.compile("^\\+?[0-9][0-9\\- ]{2,}$");
    private static final String[] BAIDU_DOMAINS = {"baidu.com", "baidu.cn", "hao123.com", "nuomi.com"};

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sSingleToast;
    private static int sScreenDensity;

    private Utility() {
    }

    // ---- threads ----

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    /** Runs the runnable on the main thread after delay ms; at once when already there and no delay. */
    public static void runOnUiThread(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else if (delay <= 0) {
            MAIN_HANDLER.post(runnable);
        } else {
            MAIN_HANDLER.postDelayed(runnable, delay);
        }
    }

    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, getStandardThreadName(name));
    }

    public static String getStandardThreadName(String name) {
        return "SearchBox_" + (name == null ? "" : name);
    }

    // ---- activities and commands ----

    /** Starts the activity, adding NEW_TASK outside an Activity; false when none can take it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startActivitySafely", e);
            return false;
        }
    }

    /** Starts the first of the components that the device has; false when it has none. */
    public static boolean startUncertainActivitySafely(Context context, ComponentName[] components,
            String action, String category, String data, String type) {
        if (context == null || components == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (ComponentName component : components) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            if (!TextUtils.isEmpty(category)) {
                intent.addCategory(category);
            }
            if (!TextUtils.isEmpty(data) || !TextUtils.isEmpty(type)) {
                intent.setDataAndType(TextUtils.isEmpty(data) ? null : Uri.parse(data), type);
            }
            intent.setComponent(component);
            if (pm.resolveActivity(intent, 0) != null && startActivitySafely(context, intent)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * A command is JSON: "intent" in Intent.parseUri's intent:#Intent;...;end form, an optional
     * "class" naming the target component in this app, and "min_v", the lowest version code that
     * can run it. Mode "7" holds a "commands" array, of which the first that parses is taken.
     * Returns null for an empty or malformed command or one that this version cannot run.
     */
    public static Intent parseCommand(Context context, JSONObject command) {
        if (context == null || command == null) {
            return null;
        }
        if ("7".equals(command.optString("mode"))) {
            org.json.JSONArray commands = command.optJSONArray("commands");
            if (commands == null) {
                return null;
            }
            for (int i = 0; i < commands.length(); i++) {
                Intent intent = parseCommand(context, commands.optJSONObject(i));
                if (intent != null) {
                    return intent;
                }
            }
            return null;
        }
        long minVersion;
        try {
            minVersion = Long.parseLong(command.optString("min_v", "0").trim());
        } catch (NumberFormatException e) {
            minVersion = 0;
        }
        if (minVersion > getVersionCode(context)) {
            return null;
        }
        String intentUri = command.optString("intent");
        if (TextUtils.isEmpty(intentUri)) {
            return null;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            Log.e(TAG, "parseCommand " + intentUri, e);
            return null;
        }
        String className = command.optString("class");
        if (!TextUtils.isEmpty(className)) {
            intent.setClassName(context.getPackageName(), className);
        } else if (intent.getComponent() == null && intent.getPackage() == null) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    public static Intent parseCommand(Context context, String command) {
        return parseCommand(context, command, 0);
    }

    /** As parseCommand, adding flags to the intent. */
    public static Intent parseCommand(Context context, String command, int flags) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        try {
            Intent intent = parseCommand(context, new JSONObject(command));
            if (intent != null && flags != 0) {
                intent.addFlags(flags);
            }
            return intent;
        } catch (JSONException e) {
            Log.e(TAG, "parseCommand " + command, e);
            return null;
        }
    }

    public static boolean isCommandAvaliable(Context context, String command) {
        return parseCommand(context, command) != null;
    }

    public static boolean invokeCommand(Context context, String command) {
        return startActivitySafely(context, parseCommand(context, command));
    }

    public static boolean invokeCommand(Context context, JSONObject command) {
        return startActivitySafely(context, parseCommand(context, command));
    }

    public static boolean invokeCommand(JSONObject command) {
        return invokeCommand(AppRuntime.getAppContext(), command);
    }

    /** Starts an intent action in this app, such as the action that a pushed message names. */
    public static boolean invokeAction(Context context, String action) {
        if (context == null || TextUtils.isEmpty(action)) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return startActivitySafely(context, intent);
    }

    /**
     * Runs text that is either a baiduboxapp:// scheme, handed to the scheme dispatcher with its
     * source, or a command.
     */
    public static boolean invokeSchemeOrCmd(Context context, String schemeOrCmd, String source) {
        if (context == null || TextUtils.isEmpty(schemeOrCmd)) {
            return false;
        }
        if (schemeOrCmd.startsWith(SCHEME_PREFIX)) {
            Intent intent = new Intent(SCHEME_DISPATCH_ACTION, Uri.parse(schemeOrCmd));
            intent.setPackage(context.getPackageName());
            intent.putExtra("source", source);
            return startActivitySafely(context, intent);
        }
        return invokeCommand(context, schemeOrCmd);
    }

    /** Opens the URL in the main screen's browser, in a new window when asked. */
    public static void loadUrl(Context context, String url, boolean newWindow, boolean appendParams) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ACTION_BROWSER);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_URL_NEW_WINDOW, newWindow);
        intent.putExtra(EXTRA_APPEND_PARAMS, appendParams);
        startActivitySafely(context, intent);
    }

    /** Opens a search result URL in the main screen's browser. */
    public static void loadSearchUrl(Context context, String url, boolean newWindow) {
        loadUrl(context, url, newWindow, true);
    }

    /** Opens the URL in the light browser; the ad id, if any, goes with it. */
    public static void loadUrlWithLightBrowser(Context context, String url, boolean appendParams, String adId) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), LIGHT_BROWSER_CLASS);
        intent.putExtra(EXTRA_LIGHT_START_URL, url);
        intent.putExtra(EXTRA_APPEND_PARAMS, appendParams);
        if (!TextUtils.isEmpty(adId)) {
            intent.putExtra("aid", adId);
        }
        startActivitySafely(context, intent);
    }

    /** Finishes the activity and ends the app's task. */
    public static void closeApplication(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                for (ActivityManager.AppTask task : am.getAppTasks()) {
                    task.finishAndRemoveTask();
                }
            }
        }
    }

    /** Closes the notification shade through the hidden status bar service. */
    public static void collapseStatusBar(Context context) {
        try {
            Object service = context.getSystemService("statusbar");
            Method collapse = service.getClass().getMethod("collapsePanels");
            collapse.invoke(service);
        } catch (Exception e) {
            Log.w(TAG, "collapseStatusBar", e);
        }
    }

    /** Calls a hidden method on the object; null when it is missing or throws. */
    public static Object invokeHideMethodForObject(Object object, String methodName, Class<?>[] argTypes, Object[] args) {
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(methodName, argTypes);
            return method.invoke(object, args);
        } catch (Exception e) {
            Log.w(TAG, "invokeHideMethodForObject " + methodName, e);
            return null;
        }
    }

    public static boolean checkPermission(String permission) {
        Context context = AppRuntime.getAppContext();
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAppInForeground() {
        Context context = AppRuntime.getAppContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    // ---- input method ----

    public static void hideInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void forceHiddenSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void forceToggleSoftInput(Context context, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(show ? InputMethodManager.SHOW_FORCED : 0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Sets the text and puts the cursor at its end. */
    public static void setText(EditText editText, String text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        if (text != null) {
            editText.setSelection(Math.min(text.length(), editText.getText().length()));
        }
    }

    // ---- toasts ----

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        runOnUiThread(() -> Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(Context context, Toast toast) {
        if (toast != null) {
            runOnUiThread(toast::show);
        }
    }

    /** A toast in the middle of the screen with the message. */
    public static Toast getCustomCenterToast(Context context, String message, int iconRes) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void showSingleToast(Context context, String message) {
        showSingleToast(context, message, Toast.LENGTH_SHORT);
    }

    /** Shows the message in the one shared toast, replacing what it showed; duration in seconds (>1 = long). */
    public static void showSingleToast(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        runOnUiThread(() -> {
            if (sSingleToast != null) {
                sSingleToast.cancel();
            }
            sSingleToast = Toast.makeText(context.getApplicationContext(), message,
                    duration > 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sSingleToast.show();
        });
    }

    public static void showHighlightToast(Context context, int messageRes, int iconRes, int duration) {
        if (context != null) {
            showSingleToast(context, context.getString(messageRes), duration);
        }
    }

    public static void showHighlightToast(Context context, String message, android.graphics.drawable.Drawable icon, int duration) {
        showSingleToast(context, message, duration);
    }

    // ---- display ----

    public static int dip2px(Context context, float dip) {
        return DisplayUtils.dip2px(context, dip);
    }

    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return DisplayUtils.getDisplayHeight(context);
    }

    public static float getDensity(Context context) {
        return DisplayUtils.getDensity(context);
    }

    public static int getDensityDpi(Context context) {
        return DisplayUtils.getDensityDpi(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight();
    }

    /** Remembers the screen's density dpi, for getScreenDensity. */
    public static void setScreenDensity(Context context) {
        sScreenDensity = DisplayUtils.getDensityDpi(context);
    }

    public static int getScreenDensity() {
        if (sScreenDensity == 0) {
            sScreenDensity = DisplayUtils.getDensityDpi(AppRuntime.getAppContext());
        }
        return sScreenDensity;
    }

    /** Draws the view into a new bitmap of its size; null when it has no size or memory runs out. */
    public static Bitmap captureViewSnapshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap getSizedBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The largest power of two that keeps the decoded image at least the requested size. */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // ---- network ----

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isWifiNetworkConnected(Context context) {
        return NetworkUtils.isWifiNetworkConnected(context);
    }

    public static boolean isMobileNetworkConnected(Context context) {
        return NetworkUtils.isMobileNetworkConnected(context);
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return NetworkUtils.getActiveNetworkInfo(context);
    }

    /** The little-endian IPv4 address that DhcpInfo holds as an int. */
    public static InetAddress intToInetAddress(int address) {
        byte[] bytes = {(byte) (address & 0xff), (byte) ((address >> 8) & 0xff),
                (byte) ((address >> 16) & 0xff), (byte) ((address >> 24) & 0xff)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
    }

    // ---- URLs ----

    public static boolean isUrl(String text) {
        return UrlUtils.isUrl(text);
    }

    /** Adds http:// to text that has no scheme. */
    public static String addSchemeIfNeed(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    /** Gives the URL a lower-case scheme, and http:// when it has none. */
    public static String fixUrl(String url) {
        if (url == null) {
            return null;
        }
        String fixed = url.trim();
        int end = fixed.indexOf("://");
        if (end < 0) {
            return isUrl(fixed) ? "http://" + fixed : fixed;
        }
        return fixed.substring(0, end).toLowerCase(Locale.ROOT) + fixed.substring(end);
    }

    public static String addParam(String url, String key, String value) {
        return UrlUtils.addParam(url, key, value);
    }

    public static String addParam(String url, Map<String, String> params) {
        return UrlUtils.addParam(url, params);
    }

    public static String deleteParam(String url, Set<String> keys) {
        return UrlUtils.deleteParam(url, keys);
    }

    public static String getUrlField(String url, String key) {
        return UrlUtils.getUrlField(url, key);
    }

    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return url;
        }
    }

    /** The URL with the app's common parameters, as UrlProcessor adds them. */
    public static String processUrl(Context context, String url) {
        return UrlProcessor.getInstance(context).processUrl(url);
    }

    /** True when the host is one of Baidu's own domains or below them. */
    public static boolean isPartofBaidu(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : BAIDU_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** A web URL outside Baidu's domains. */
    public static boolean isForeignUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://")) && !isPartofBaidu(url);
    }

    /** The URL wrapped in the redirect page, so that a foreign site opens through it. */
    public static String getRedirectUrl(String url) {
        if (TextUtils.isEmpty(url) || isRedirectUrl(url)) {
            return url;
        }
        return REDIRECT_URL_PREFIX + encodeUrl(url);
    }

    public static boolean isRedirectUrl(String url) {
        return url != null && url.startsWith(REDIRECT_URL_PREFIX);
    }

    /** The site URL inside a redirect URL; other URLs as they are. */
    public static String getRemoveRedirectUrl(String url) {
        if (!isRedirectUrl(url)) {
            return url;
        }
        return Uri.decode(url.substring(REDIRECT_URL_PREFIX.length()).replace('+', ' '));
    }

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    /** The cookie's value for the URL from the cookie manager, or null. */
    public static String getCookieValue(CookieManager cookieManager, String url, String name) {
        if (cookieManager == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String c = cookie.trim();
            int eq = c.indexOf('=');
            if (eq > 0 && name.equals(c.substring(0, eq).trim())) {
                return c.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** A Set-Cookie value: name=value for the URL's domain, expiring after maxAgeSeconds. */
    public static String getCookieStr(String domain, String name, String value, long maxAgeSeconds) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        String expires = format.format(new java.util.Date(System.currentTimeMillis() + maxAgeSeconds * 1000L));
        return name + "=" + value + ";domain=" + domain + ";path=/;expires=" + expires + ";httponly";
    }

    // ---- strings, JSON, hashes ----

    public static String generateJsonString(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, "generateJsonString", e);
        }
        return json.toString();
    }

    public static HashMap<String, String> jsonStrToHashMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "jsonStrToHashMap", e);
        }
        return map;
    }

    public static boolean checkPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE_NUMBER.matcher(text.trim()).matches();
    }

    /** The number of a contact's phone data URI, or null. */
    public static String getPhoneNumber(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "getPhoneNumber", e);
        } finally {
            closeSafely(cursor);
        }
        return null;
    }

    /** The index in text where its words length (non-ASCII counted twice) reaches maxLength. */
    public static int getCharPosWithWordsLength(String text, int maxLength) {
        if (text == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 1 : 2;
            if (len > maxLength) {
                return i;
            }
        }
        return text.length();
    }

    public static String toMd5(byte[] bytes, boolean upperCase) {
        return HashUtils.toMd5(bytes, upperCase);
    }

    public static String toMd5(File file, boolean upperCase) {
        return HashUtils.toMd5(file, upperCase);
    }

    public static String getHashedString(String text) {
        return getHashedString(text, false);
    }

    public static String getHashedString(String text, boolean upperCase) {
        return text == null ? null : HashUtils.toMd5(text.getBytes(), upperCase);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The bytes that the hex digits stand for; throws when their count is odd or one is no digit. */
    public static byte[] decodeHex(char[] data) {
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(data[2 * i], 16);
            int lo = Character.digit(data[2 * i + 1], 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + 2 * i);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static String formatDateTime(long time) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString();
    }

    /** The size as "12.3KB" style text, in B, KB, MB or GB. */
    public static String generateFileSizeText(long size) {
        if (size < 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
    }

    // ---- streams and files ----

    public static void closeSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Log.w(TAG, "closeSafely", e);
        }
    }

    public static void closeSafely(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.w(TAG, "closeSafely", e);
            }
        }
    }

    public static String streamToString(InputStream is) {
        return StreamUtils.streamToString(is);
    }

    public static String getStringFromInput(InputStream is) {
        return StreamUtils.streamToString(is);
    }

    /** The text gzipped, or null when it cannot be. */
    public static byte[] getPrivateGZIP(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static boolean isExternalStorageWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getExternalFilesDir(Context context, String type) {
        return context == null ? null : context.getExternalFilesDir(type);
    }

    /** A folder of that name in the public storage's app folder, made when missing. */
    public static String getPublicExternalPath(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "baidu/searchbox"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean createNewFileSafely(File file) {
        if (file == null) {
            return false;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteFile(child);
                }
            }
        }
        return file.delete() && ok;
    }

    public static boolean bytesToFile(byte[] bytes, File file) {
        if (bytes == null || file == null) {
            return false;
        }
        createNewFileSafely(file);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveDataToFile(String path, String data) {
        if (TextUtils.isEmpty(path) || data == null) {
            return false;
        }
        try {
            return bytesToFile(data.getBytes("UTF-8"), new File(path));
        } catch (java.io.UnsupportedEncodingException e) {
            return false;
        }
    }

    /** Copies an asset file to the path; false when it cannot. */
    public static boolean extractFileFromAsset(AssetManager assets, String assetName, String destPath) {
        if (assets == null || TextUtils.isEmpty(assetName) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File dest = new File(destPath);
        createNewFileSafely(dest);
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "extractFileFromAsset " + assetName, e);
            return false;
        }
    }

    /** Unzips the archive into the folder; entries that leave the folder are refused. */
    public static boolean unzipFile(String zipPath, String destDir) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(destDir)) {
            return false;
        }
        File dir = new File(destDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                createNewFileSafely(out);
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "unzipFile " + zipPath, e);
            return false;
        }
    }

    /** Gives a file:// intent data a content:// form that other apps may read on Android N+. */
    public static void processFileUriIntent(Context context, File file, Intent intent) {
        if (file == null || intent == null) {
            return;
        }
        String type = intent.getType();
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        intent.setDataAndType(Uri.fromFile(file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    // ---- private caches (files in the app's files dir) ----

    public static boolean cache(Context context, String name, String data, int mode) {
        if (data == null) {
            return false;
        }
        try {
            return cache(context, name, data.getBytes("UTF-8"), mode);
        } catch (java.io.UnsupportedEncodingException e) {
            return false;
        }
    }

    public static boolean cache(Context context, String name, byte[] data, int mode) {
        if (context == null || TextUtils.isEmpty(name) || data == null) {
            return false;
        }
        try (OutputStream out = context.openFileOutput(name, mode)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "cache " + name, e);
            return false;
        }
    }

    /** The cached file's text, or null when there is none. */
    public static String readCacheData(Context context, String name) {
        if (context == null || !isCacheFileExist(context, name)) {
            return null;
        }
        try {
            return StreamUtils.streamToString(context.openFileInput(name));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteCache(Context context, String name) {
        return context != null && !TextUtils.isEmpty(name) && context.deleteFile(name);
    }

    public static boolean isCacheFileExist(Context context, String name) {
        return context != null && !TextUtils.isEmpty(name) && context.getFileStreamPath(name).exists();
    }

    // ---- widgets ----

    public static void saveValueWithWidgetId(Context context, int widgetId, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key + "_" + widgetId, value).apply();
    }

    public static Object getValueWithWidgetId(Context context, int widgetId, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key + "_" + widgetId, defValue);
    }

    /** The first of the intent's categories that names a search widget. */
    /**
     * The view that an intent to the main screen asks for, by its action: the browser
     * (com.baidu.searchbox.action.BROWSER; a page to open by VIEW), a news detail, the voice search
     * results, a plugin invocation, the search frame (SEARCH), a home tab (HOME with
     * extra_target_tab) or home, the wallet; NONE for any other intent.
     */
    public static TargetView getTargetView(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return TargetView.NONE;
        }
        switch (action) {
            case ACTION_BROWSER:
                return TargetView.BROWSER;
            case "com.baidu.searchbox.action.VIEW":
                return TargetView.NEW_BROWSER;
            case "com.baidu.searchbox.action.NEWS_DETAIL":
                return TargetView.NEWSDETAIL;
            case "com.baidu.searchbox.action.VOICE_SEARCH_RESULTS":
                return TargetView.SEARCH;
            case "com.baidu.searchbox.plugin.action.INVOKE":
                return TargetView.PLUGIN;
            case "com.baidu.searchbox.action.SEARCH":
                return TargetView.SEARCHFRAME;
            case "com.baidu.searchbox.action.HOME":
                return intent.hasExtra("extra_target_tab") ? TargetView.TAB : TargetView.HOME;
            case "com.baidu.searchbox.wallet.action.WALLET_VIEW":
                return TargetView.WALLET;
            default:
                return TargetView.NONE;
        }
    }

    public static String getCategoryOfWidget(Context context, Intent intent) {
        if (intent == null || intent.getCategories() == null) {
            return null;
        }
        for (String category : intent.getCategories()) {
            if (category.startsWith("com.baidu.searchbox.category.")) {
                return category;
            }
        }
        return null;
    }

    // ---- account, night mode, pages ----

    /** The signed-in user's uid, or null when no user is signed in. */
    public static String getAccountUid(Context context) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(context);
        return manager.isLogin() ? manager.getSession("BoxAccount_uid") : null;
    }

    public static boolean isNightMode() {
        return NightModeHelper.isNightMode();
    }

    /** Calls the page's script function with the argument text. */
    public static void loadJavaScript(String function, String args, BdSailorWebView webView) {
        if (webView != null && !TextUtils.isEmpty(function)) {
            webView.loadUrl("javascript:" + function + "(" + (args == null ? "" : args) + ")");
        }
    }

    /** True when the app runs under another package name than its own (a repackaged build). */
    public static boolean isModifyPkg() {
        Context context = AppRuntime.getAppContext();
        return context != null && !"com.baidu.searchbox".equals(context.getPackageName());
    }

    // ---- the app's version and build ----

    public static PackageInfo getPacakgeInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : getPacakgeInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        Context context = AppRuntime.getAppContext();
        PackageInfo info = context == null ? null : getPacakgeInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String readVersionCode() {
        return String.valueOf(getVersionCode(AppRuntime.getAppContext()));
    }

    /** The version name with the CI build number as its fourth part: a.b.c.build. */
    /** The install channel (tn) in the encoded form the about screen shows: URL-safe base64. */
    public static String getEncodedChannel(String channel) {
        return channel == null ? "" : android.util.Base64.encodeToString(channel.getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }

    /**
     * The search box hint of a module ("sbox_home", "sbox_feed"): the string resource named
     * module + "_hint", or "" when the module has none.
     */
    public static String getSearchBoxHintByModule(String module) {
        Context context = AppRuntime.getAppContext();
        int id = context.getResources().getIdentifier(module + "_hint", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String readFourDotVersionName() {
        String[] parts = getVersionName().split("\\.");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            sb.append(i < parts.length && !parts[i].isEmpty() ? parts[i] : "0").append('.');
        }
        return sb.append(readRawText(R.raw.hudson_build_version, "0")).toString();
    }

    /** The branch the build was made from (res/raw/branch.txt). */
    public static String readBranchName() {
        return readRawText(R.raw.branch, "");
    }

    public static boolean isWeekly() {
        return readBranchName().toLowerCase().contains("weekly");
    }

    public static boolean isPreview() {
        return readBranchName().toLowerCase().contains("preview");
    }

    public static boolean isDaily() {
        return readBranchName().toLowerCase().contains("daily");
    }

    /** A weekly, preview or daily build rather than a release. */
    public static boolean isSpecialVersion() {
        return isWeekly() || isPreview() || isDaily();
    }

    public static String readRawText(int rawId, String defValue) {
        Context context = AppRuntime.getAppContext();
        if (context == null) {
            return defValue;
        }
        try {
            String text = StreamUtils.streamToString(context.getResources().openRawResource(rawId));
            return text == null ? defValue : text.trim();
        } catch (android.content.res.Resources.NotFoundException e) {
            return defValue;
        }
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModelName() {
        return Build.MODEL;
    }

    /**
     * The plugin installed under the package name, as {"packageName", "versionCode"}; null when
     * no version of it is installed.
     */
    public static JSONObject getInstalledPluginInfoJSONObject(String packageName) {
        long version = com.baidu.searchbox.aps.center.install.api.PluginInstallManager
                .getInstance(AppContextHolder.getAppContext()).getInstalledVersion(packageName);
        if (version < 0) {
            return null;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("packageName", packageName);
            info.put("versionCode", version);
        } catch (JSONException e) {
            return null;
        }
        return info;
    }

    /**
     * Hands a page's video (url, of the mime type, "video/*" when none is known) to a video player
     * at once, titled with the page's title, instead of downloading it.
     */
    public static void playVideoDirectly(Context context, String url, String contentDisposition, String mimeType,
            String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), TextUtils.isEmpty(mimeType) ? "video/*" : mimeType);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }
}
