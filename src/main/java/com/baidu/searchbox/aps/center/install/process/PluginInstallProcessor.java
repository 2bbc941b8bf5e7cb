/*
 * Installs a downloaded plugin. installPlugin refuses a plugin that hasOpen reports as open.
 * installDownloadedPlugin then loads the saved install info and plugin group and takes one of
 * three routes: a hotfix patch, a PatchInstallTask on a new thread when the info's mode is 2, or
 * package-name and MD5 checks followed by MAPackageManager.installApkFile with a
 * DownloadPluginInstallCallback. Outcomes end as state updates on the PluginDispatcher task for
 * the package. The static forwarding methods at the bottom let other classes, such as the
 * callback, reach the private helpers. One shared instance holds the application context that all
 * of them use.
 */
package com.baidu.searchbox.aps.center.install.process;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.center.install.verify.PluginFileVerifier;
import com.baidu.searchbox.aps.center.install.manager.PluginDispatcher;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;
import com.baidu.searchbox.aps.center.invoke.manager.PluginInvokeManager;
import com.baidu.searchbox.aps.net.callback.HotfixCallback;
import com.baidu.searchbox.aps.net.callback.HotfixCallbackManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public final class PluginInstallProcessor {
    // interceptor consulted before each method body runs
    public static Interceptable $ic;
    /**
     * Double-checked singleton; volatile keeps another thread from reading a partly constructed
     * instance.
     */
    public static volatile PluginInstallProcessor instance;
    public Context context;

    private PluginInstallProcessor(Context context2) {
        // Keeping the application context instead of the caller's context stops the singleton from
        // holding a short-lived component alive.
        this.context = context2.getApplicationContext();
    }

    /**
     * The context argument matters only on first creation; later calls return the existing
     * instance whatever context they pass.
     */
    public static PluginInstallProcessor getInstance(Context context2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(39257, null, context2);
            if (invokeL != null) {
                return (PluginInstallProcessor) invokeL.objValue;
            }
        }
        if (instance == null) {
            synchronized (PluginInstallProcessor.class) {
                if (instance == null) {
                    instance = new PluginInstallProcessor(context2);
                }
            }
        }
        return instance;
    }

    private void reportInstallFailure(String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(39271, this, str, pluginInstallInfo) == null) {
            // Moves the package's dispatcher task to state 43 with no extra arguments; the install
            // info argument does not affect this.
            PluginDispatcher.getInstance(this.context).getTask(str).updateState(43, new int[0]);
        }
    }

    private void reportInstallSuccess(String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(39268, this, str, pluginInstallInfo) == null) {
            // Moves the package's dispatcher task to state 1, mirroring the failure path with a
            // different state code.
            PluginDispatcher.getInstance(this.context).getTask(str).updateState(1, new int[0]);
        }
    }

    private boolean verifyApkForInstall(String str, File file, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(39269, this, str, file, str2);
            if (invokeLLL != null) {
                return invokeLLL.booleanValue;
            }
        }
        // Short-circuits: the MD5 is computed only after the archive's package name matches, so a
        // mismatch yields just the check-code-2 report.
        return checkPackageMatch(str, file) && checkFullMd5(str, file, str2);
    }

    private void handleInstallResult(String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39259, this, new Object[]{str, pluginInstallInfo, Boolean.valueOf(z), null}) == null) {
            // The stored install info is removed before either branch, on success and on failure
            // alike.
            if (pluginInstallInfo != null) {
                PluginInstallInfoManager.getInstance(this.context).removeInfo(pluginInstallInfo);
            }
            // A true flag takes the failure path: patch_error is reported only when the dispatcher
            // has an install state, then the task goes to state 43. A false flag moves the task to
            // state 12.
            if (z) {
                if (PluginDispatcher.getInstance(this.context).getInstallState(str) != null) {
                    PluginStatisticReporter.getInstance(this.context).reportInstall(2, str, "patch_error");
                }
                reportInstallFailure(str, pluginInstallInfo);
                return;
            }
            PluginDispatcher.getInstance(this.context).getTask(str).updateState(12, new int[0]);
        }
    }

    public int installPlugin(String str, PluginInstallState pluginInstallState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39255, this, str, pluginInstallState);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // -1 tells the caller that nothing was started because the plugin is currently open.
        if (isPluginOpened(str)) {
            return -1;
        }
        return installDownloadedPlugin(str, pluginInstallState);
    }

    private boolean isPluginOpened(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(39263, this, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        return PluginInvokeManager.getInstance(this.context).hasOpen(str);
    }

    private boolean checkPackageMatch(String str, File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39264, this, str, file);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // An empty name or a null or missing file fails without any statistics report.
        if (TextUtils.isEmpty(str) || file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        // Flags 0 reads only basic package fields; null means the file could not be parsed as an
        // APK, reported as check code 1 with an empty name and version -1.
        PackageInfo packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (packageArchiveInfo == null) {
            PluginStatisticReporter.getInstance(this.context).reportCheckDownloadApk(1, str, "", -1L);
            return false;
        } else if (TextUtils.equals(str, packageArchiveInfo.packageName)) {
            return true;
        } else {
            // Example: expected com.a but the archive declares com.b version 7, so check code 2 is
            // reported with com.b and 7.
            PluginStatisticReporter.getInstance(this.context).reportCheckDownloadApk(2, str, packageArchiveInfo.packageName, packageArchiveInfo.versionCode);
            return false;
        }
    }

    private boolean checkFullMd5(String str, File file, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(39265, this, str, file, str2);
            if (invokeLLL != null) {
                return invokeLLL.booleanValue;
            }
        }
        boolean verifyMd5 = PluginFileVerifier.verifyMd5(file, str2);
        if (BaseConfiger.isDebug()) {
            Log.d("PInstallProcessM", "checkFullMd5 isMatch=" + verifyMd5);
        }
        if (!verifyMd5) {
            // The archive is parsed again only to attach its package name and version to the
            // check-code-3 report; an unparseable file reports an empty name and -1.
            PackageInfo packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (packageArchiveInfo == null) {
                PluginStatisticReporter.getInstance(this.context).reportCheckDownloadApk(3, str, "", -1L);
            } else {
                PluginStatisticReporter.getInstance(this.context).reportCheckDownloadApk(3, str, packageArchiveInfo.packageName, packageArchiveInfo.versionCode);
            }
        }
        return verifyMd5;
    }

    private boolean verifyMd5(File file, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39262, this, file, str);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        return PluginFileVerifier.verifyMd5(file, str);
    }

    private int installApk(String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39254, this, str, pluginInstallInfo);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // The return value of 1 does not depend on the install outcome, which is delivered later
        // through the DownloadPluginInstallCallback.
        MAPackageManager.getInstance(this.context).installApkFile(str, pluginInstallInfo.apkPath, new DownloadPluginInstallCallback(this, pluginInstallInfo));
        return 1;
    }

    private int installDownloadedPlugin(String str, PluginInstallState pluginInstallState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(39266, this, str, pluginInstallState);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // Return codes: -3 means no saved install info, -4 means the group has no downloadPlugin,
        // -5 means verification failed or the hotfix patch was not installed, -6 means a hotfix
        // patch was installed, and 1 means an install or patch task was started.
        PluginInstallInfoManager.PluginInstallInfo installInfo = PluginInstallInfoManager.getInstance(this.context).getInstallInfo(str);
        if (installInfo == null) {
            return -3;
        }
        PluginGroupManager.PluginGroup pluginGroup = PluginGroupManager.getPluginGroup(this.context, str);
        if (pluginGroup.downloadPlugin == null) {
            return -4;
        }
        HotfixCallback hotfixCallback = HotfixCallbackManager.getInstance().getHotfixCallback(this.context);
        // The hotfix check comes before the mode and verification checks; when it applies, the
        // regular install is never attempted.
        if (hotfixCallback.checkPatchIfNeed(installInfo.apkPath)) {
            if (MegUtils.isDebug()) {
                Log.d("PInstallProcessM", "HotfixCallback.checkPatchIfNeed = true!");
            }
            // -6 follows a successful installHotfixPatch; no verification or plugin install
            // follows it.
            if (hotfixCallback.installHotfixPatch(installInfo.apkPath)) {
                return -6;
            }
        } else if (installInfo.mode == 2) {
            CommonUtils.newThread(new PatchInstallTask(this, pluginGroup, installInfo, str, pluginInstallState), "patchInstallDownloadPlugin").start();
            return 1;
        } else if (!verifyApkForInstall(str, new File(installInfo.apkPath), pluginGroup.downloadPlugin.fullApkMd5)) {
            if (BaseConfiger.isDebug()) {
                Log.i("PInstallProcessM", "check Apk is wrong: checkApkForInstall!");
            }
            return -5;
        } else {
            // Check code 0 records a passed verification before the install is handed to
            // MAPackageManager.
            PluginStatisticReporter.getInstance(this.context).reportCheckDownloadApk(0, str, "", -1);
            return installApk(str, installInfo);
        }
        // Reached only when the hotfix check applies but installHotfixPatch returns false.
        return -5;
    }

    /**
     * These static forwarders give classes outside this one, such as
     * DownloadPluginInstallCallback, access to the context and the private helpers without making
     * them public.
     */
    public static Context getContext(PluginInstallProcessor pluginInstallProcessor) {
        return pluginInstallProcessor.context;
    }

    public static boolean verifyMd5(PluginInstallProcessor pluginInstallProcessor, File file, String str) {
        return pluginInstallProcessor.verifyMd5(file, str);
    }

    public static boolean checkPackageMatch(PluginInstallProcessor pluginInstallProcessor, String str, File file) {
        return pluginInstallProcessor.checkPackageMatch(str, file);
    }

    public static int installApk(PluginInstallProcessor pluginInstallProcessor, String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        return pluginInstallProcessor.installApk(str, pluginInstallInfo);
    }

    /**
     * The flag is passed through unchanged; true selects the failure branch of
     * handleInstallResult.
     */
    public static void handleInstallResult(PluginInstallProcessor pluginInstallProcessor, String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo, boolean z) {
        pluginInstallProcessor.handleInstallResult(str, pluginInstallInfo, z);
    }

    public static void reportInstallFailure(PluginInstallProcessor pluginInstallProcessor, String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        pluginInstallProcessor.reportInstallFailure(str, pluginInstallInfo);
    }

    public static void reportInstallSuccess(PluginInstallProcessor pluginInstallProcessor, String str, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo) {
        pluginInstallProcessor.reportInstallSuccess(str, pluginInstallInfo);
    }
}
