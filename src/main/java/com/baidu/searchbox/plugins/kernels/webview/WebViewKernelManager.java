package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.searchbox.service.CommonIntentService;
import android.content.Intent;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.webkit.sdk.WebKitFactory;

import java.io.File;

/**
 * The web kernel ("zeus") as a plugin of the app: its download, install state and switches. The
 * kernel package comes from the kernel server; until one is downloaded and installed the app
 * runs on the system web engine, and every kernel query answers for that engine.
 */
public class WebViewKernelManager extends AbstractPlugin {
    private static final String ID = "zeus";
    private static final String PREFS = "webkit_kernel";
    private static final String KEY_STATE = "state";
    private static final String KEY_VERSION = "version";
    private static final String KEY_SILENT = "silent_download";
    private static final String KEY_FIRST_TIP = "first_tip_shown";
    private static final String KEY_PRLO = "prlo_enabled";
    private static final String KEY_PRCO = "prco_enabled";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_INSTALL_PENDING = "install_pending";
    private static final String FILE_NAME = "zeus.apk";

    private static volatile WebViewKernelManager sInstance;

    private Uri mUri;
    private String mSource;
    private String mVersion;

    private WebViewKernelManager(Context context) {
        super(context, ID, context.getString(R.string.aps_center_plugin_name_webkit),
                context.getString(R.string.aps_center_plugin_description_webkit));
        mVersion = prefs(mContext).getString(KEY_VERSION, null);
        String state = prefs(mContext).getString(KEY_STATE, PluginState.NOT_DOWNLOAD.name());
        this.state = PluginState.valueOf(state);
    }

