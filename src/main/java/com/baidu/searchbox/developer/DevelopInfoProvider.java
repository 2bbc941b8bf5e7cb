/*
 * Implements the DebugEnvironment hooks behind a developer panel. Getters report build, device,
 * account, push, location, kernel and SDK details, and actions edit the config file, clear data,
 * open debug screens or start tools. The application context captured at construction serves most
 * calls, while actions that receive a View start activities or restarts through that view's
 * context. Saving a config queues ApplyConfigTask on a worker thread, which writes the file and
 * then reloads and restarts on success. deleteConfig and activateConfig also end in a restart.
 */
package com.baidu.searchbox.developer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.android.common.util.DeviceId;
import com.baidu.blockcanary.BlockCanaryManager;
import com.baidu.disasterrecovery.jnicrash.NativeCrashCapture;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticPoster;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.developer.copydata.MobilebdFileActivity;
import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.net.ServerCommandFetchTask;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.push.PushUtil;
import com.baidu.searchbox.tools.ToolsLauncher;
import com.baidu.searchbox.tools.develop.DebugEnvironment;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.webkit.sdk.WebKitFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.conn.util.InetAddressUtils;

public class DevelopInfoProvider extends DebugEnvironment {
    /**
     * Read once when the class loads; it only gates the log calls in clearAllData.
     */
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Application context taken when the instance is created, used instead of a view's context by
     * the getters and by the actions that receive no View.
     */
    public Context mContext = AppContextHolder.getAppContext();

