package com.baidu.browser.sailor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.URLUtil;

import com.baidu.browser.sailor.webkit.BdWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the browser features' work off or on the main thread, and the small helpers they share:
 * page scripts, error types, network state, hashes and domains.
 */
public final class AsyncExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncExecutor() {
    }

    /** Runs the task on a worker thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Runs a script in the page, on the main thread. */
    public static void execute(final BdWebView webView, final String js) {
        post(new Runnable() {
            @Override
            public void run() {
                executeScript(webView, js);
            }
        });
    }

    /** Loads the script into the page at once; a script without the javascript: scheme gets it. */
    public static void executeScript(BdWebView webView, String js) {
        if (webView == null || webView.isDestroyed() || TextUtils.isEmpty(js)) {
            return;
        }
        webView.loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
    }

    /** javascript:fn(<quote>arg<quote>). */
    public static String buildScript(String function, String arg, String quote) {
        return "javascript:" + function + "(" + quote + arg + quote + ")";
    }

    /**
     * "type0" without network or for an unknown code, "type2" for -2 and -12 (the address could
     * not be resolved or is bad), "type1" for the other load errors.
     */
    public static String getErrorType(int errorCode, boolean networkConnected) {
        if (!networkConnected) {
            return "type0";
        }
        if (errorCode == -2 || errorCode == -12) {
            return "type2";
        }
        if (errorCode <= -1 && errorCode >= -15) {
            return "type1";
        }
        return "type0";
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** MD5 of the text as hex, upper or lower case. */
    public static String hash(String text, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The domain in lower case, without a leading "www." unless keepWww. */
    public static String normalizeDomain(String domain, boolean keepWww) {
        if (domain == null) {
            return null;
        }
        String result = domain.trim().toLowerCase();
        if (!keepWww && result.startsWith("www.")) {
            result = result.substring(4);
        }
        return result;
    }

    /** The whole stream as UTF-8 text; the caller closes the stream. */
    public static String readStreamAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** An asset of the app as UTF-8 text, or null when it cannot be read. */
    public static String readAssetAsString(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return readStreamAsString(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Writes the text as UTF-8, replacing the file; false when it cannot be written. */
    public static boolean writeStringToFile(String path, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on the external storage, 0 when it cannot be read. */
    public static long getSdcardAvailableSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** True for a page of a mobile site: its host starts with m., wap., 3g. or mobile. */
    public static boolean isMobileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host;
        try {
            host = new URI(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.startsWith("m.") || host.startsWith("wap.") || host.startsWith("3g.")
                || host.startsWith("mobile.");
    }

    /** True for an http or https address. */
    public static boolean checkUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /** Density-independent pixels to pixels. */
    public static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Whether the pattern is found in the text; a null text never matches. */
    public static boolean matches(String text, String regex) {
        return text != null && java.util.regex.Pattern.compile(regex).matcher(text).find();
    }

    /**
     * Swiping one page over another needs views that rise above their siblings (API 21).
     */
    public static boolean isSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /** Whether the URL's host is the given host (case is ignored); false for a null or bad URL. */
    public static boolean isHostMatched(String url, String host) {
        if (url == null || host == null) {
            return false;
        }
        String urlHost = android.net.Uri.parse(url).getHost();
        return urlHost != null && urlHost.equalsIgnoreCase(host);
    }

    /** The raw value of the query parameter in the URL, or null when it is not there. */
    public static String getUrlParam(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }
}