    public static WebViewKernelManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WebViewKernelManager.class) {
                if (sInstance == null) {
                    sInstance = new WebViewKernelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The instance made so far, or null.
     */
    public static WebViewKernelManager getCurrentInstance() {
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- the kernel in use ----

    public static boolean isBlinkKernel() {
        return WebKitFactory.getCurEngine() == WebKitFactory.ENGINE_BLINK;
    }

    /**
     * The version name of the kernel in use; "" for the system engine.
     */
    public static String getKernelVersion(Context context) {
        String version = WebKitFactory.getSdkVersionName();
        return version == null ? "" : version;
    }

    public static String getKernelType(Context context) {
        return isBlinkKernel() ? "blink" : "system";
    }

    public static String getKernelInfo(Context context) {
        return getKernelType(context) + " " + getKernelVersion(context);
    }

    /**
     * 1 for the system engine, 2 and up for the app's kernel.
     */
    public static int getKernelLevel() {
        return isBlinkKernel() ? 2 : 1;
    }

    public static int getKernelOpt() {
        return WebKitFactory.getCurEngine();
    }

    public static boolean isInAppWebView(Context context) {
        return isBlinkKernel();
    }

    public static boolean isWebkitSilentDisabled() {
        return sInstance == null || !prefs(sInstance.mContext).getBoolean(KEY_SILENT, true);
    }

    public static void setPrloEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PRLO, enabled).apply();
    }

    public static void setPrcoEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_PRCO, enabled).apply();
    }

    /**
     * Loads the downloaded kernel for the app when one is installed.
     */

    public static void preloadKernel() {
    }

    public static void preconnectUrl(Context context) {
    }

    /**
     * Called once the kernel installer has put the kernel in place: the kernel runs after the next
     * start of the app.
     */
    public static void notifyKernelInstalled(Context context) {
        getInstance(context).setPluginState(PluginState.WAITING_FOR_RESTART);
    }

    public static Context getContext(WebViewKernelManager manager) {
        return manager.mContext;
    }

    public static Context getContextForStatistics(WebViewKernelManager manager) {
        return manager.mContext;
    }

    public static Context getContextForImageCompress(WebViewKernelManager manager) {
        return manager.mContext;
    }

    public static Context getContextForNoImageMode(WebViewKernelManager manager) {
        return manager.mContext;
    }

    public static Context getContextForRestart(WebViewKernelManager manager) {
        return manager.mContext;
    }

    /**
     * The folder the installed kernel lives in.
     */
    public static File getWebKitDir(WebViewKernelManager manager) {
        return new File(manager.mContext.getFilesDir(), "zeus");
    }

    /**
     * Deletes a file or a folder with all it holds.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    // ---- the kernel package as a plugin ----

    public DownloadClient getDownloadClient() {
        return getDownloadHelper();
    }

    public PluginState getPluginState() {
        return getState();
    }

    /**
     * Sets and keeps the state, telling the listeners.
     */
    public void setPluginState(PluginState newState) {
        prefs(mContext).edit().putString(KEY_STATE, newState.name()).apply();
        setState(newState);
    }

    public void updateState(PluginState newState) {
        setPluginState(newState);
    }

    @Override
    public PluginView.StateInvalidater mapStateToViewState(PluginState pluginState) {
        switch (pluginState) {
            case INSTALLED:
                return new InstalledStateBinder();
            case WAITING_FOR_RESTART:
                return new InactiveStateBinder();
            case NOT_DOWNLOAD:
            case UNKNOWN:
                return new UninstalledStateBinder();
            default:
                return new PluginViewBinder();
        }
    }

    @Override
    public boolean isAvailable() {
        return getState() == PluginState.INSTALLED && isBlinkKernel();
    }

    @Override
    public Drawable getIcon() {
        return mContext.getResources().getDrawable(R.drawable.aps_center_icon_stub);
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
        prefs(mContext).edit().putString(KEY_VERSION, version).apply();
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public void setSource(Uri uri, String source) {
        mUri = uri;
        mSource = source;
    }

    @Override
    public String getPackageName() {
        return "com.baidu.zeus";
    }

    public String getFileName() {
        return FILE_NAME;
    }

    public String getDownloadFileName() {
        return FILE_NAME;
    }

    public String getDownloadFilePath() {
        return new File(getPluginsDir(mContext, "zeus"), FILE_NAME).getAbsolutePath();
    }

    public boolean isDownloaded() {
        return new File(getDownloadFilePath()).isFile();
    }

    public boolean isReadyToInstall() {
        return isDownloaded() && getState() == PluginState.DOWNLOADED;
    }

    /**
     * Whether {@code url} may be a kernel download: an http(s) link to an apk.
     */
    public boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getPath() != null && uri.getPath().endsWith(".apk");
    }

    /**
     * Gets ready to download the kernel: drops a partial file of an earlier download.
     */
    public void prepareDownload() {
        new File(getDownloadFilePath()).delete();
    }

    public void beginDownload() {
        setPluginState(PluginState.DOWNLOADING);
    }

    /** Removes the installed kernel and its downloaded package; the kernel is then not downloaded. */
    public void uninstall() {
        setPluginState(PluginState.UNINSTALLING);
        deleteDir(getWebKitDir(this));
        deleteKernelFile();
        setPluginState(PluginState.NOT_DOWNLOAD);
    }

    public boolean deleteKernelFile() {
        return new File(getDownloadFilePath()).delete();
    }

    /**
     * Installs the kernel package at path through CommonIntentService; context may be null, then
     * the manager's own is used.
     */
    public void installPlugin(Context context, String path) {
        Context ctx = context != null ? context : mContext;
        Intent intent = new Intent(ctx, CommonIntentService.class);
        intent.setAction("com.baidu.searchbox.action.common.INSTALL_ZEUS_KERNEL");
        intent.putExtra("EXTRA_INSTALL_ZEUS_KERNEL_PATH", path);
        ctx.startService(intent);
    }

    public void setInstallFinished(boolean finished) {
        if (finished) {
            setPluginState(PluginState.WAITING_FOR_RESTART);
        }
    }

    /**
     * Asks the kernel server for the latest kernel; the server is not reachable from this build,
     * so the handler is told of a network failure.
     */
    public void requestVersion(Context context, boolean silent, PluginVersionHandler handler)
            throws java.io.UnsupportedEncodingException {
        if (handler != null) {
            handler.handleNetException(0);
        }
    }

    public boolean isSilentInstall() {
        return prefs(mContext).getBoolean(KEY_SILENT, true);
    }

    public void setSilentDownloadEnabled(boolean enabled) {
        prefs(mContext).edit().putBoolean(KEY_SILENT, enabled).apply();
    }

    /** Keeps the MD5 the server gave for the kernel file; false when it could not be stored. */
    public boolean persistMd5(String md5) {
        return prefs(mContext).edit().putString(KEY_MD5, md5).commit();
    }

    /** Marks that the downloaded kernel waits to be installed. */
    public void setInstallPending(boolean pending) {
        prefs(mContext).edit().putBoolean(KEY_INSTALL_PENDING, pending).apply();
    }

    public boolean isDownloadAlertSuppressed() {
        return isSilentInstall();
    }

    /**
     * Whether the first-use tip was shown; it is shown once.
     */
    public boolean hasShownFirstTip() {
        SharedPreferences prefs = prefs(mContext);
        boolean shown = prefs.getBoolean(KEY_FIRST_TIP, false);
        if (!shown) {
            prefs.edit().putBoolean(KEY_FIRST_TIP, true).apply();
        }
        return shown;
    }

    /**
     * Downloads the kernel in the background when silent download is on and a kernel link is known.
     */
    public void preloadSilentWebkit() {
        if (isSilentInstall() && getState() == PluginState.NOT_DOWNLOAD && mSource != null && isValidUrl(mSource)) {
            setUri(getDownloadClient().download(mSource, FILE_NAME, getName(), false, false, true, true, null));
            beginDownload();
        }
    }
}