    // Accessor used by the helper tasks of this provider.
    public static Context getContextOf(DevelopInfoProvider provider) {
        return provider.mContext;
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public Context getAppContext() {
        return this.mContext;
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getTypeId() {
        return OemConfig.getInstance(getAppContext()).getTypeId();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getBuildTime() {
        // Reads the whole release_date raw resource in one call, sized by available(), and decodes
        // it with the default charset; returns null when nothing is read or any exception occurs,
        // including a missing resource.
        InputStream is = null;
        try {
            is = AppContextHolder.getAppContext().getResources().openRawResource(R.raw.release_date);
            if (is != null) {
                byte[] buffer = new byte[is.available()];
                int tag = is.read(buffer);
                if (tag > 0) {
                    return new String(buffer);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on every path, including the early return of the decoded text,
            // and a failure to close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getCuid() {
        return UrlProcessor.getInstance(this.mContext).getUid();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getEncryptedUid() {
        return UrlProcessor.getInstance(this.mContext).getEncryptedUid();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getChannelUid() {
        return PushUtil.getUserId(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getChannelCid() {
        return PushUtil.getChannelId(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getImei() {
        return DeviceId.getIMEI(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getApInfo() {
        return UrlProcessor.getInstance(this.mContext).getApInfo(true, 8, "UTF-8");
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getLocationResult() {
        SearchBoxLocationManager.LocationInfo location = SearchBoxLocationManager.getInstance(this.mContext).getLocationInfo();
        // Returns the literal text "null" rather than a null reference when no location is known,
        // so callers always get a printable string.
        return location == null ? "null" : location.toString();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getBrowserKernel() {
        // Produces text of the form "ENGINE_BLINK (version:X)" or "ENGINE_ORIGINAL (version:X)",
        // where X is whatever getKernelVersion returns for this context.
        return (WebViewKernelManager.isBlinkKernel() ? "ENGINE_BLINK" : "ENGINE_ORIGINAL") + " (version:" + WebViewKernelManager.getKernelVersion(this.mContext) + ")";
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void initSdkInfo() {
        PassSapiHelper.initSapiComponent(this.mContext.getApplicationContext());
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getSdkName() {
        // Fixed values returned as they stand, not read from the account SDK at run time.
        return "7.1.11";
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getSdkCode() {
        return String.valueOf(132);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getSdkEnv() {
        // The SDK configuration is dereferenced directly, so it must already be set on the account
        // manager when this is called, or a NullPointerException follows.
        return SapiAccountManager.getInstance().getSapiConfiguration().environment.name();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getSdkDetail() {
        return AppConfig.getSdkDetail();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public String getSdkVersion() {
        return WebKitFactory.getSdkVersionName();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void saveConfig(String config) {
        // Saving and applying are the same operation; both only queue the write and return at
        // once.
        applyConfig(config);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public boolean isIPv4Address(String ip) {
        return InetAddressUtils.isIPv4Address(ip);
    }

    public void applyConfig(String config) {
        // The task name "saveConfig" labels the work on TaskExecutor; the file write happens off
        // the caller's thread, and the result comes back to the UI thread from ApplyConfigTask.
        TaskExecutor.execute(new ApplyConfigTask(this, config), "saveConfig");
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void openConfigPage(View view) {
        Intent intent = new Intent(view.getContext(), ConfigWebActivity.class);
        intent.putExtra("load_url", AppConfig.getConfigUrl());
        intent.putExtra("title", this.mContext.getString(R.string.config_web_title));
        view.getContext().startActivity(intent);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void deleteConfig(View view) {
        Context context = AppContextHolder.getAppContext();
        File dir = context.getFilesDir();
        File configFile = new File(dir, AppConfig.getConfigFileName());
        // With no config file present, the view is disabled instead; if the file exists but delete
        // returns false, nothing happens and no restart occurs.
        if (!configFile.exists()) {
            view.setEnabled(false);
        } else if (configFile.delete()) {
            // Restarts so the app comes up without the deleted config file.
            AppRestarter.restart(view.getContext(), true);
        }
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void activateConfig(View view) {
        // Reloads from the current config file first, then restarts through the view's context.
        AppConfig.reloadConfig(view.getContext());
        AppRestarter.restart(view.getContext(), true);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void clearAllData(View view) {
        if (DEBUG) {
            Log.i("java_bing", "clear all data from debug！");
        }
        // From GINGERBREAD_MR1 on, a shell pm clear is run for this package; unlike the
        // older-platform branch, this one does not call AppRestarter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            Runtime runtime = Runtime.getRuntime();
            try {
                // exec only starts the process; its output and exit status are never read, and
                // only an IOException from launching it is handled.
                runtime.exec("pm clear " + this.mContext.getPackageName());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Older platforms: delete the data directory, then clear user data through the hidden API.
            ActivityManager activityManager = (ActivityManager) this.mContext.getSystemService("activity");
            try {
                // The data directory is deleted before the reflective call; a failure here is only
                // logged when DEBUG is set, so the clear and restart still go ahead.
                String capeDir = this.mContext.getApplicationInfo().dataDir;
                File dirFile = new File(capeDir);
                FileUtils2.deleteFile(dirFile);
            } catch (Exception e2) {
                if (DEBUG) {
                    Log.e("cl", "", e2);
                }
            }
            // Observer needed to fill the hidden method's parameter list; its completion callback
            // ignores the result.
            IPackageDataObserver.Stub dataObserver = new IPackageDataObserver.Stub() {
                public void onRemoveCompleted(String str, boolean status) {
                }
            };
            // Looked up by name with the exact parameter types String and IPackageDataObserver,
            // and invoked reflectively on the ActivityManager with this package name and the
            // observer.
            Utility.invokeHideMethodForObject(activityManager, "clearApplicationUserData", new Class[]{String.class, IPackageDataObserver.class}, new Object[]{this.mContext.getPackageName(), dataObserver});
            AppRestarter.restart(view.getContext(), true);
        }
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void browseDataFiles(View view) {
        Intent intent = new Intent();
        Context mContext = view.getContext();
        if (mContext != null) {
            // The parent of the files directory is the app's data root, so the browser opens on
            // the package's whole private storage, not just files.
            String mPackagePath = mContext.getFilesDir().getParent();
            intent.setClass(mContext, MobilebdFileActivity.class);
            intent.putExtra("path", mPackagePath);
            mContext.startActivity(intent);
        }
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void clearImageCache(View view) {
        // Clearing runs as ClearImageCacheTask on TaskExecutor under the name "Clear_Image_Cache",
        // not on the UI thread.
        TaskExecutor.execute(new ClearImageCacheTask(this), "Clear_Image_Cache");
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void fetchServerCommand(View view) {
        // Uses the same runner and task name as GrabbingClickListener, so both entry points
        // trigger the same fetch.
        BackgroundTaskRunner.execute(new ServerCommandFetchTask(), "GrabbingServerCommandExecuter");
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void openBlockCanary(View view) {
        // Does nothing unless BlockCanaryManager reports itself enabled.
        if (BlockCanaryManager.isEnabled()) {
            Intent intent = new Intent("com.baidu.searchbox.action.BaiduBlockCanary");
            intent.setFlags(335544320);
            // DEFAULT is added because startActivity only resolves an implicit intent to
            // activities whose filters declare that category.
            intent.addCategory("android.intent.category.DEFAULT");
            view.getContext().startActivity(intent);
        }
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void uploadUserStats(View view) {
        // Same action as UploadStatsClickListener.
        StatisticPoster.getInstance(view.getContext()).scheduleForceSend();
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void openOnekeyUpload() {
        Intent intent = new Intent();
        intent.setClass(this.mContext, OnekeyUploadActivity.class);
        // Started with the application context, not a view's, through Utility.startActivitySafely.
        Utility.startActivitySafely(this.mContext, intent);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void startTracing() {
        ToolsLauncher.startTracing(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void stopTracing() {
        ToolsLauncher.stopTracing(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void showToolsPanel() {
        ToolsLauncher.showPanel(this.mContext);
    }

    @Override // com.baidu.searchbox.tools.develop.DebugEnvironment
    public void throwNativeCrash() {
        NativeCrashCapture.makeCrash();
    }
}
