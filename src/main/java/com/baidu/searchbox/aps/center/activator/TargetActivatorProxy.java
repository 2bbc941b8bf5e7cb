/*
 * Gates plugin load, launch and class-loader requests behind an openability check, unless the
 * caller opts out. When the plugin can't be opened, it picks a fallback: the host callback, an
 * install, or a force-update, install, disable or restart dialog. Each checked entry point calls
 * checkAndHandleBeforeLoad, which runs checkOpenable and, on any result but 1, handleOpenFailed.
 * Only a 0 result lets the request reach TargetActivator; any other integer goes back to the
 * caller as a status code. Install requests end in doInstallImmediatly, where one shared
 * InstallResultCallback per package toasts the outcome, may offer a restart, and then drains the
 * caller callbacks queued in sInstallCallbackCache. The static sets and maps are touched only
 * under the TargetActivatorProxy.class lock here, and the show-once sets for dialogs and toasts
 * are cleared by the dismiss listeners and the result callback.
 */
package com.baidu.searchbox.aps.center.activator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.megapp.api.INewGetClassLoaderCallback;
import com.baidu.megapp.api.INewGetContextCallBack;
import com.baidu.megapp.api.INewTargetLoadedCallBack;
import com.baidu.megapp.api.TargetActivator;
import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.ui.PluginActivityDialog;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.TargetActivatorCallback;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.aps.center.init.manager.PluginSilentInstallManager;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.invoke.manager.PluginInvokeManager;
import com.baidu.searchbox.aps.center.restart.RestartHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TargetActivatorProxy {

    public static final String TAG = "TargetActivatorProxy";

    /**
     * Packages whose restart dialog is up. doRestart adds the name before showing and
     * RestartDismissListener removes it, so a second restart result while the dialog is open shows
     * nothing.
     */
    public static Set<String> sHasRestartDialogSet = new HashSet<String>();
    /**
     * Packages whose install-start toast has already been shown for the current install.
     * clearInstallToast removes the entry after InstallResultCallback has handled a result, so
     * repeated install starts toast only once.
     */
    public static Set<String> sHasInstallToastSet = new HashSet<String>();
    /**
     * One shared InstallResultCallback per package, created on the first install request and
     * reused afterwards. Nothing in this class removes entries, so the toast flag given on the
     * first request stays in force for later installs of that package.
     */
    public static Map<String, PluginInstallCallback> sInstallCallbackMap =
            new HashMap<String, PluginInstallCallback>();
    /**
     * Caller callbacks waiting for the next install result of a package. notifyCallbackResult
     * takes the whole list out and calls each entry once.
     */
    public static Map<String, List<PluginInstallCallback>> sInstallCallbackCache =
            new HashMap<String, List<PluginInstallCallback>>();
    /**
     * Packages whose install dialog the user cancelled after the host had already handled the
     * open. Only TRY_WITH_SUCCESS dialogs consult it, and nothing in this class removes entries.
     */
    public static Set<String> sHasCancelDialogSet = new HashSet<String>();
    /**
     * Packages with an install dialog currently up. doInstallDialog adds the name after showing,
     * and InstallDismissListener removes it on dismiss.
     */
    public static Set<String> sHasShowDialogSet = new HashSet<String>();
    /**
     * Per package, the time in milliseconds of the last background install attempt made after the
     * host handled an open; used to throttle those attempts.
     */
    public static Map<String, Long> sHasInstallAfterHostExecuteSuccessTimeMap =
            new HashMap<String, Long>();

    /**
     * Throttle window in milliseconds: 60 * 60 * 1000 = 3,600,000, one hour.
     */
    public static long INSTALL_AFTER_HOST_EXECUTE_SUCCESS_DURING = 60 * 60 * 1000;

    private TargetActivatorProxy() {
    }

    /**
     * Receives the object built by ClassLoaderCallback, together with the constructor parameter
     * types and argument values used to build it.
     */
    public interface InstanceCallback {
        void onInstanceReady(Object obj, Class<?>[] paramTypes, Object[] values);
    }

    /**
     * Runs the openability check first and starts the plugin load only when it returns 0. The same
     * code is returned: 0, or a failure code from handleOpenFailed.
     */
    public static int loadTarget(final Context context, final String packageName,
                                 INewTargetLoadedCallBack TargetCallBack, int checkParam, Object[] args) {
        // A failure code passes through unchanged; for example 21 when the install dialog was
        // offered, or 10 when the host took over the open.
        int checkOpenCode = checkAndHandleBeforeLoad(context, packageName, checkParam, args);
        if (checkOpenCode == 0) {
            TargetActivator.loadTarget(context, packageName, TargetCallBack);
        }
        return checkOpenCode;
    }

    public static int loadAndGetApplicationContext(final Context context, final String packageName,
            INewGetContextCallBack callBack, int checkParam, Object[] args) {
        return loadAndGetApplicationContext(context, packageName, callBack, checkParam, args, true);
    }

    /**
     * With loadTarget false, the check and its fallback dialogs are skipped, and 0 is returned
     * right after the request is handed to TargetActivator.
     */
    public static int loadAndGetApplicationContext(final Context context, final String packageName,
                                                   INewGetContextCallBack callBack, int checkParam, Object[] args, boolean loadTarget) {
        if (loadTarget) {
            int checkOpenCode = checkAndHandleBeforeLoad(context, packageName, checkParam, args);
            if (checkOpenCode != 0) {
                return checkOpenCode;
            }
        }
        TargetActivator.loadAndApplicationContext(context, packageName, callBack);
        return 0;
    }

    public static int loadAndGetClassLoader(final Context context, final String packageName,
                                            INewGetClassLoaderCallback ClassLoaderCallBack, int checkParam, Object[] args) {
        return loadAndGetClassLoader(context, packageName, ClassLoaderCallBack, checkParam, args, true);
    }

    public static int loadAndGetClassLoader(final Context context, final String packageName,
            INewGetClassLoaderCallback ClassLoaderCallBack, int checkParam, Object[] args, boolean loadTarget) {
        if (loadTarget) {
            int checkOpenCode = checkAndHandleBeforeLoad(context, packageName, checkParam, args);
            if (checkOpenCode != 0) {
                return checkOpenCode;
            }
        }
        TargetActivator.loadAndGetClassLoader(context, packageName, ClassLoaderCallBack);
        return 0;
    }

    /**
     * Loads the plugin's class loader and then builds className through ClassLoaderCallback. An
     * empty className returns -1000000 before any check or load.
     */
    public static int loadAndGetClassLoader(final Context context, final String packageName, final String className,
                                            final InstanceCallback callback, final Class<?>[] paramTypes, final Object[] values, int checkOpenCode,
                                            Object[] args) {
        if (TextUtils.isEmpty(className)) {
            return -1000000;
        } else {
            return loadAndGetClassLoader(context, packageName, new ClassLoaderCallback(className, paramTypes, values, callback), checkOpenCode, args);
        }
    }

    public static int loadTargetAndRun(Context context, String packageName, int checkOpenCode,
                                       Object[] args) {
        return loadTargetAndRun(context, packageName, checkOpenCode, args, false);
    }

    /**
     * Launches the plugin by package name with a PackageLoadingViewCreator once the check returns
     * 0. isNewTask is passed straight to TargetActivator.
     */
    public static int loadTargetAndRun(Context context, String packageName, int checkOpenCode,
                                       Object[] args, boolean isNewTask) {
        int checkParam = checkAndHandleBeforeLoad(context, packageName, checkOpenCode, args);
        if (checkParam == 0) {
            TargetActivator.loadTargetAndRun(context, packageName, isNewTask, new PackageLoadingViewCreator());
        }
        return checkParam;
    }

    public static int loadTargetAndRun(Context context, Intent intent, int checkOpenCode,
                                       Object[] args) {
        return loadTargetAndRun(context, intent, false, checkOpenCode, args);
    }

    /**
     * Takes the package to check from the intent's component. A null intent, or one without an
     * explicit component, returns -1000000 without any check.
     */
    public static int loadTargetAndRun(Context context, Intent intent, boolean isNewTask,
                                       int checkOpenCode, Object[] args) {
        if (intent != null && intent.getComponent() != null) {
            String packageName = intent.getComponent().getPackageName();
            int checkParam = checkAndHandleBeforeLoad(context, packageName, checkOpenCode, args);
            if (checkParam == 0) {
                // A new-task launch goes to TargetActivator without a loading view creator;
                // otherwise an IntentLoadingViewCreator supplies the loading view.
                if (isNewTask) {
                    TargetActivator.loadTargetAndRun(context, intent, true);
                } else {
                    TargetActivator.loadTargetAndRun(context, intent, new IntentLoadingViewCreator());
                }
            }
            return checkParam;
        } else {
            return -1000000;
        }
    }

    /**
     * Returns 0 only when checkOpenable reports 1. Any other check result goes to
     * handleOpenFailed, which never returns 0 for a non-empty package name, so callers can treat
     * any non-zero value as "do not load".
     */
    public static int checkAndHandleBeforeLoad(Context context, String packageName, int checkParam,
                                               Object[] args) {
        int loadCode = 0;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            // Passes true as alreadyRetriedInit, so an openable result is also recorded as an open
            // with PluginInvokeManager.
            int checkOpenCode = checkOpenable(context, packageName, true, checkParam, args);
            if (BaseConfiger.isDebug()) {
                Log.d(TAG, "checkAndHandleBeforeLoad: checkOpenCode=" + checkOpenCode);
            }
            if (checkOpenCode != 1) {
                loadCode = handleOpenFailed(context, packageName, checkOpenCode, checkParam, args);
            }
        } else {
            // A null context or an empty package name fails fast with -1000000, and no fallback
            // runs.
            loadCode = -1000000;
        }
        return loadCode;
    }

    /**
     * Skips checkOpenable and every fallback. It loads only if the plugin registry says the target
     * can be loaded, and returns false otherwise.
     */
    public static boolean loadTargetNoCheck(Context context, String pkgName) {
        return MegappPluginRegistry.canLoadTarget(context, pkgName)
                ? MegappPluginRegistry.loadTarget(context, pkgName) : false;
    }

    /**
     * Returns 1 when the plugin can be opened, 2 when its install is marked broken, and 0
     * otherwise, including for an empty package name. checkOpenCode is only logged here. When
     * alreadyRetriedInit is true, a result of 1 is also recorded as an open with
     * PluginInvokeManager.
     */
    public static int checkOpenable(Context context, String packageName,
                                    boolean alreadyRetriedInit, int checkOpenCode, Object[] args) {
        int result = 0;
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "checkOpenable: packageName=" + packageName + ", openImmediately="
                    + alreadyRetriedInit + ", flag=" + checkOpenCode);
        }
        if (!TextUtils.isEmpty(packageName)) {
            PluginInitManager initManager = PluginInitManager.getInstance(context);
            // A package not yet initialised is initialised now and then judged only by whether a
            // local APK exists. Install state, version and the package manager are not consulted
            // on this path.
            if (!initManager.hasInited(packageName)) {
                if (BaseConfiger.isDebug()) {
                    Log.d(TAG, "checkOpenable: has not inited!");
                }
                initManager.doInit(packageName);
                if (initManager.containsLocalApk(packageName)) {
                    if (BaseConfiger.isDebug()) {
                        Log.d(TAG, "checkOpenable: contains local apk!");
                    }
                    if (alreadyRetriedInit) {
                        PluginInvokeManager.getInstance(context).recordOpen(packageName);
                    }
                    result = 1;
                }
            } else {
                int isInstalling = InstallRecordStore.getInstance(context).getInstallState(packageName);
                // Install states 11 and 21 give 0 straight away, before the cached version or the
                // package manager is looked at.
                if (isInstalling != 11 && isInstalling != 21) {
                    long version = PluginCache.getInstance(packageName).getInstallVersion(context);
                    // Order matters: a negative install version gives 0 before the broken flag is
                    // read, and a broken install gives 2 even if the package manager lists the
                    // package. For example, version 5 with the broken flag set returns 2, which
                    // sends handleOpenFailed to the force-update path.
                    if (version < 0L) {
                        if (BaseConfiger.isDebug()) {
                            Log.d(TAG, "checkOpenable: install version < 0");
                        }
                    } else if (PluginCache.getInstance(packageName).isInstallBroken(context)) {
                        if (BaseConfiger.isDebug()) {
                            Log.d(TAG, "checkOpenable: install broken");
                        }
                        result = 2;
                    } else if (!MAPackageManager.getInstance(context).isPackageInstalled(packageName)) {
                        if (BaseConfiger.isDebug()) {
                            Log.d(TAG, "checkOpenable: megapp not install packageName=" + packageName);
                        }
                    } else {
                        if (alreadyRetriedInit) {
                            PluginInvokeManager.getInstance(context).recordOpen(packageName);
                        }
                        result = 1;
                    }
                } else if (BaseConfiger.isDebug()) {
                    Log.d(TAG, "checkOpenable: installing, return deny!");
                }
            }
        }
        return result;
    }

    /**
     * Chooses the fallback for a check result other than 1. Result 2 goes to the force-update path
     * with NO_TRY, so the host is asked only when no force dialog is shown. Any other result asks
     * the host first; if the host handles the open, the method returns 10 and may start a
     * background install. Otherwise the out-of-host path runs with TRY_WITH_FAILED, so the host is
     * not asked a second time.
     */
    private static int handleOpenFailed(Context context, String packageName, int checkOpenCode,
                                        int checkParam, Object[] args) {
        int ret = 0;
        if (TextUtils.isEmpty(packageName)) {
            ret = -1000000;
        } else if (checkOpenCode == 2) {
            ret = handleOpenFailedForce(context, packageName, checkParam, args, HostTryState.NO_TRY);
        } else {
            boolean isHandle = handleOpenFailedInHost(context, packageName, args);
            if (isHandle) {
                // The host took over this open, but the plugin itself is still not openable. An
                // install may therefore be started or offered in the background, at most once an
                // hour per package.
                handleInstallAfterHostExecuteSuccess(context, packageName, args);
                ret = 10;
            } else {
                ret = handleOpenFailedOutHost(context, packageName, checkParam, args, HostTryState.TRY_WITH_FAILED);
            }
        }
        return ret;
    }

    // 带有 0x10000000 标志时弹出强制更新对话框，否则尝试交由宿主处理
    private static int handleOpenFailedForce(Context context, String packageName, int checkParam,
                                             Object[] args, HostTryState isRetried) {
        int ret = -1000000;
        // For example, checkParam 0x10100000 has this bit set, so a broken install shows the
        // force-update dialog and returns 23 whatever the other bits are.
        if ((checkParam & 0x10000000) != 0) {
            String name = PluginCache.getInstance(packageName).getName(context);
            PluginActivityDialog.DialogBuilder builder = new PluginActivityDialog.DialogBuilder();
            builder.setTitle(ResourceUtils.getHostStringId("aps_center_plugin_force_update_title"));
            builder.setMessage(String.format(
                    context.getString(ResourceUtils.getHostStringId("aps_center_plugin_force_update_content_with_name")),
                    TextUtils.isEmpty(name) ? "" : name));
            // Confirm installs at once when a network is present. Cancel hands the open to the
            // host only for NO_TRY with non-null args.
            builder.setPositiveButton(ResourceUtils.getHostStringId("aps_center_plugin_force_update_confirm"),
                    new ForceUpdateListener(packageName));
            builder.setPositiveTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
            builder.setNegativeButton(ResourceUtils.getHostStringId("aps_center_plugin_force_update_cancel"),
                    new ForceUpdateCancelListener(args, isRetried, packageName));
            builder.show(getAppContext());
            ret = 23;
        } else if (isRetried == HostTryState.NO_TRY && handleOpenFailedInHost(context, packageName, args)) {
            ret = 10;
        }
        return ret;
    }

    // 带有 0x100000 标志时按网络情况直接安装或弹框提示，否则尝试交由宿主处理
    private static int handleOpenFailedInstall(Context context, String packageName, int checkParam,
                                               Object[] args, HostTryState isRetried) {
        int ret = -1000000;
        // With the flag: no network shows a toast and returns -1000000; Wi-Fi installs at once
        // with a toast and returns 20; any other connection shows the install dialog and returns
        // 21.
        if ((checkParam & 0x100000) != 0) {
            if (!CommonUtils.isNetworkConnected(getAppContext())) {
                CommonUtils.showToast(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_install_net_error")), Toast.LENGTH_LONG);
            } else if (CommonUtils.isWifiNetworkConnected(context)) {
                ret = handleOpenFailedInstallImmediatly(context, packageName, true);
            } else {
                ret = handleOpenFailedInstallDialog(context, packageName, args, isRetried);
            }
        } else if (isRetried == HostTryState.NO_TRY && handleOpenFailedInHost(context, packageName, args)) {
            ret = 10;
        }
        return ret;
    }

    /**
     * Always returns 21, even when the dialog is suppressed here or doInstallDialog finds one
     * already showing for this package.
     */
    private static int handleOpenFailedInstallDialog(Context context, String packageName,
            Object[] args, HostTryState isRetried) {
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "handleOpenFailedInstallDialog(Context, String, Object[] HostTryState)");
            Log.d(TAG, "packageName:" + packageName);
        }
        // Confirm retries the install if a network is present. Cancel either passes the open to
        // the host or remembers the cancel, depending on isRetried.
        DialogInterface.OnClickListener confirmListener = new InstallRetryListener(packageName);
        DialogInterface.OnClickListener cancelListener = new InstallDialogListener(
                isRetried, args, packageName);

        // 宿主已处理成功且用户取消过弹框时，不再重复弹框
        boolean allowShow = true;
        synchronized (TargetActivatorProxy.class) {
            // Only background prompts that follow a successful host open are suppressed; a prompt
            // from a failed open still shows after an earlier cancel.
            if (isRetried == HostTryState.TRY_WITH_SUCCESS
                    && sHasCancelDialogSet.contains(packageName)) {
                allowShow = false;
            }
        }
        if (allowShow) {
            doInstallDialog(context, packageName, confirmListener, cancelListener);
        }
        return 21;
    }

    /**
     * Returns 11 when the host callback reports that it handled the failed open, and -1000000
     * otherwise. Unlike handleOpenFailed, it never installs anything or shows a dialog.
     */
    public static int handleLoadError(Context context, String packageName, Object[] args) {
        int ret = -1000000;
        TargetActivatorCallback TargetActivatorCallback = getTargetActivatorCallback();
        if (TargetActivatorCallback != null && TargetActivatorCallback.onHandleOpenFailed(packageName, args)) {
            ret = 11;
        }
        return ret;
    }

    /**
     * Returns false when no activator callback is registered with CenterCallbackController.
     */
    static boolean handleOpenFailedInHost(Context context, String packageName,
                                          Object[] args) {
        boolean ret = false;
        TargetActivatorCallback targetActivatorCallback = getTargetActivatorCallback();
        if (targetActivatorCallback != null) {
            ret = targetActivatorCallback.onHandleOpenFailed(packageName, args);
        }
        return ret;
    }

    /**
     * Notifies the host but ignores whether it handled the failure, and always returns 30.
     */
    public static int handleOpenFailedInPlugin(String packageName, Object[] args) {
        TargetActivatorCallback targetActivatorCallback = getTargetActivatorCallback();
        if (targetActivatorCallback != null) {
            targetActivatorCallback.onHandleOpenFailed(packageName, args);
        }
        return 30;
    }

    /**
     * Decides from the plugin group records. No record at all, or any enabled record, leads to the
     * install path; records that are all disabled lead to the disable path. For example, an
     * install record present but disabled plus an enabled update record counts as enabled.
     */
    private static int handleOpenFailedOutHost(Context context, String packageName,
                                               int checkParam, Object[] args, HostTryState tryState) {
        int ret = 0;
        PluginGroupManager.PluginGroup group = PluginGroupManager.getPluginGroup(context, packageName);
        if (!isPluginGroupExistRecord(group)) {
            ret = handleOpenFailedInstall(context, packageName, checkParam, args, tryState);
        } else if (isPluginGroupEnable(group)) {
            ret = handleOpenFailedInstall(context, packageName, checkParam, args, tryState);
        } else {
            ret = handleOpenFailedDisable(context, packageName, checkParam, args, tryState);
        }
        return ret;
    }

    // 带有 0x1000000 标志时弹出插件禁用提示，否则尝试交由宿主处理
    private static int handleOpenFailedDisable(Context context, String packageName,
            int checkParam, Object[] args, HostTryState tryState) {
        int ret = -1000000;
        // The disable dialog has only a cancel button, whose listener passes the open to the host
        // when tryState is NO_TRY and args are non-null. Showing the dialog returns 22.
        if ((checkParam & 0x1000000) != 0) {
            PluginActivityDialog.DialogBuilder builder = new PluginActivityDialog.DialogBuilder();
            builder.setTitle(ResourceUtils.getHostStringId("aps_center_plugin_disable_title"));
            builder.setMessage(ResourceUtils.getHostStringId("aps_center_plugin_disable_default_content"));
            builder.setPositiveTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
            builder.setNegativeButton(ResourceUtils.getHostStringId("aps_center_plugin_disable_cancel"),
                    new DisableCancelListener(args, tryState, packageName));
            builder.show(getAppContext());
            ret = 22;
        } else if (tryState == HostTryState.NO_TRY && handleOpenFailedInHost(context, packageName, args)) {
            ret = 10;
        }
        return ret;
    }

    /**
     * Expects a non-null group. True when any of the install, download or update records exists,
     * whether enabled or not.
     */
    private static boolean isPluginGroupExistRecord(PluginGroupManager.PluginGroup group) {
        return (null != group.installPlugin || null != group.downloadPlugin ||
                null != group.updatePlugin);
    }

    /**
     * True when at least one existing record has enable set; missing records count as not enabled.
     */
    private static boolean isPluginGroupEnable(PluginGroupManager.PluginGroup group) {
        return ((null != group.installPlugin  && group.installPlugin.enable) ||
                (null != group.downloadPlugin && group.downloadPlugin.enable) ||
                (null != group.updatePlugin   && group.updatePlugin.enable));
    }

    /**
     * Looks the callback up on every call through the application context, so a callback
     * registered later is picked up.
     */
    private static TargetActivatorCallback getTargetActivatorCallback() {
        return CenterCallbackController.getInstance(getAppContext()).getActivatorCallback();
    }

    /**
     * Starts an install with version -1 and no caller callback. Always returns 20, whether or not
     * the install later succeeds.
     */
    public static int handleOpenFailedInstallImmediatly(Context context,
                                                        String packageName, boolean showToastWhenInstall) {
        doInstallImmediatly(context, packageName, -1L, null, showToastWhenInstall);
        return 20;
    }

    /**
     * The caller callback is queued and the shared result callback fetched before startInstall
     * runs, so the result can't arrive before the callback is registered.
     */
    static void doInstallImmediatly(Context context, String packageName, long version,
                                    PluginInstallCallback callback, boolean showToastWhenInstall) {
        PluginInstallCallback installCallback = getInstallCallback(packageName, callback, showToastWhenInstall);
        if (showToastWhenInstall) {
            showInstallToast(context, packageName);
        }
        PluginInstallManager.getInstance(context).startInstall(packageName, installCallback);
    }

    /**
     * Shows at most one install toast per package until clearInstallToast runs. The name is added
     * under the lock before the toast, so a concurrent call returns early.
     */
    private static void showInstallToast(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (TargetActivatorProxy.class) {
                if (sHasInstallToastSet.contains(packageName)) {
                    return;
                }
                sHasInstallToastSet.add(packageName);
            }
            String name = PluginCache.getInstance(packageName).getName(getAppContext());
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            CommonUtils.showToast(String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_install_toast")), name), Toast.LENGTH_LONG);
        }
    }

    /**
     * On Wi-Fi, installs at once with a toast. On any other connection, or none, shows the install
     * dialog, whose confirm button rechecks the network; this dialog has no cancel listener.
     */
    public static void doInstall(Context context, String packageName, long version,
                                 PluginInstallCallback callback) {
        if (CommonUtils.isWifiNetworkConnected(context)) {
            doInstallImmediatly(context, packageName, version, callback, true);
        } else {
            InstallConfirmListener confirmListener = new InstallConfirmListener(packageName, version, callback);
            doInstallDialog(context, packageName, confirmListener, null);
        }
    }

    /**
     * Shows nothing if an install dialog for the package is already up. The name is added to
     * sHasShowDialogSet after show and removed by InstallDismissListener, so the next dialog can
     * appear once this one is dismissed.
     */
    public static void doInstallDialog(Context context, String packageName,
                                       DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        synchronized (TargetActivatorProxy.class) {
            if (sHasShowDialogSet.contains(packageName)) {
                return;
            }
        }
        String content = PluginCache.getInstance(packageName).getInstallTip(context);
        PluginActivityDialog.DialogBuilder builder = new PluginActivityDialog.DialogBuilder();
        builder.setTitle(ResourceUtils.getHostStringId("aps_center_plugin_install_tip_title"));
        // Uses the plugin's cached install tip when present, otherwise the default text.
        builder.setMessage(TextUtils.isEmpty(content) ? context.getString(ResourceUtils.getHostStringId("aps_center_plugin_install_tip_default_content")) : content);
        builder.setPositiveButton(ResourceUtils.getHostStringId("aps_center_plugin_install_tip_confirm"), confirmListener);
        builder.setPositiveTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
        builder.setNegativeButton(ResourceUtils.getHostStringId("aps_center_plugin_install_tip_cancel"), cancelListener);
        builder.setOnDismissListener(new InstallDismissListener(packageName));
        builder.show(getAppContext());
        synchronized (TargetActivatorProxy.class) {
            sHasShowDialogSet.add(packageName);
        }
    }

    /**
     * True when no attempt is recorded or the last one is more than an hour old. For example, an
     * attempt 1,800,000 ms ago gives false, 3,600,001 ms ago gives true, and exactly 3,600,000 ms
     * gives false, because the comparison is strict.
     */
    private static boolean checkInstallAfterHostExecuteSuccessTime(String packageName) {
        long lastTime = -1L;
        synchronized (TargetActivatorProxy.class) {
            if (sHasInstallAfterHostExecuteSuccessTimeMap.containsKey(packageName)) {
                Long time = sHasInstallAfterHostExecuteSuccessTimeMap.get(packageName);
                if (time != null) {
                    lastTime = time;
                }
            }
        }
        return lastTime < 0L || System.currentTimeMillis() - lastTime > INSTALL_AFTER_HOST_EXECUTE_SUCCESS_DURING;
    }
    private static void recordInstallAfterHostExecuteSuccessTime(String packageName) {
        synchronized (TargetActivatorProxy.class) {
            sHasInstallAfterHostExecuteSuccessTimeMap.put(packageName, System.currentTimeMillis());
        }
    }

    /**
     * Runs only with a network and outside the one-hour window. On Wi-Fi it installs with no
     * toasts unless PluginSilentInstallManager reports hasCacheManualUninstall for the package. On
     * other connections it offers the install dialog only when the plugin group has an enabled
     * record.
     */
    private static void handleInstallAfterHostExecuteSuccess(Context context, String packageName, Object[] args) {
        if (CommonUtils.isNetworkConnected(getAppContext())) {
            if (checkInstallAfterHostExecuteSuccessTime(packageName)) {
                if (CommonUtils.isWifiNetworkConnected(context)) {
                    if (!PluginSilentInstallManager.getInstance(context).hasCacheManualUninstall(packageName)) {
                        handleOpenFailedInstallImmediatly(context, packageName, false);
                    }
                } else {
                    PluginGroupManager.PluginGroup group = PluginGroupManager.getPluginGroup(getAppContext(), packageName);
                    if (isPluginGroupExistRecord(group) && isPluginGroupEnable(group)) {
                        handleOpenFailedInstallDialog(context, packageName, args, HostTryState.TRY_WITH_SUCCESS);
                    }
                }
                // The time is stored even when neither branch started anything, so the next
                // attempt waits a full hour either way.
                recordInstallAfterHostExecuteSuccessTime(packageName);
            }
        }
    }

    /**
     * Shows at most one restart dialog per package; the name stays in sHasRestartDialogSet until
     * RestartDismissListener removes it. Empty names are ignored.
     */
    public static void doRestart(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (TargetActivatorProxy.class) {
                if (sHasRestartDialogSet.contains(packageName)) {
                    return;
                }
                sHasRestartDialogSet.add(packageName);
            }
            DialogInterface.OnClickListener confirmListener = new RestartConfirmListener(packageName);
            doRestartDialog(context, packageName, confirmListener, null);
        }
    }

    private static void doRestartDialog(Context context, String packageName,
                                        DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        String name = PluginCache.getInstance(packageName).getName(context);
        PluginActivityDialog.DialogBuilder builder = new PluginActivityDialog.DialogBuilder();
        builder.setTitle(TextUtils.isEmpty(name) ? "" : name);
        builder.setMessage(String.format(context.getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_need_restart_title")), TextUtils.isEmpty(name) ? "" : name));
        builder.setPositiveButton(ResourceUtils.getHostStringId("aps_center_plugin_restart"), confirmListener);
        builder.setPositiveTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
        builder.setNegativeButton(ResourceUtils.getHostStringId("aps_center_plugin_cancel"), cancelListener);
        builder.setOnDismissListener(new RestartDismissListener(packageName));
        builder.show(getAppContext());
    }


    /**
     * Queues a non-null caller callback for the next result and returns the package's shared
     * InstallResultCallback, creating it on first use. Returns null for an empty package name.
     */
    private static PluginInstallCallback getInstallCallback(String packageName,
            PluginInstallCallback callback, boolean showToastWhenInstall) {
        PluginInstallCallback installCallback = null;
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (TargetActivatorProxy.class) {
                if (callback != null) {
                    List<PluginInstallCallback> callbacks = null;
                    if (sInstallCallbackCache.containsKey(packageName)) {
                        callbacks = sInstallCallbackCache.get(packageName);
                    } else {
                        callbacks = new ArrayList<PluginInstallCallback>();
                        sInstallCallbackCache.put(packageName, callbacks);
                    }
                    callbacks.add(callback);
                }
                if (sInstallCallbackMap.containsKey(packageName)) {
                    installCallback = sInstallCallbackMap.get(packageName);
                } else {
                    installCallback = new InstallResultCallback(packageName, showToastWhenInstall);
                    // showToastWhenInstall is read only here, when the shared callback is first
                    // created.
                    sInstallCallbackMap.put(packageName, installCallback);
                }
            }
        }
        return installCallback;
    }

    /**
     * Lets the next install of this package show its start toast again.
     */
    static void clearInstallToast(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (TargetActivatorProxy.class) {
                if (sHasInstallToastSet.contains(packageName)) {
                    sHasInstallToastSet.remove(packageName);
                }
            }
        }
    }

    /**
     * Takes the queued list out under the lock and calls each callback outside it. Each queued
     * callback therefore gets one result, and a later request starts a new list.
     */
    static void notifyCallbackResult(String packageName, int resultCode, String extraInfo) {
        if (!TextUtils.isEmpty(packageName)) {
            List<PluginInstallCallback> callbacks = null;
            synchronized (TargetActivatorProxy.class) {
                if (sInstallCallbackCache.containsKey(packageName)) {
                    callbacks = sInstallCallbackCache.remove(packageName);
                }
            }
            if (callbacks != null) {
                for (PluginInstallCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onResult(packageName, resultCode, extraInfo);
                    }
                }
            }
        }
    }

    /**
     * Maps an install result to toast text. resultCode 1 gives the success text, or the
     * already-installed text with extraCode 201. resultCode 2 picks a text by extraCode 103, 101,
     * 102 or 104, else the generic failure text. Any other resultCode returns null, so no toast is
     * shown. For example, resultCode 2 with extraCode 101 formats the net-exception string with
     * the plugin name.
     */
    static String getFormatTextForInstallCallback(String name, int resultCode, int extraCode) {
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "getFormatTextForInstallCallback: name=" + name + "; resultCode=" + resultCode
                        + "; extraCode=" + extraCode);
        }
        name = TextUtils.isEmpty(name) ? "" : name;
        String content = null;
        if (resultCode == 1) {
            if (extraCode == 201) {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_has_installed_title")), name);
            } else {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_success_title")), name);
            }
        } else if (resultCode == 2) {
            if (extraCode == 103) {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_disabled_title")), name);
            } else if (extraCode == 101) {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_net_exception_title")), name);
            } else if (extraCode == 102) {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_no_data_title")), name);
            } else if (extraCode == 104) {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_version_error_title")), name);
            } else {
                content = String.format(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_notification_install_failed_title")), name);
            }
        }
        return content;
    }

    static Context getAppContext() {
        return PluginManager.getAppContext();
    }

    /**
     * Shared per-package install listener created by getInstallCallback. It turns each result into
     * an optional toast, a restart prompt on resultCode 3, and delivery to the queued caller
     * callbacks.
     */
    static class InstallResultCallback implements PluginInstallCallback {

        private final String packageName;
        private final boolean showResultToast;

        InstallResultCallback(String packageName, boolean showResultToast) {
            super();
            this.packageName = packageName;
            this.showResultToast = showResultToast;
        }

        @Override
        public void onResult(String resultPackageName, int resultCode, String extra) {
            if (BaseConfiger.isDebug()) {
                Log.d(TAG, "getInstallCallback: resultPackageName=" + resultPackageName
                                + "; resultCode=" + resultCode + "; extraInfo=" + extra);
            }
            // A success report for a different package is ignored; other result codes are handled
            // even when the package differs.
            if (resultCode == 1 && !TextUtils.equals(packageName, resultPackageName)) {
                return;
            }
            String name = PluginCache.getInstance(packageName).getName(getAppContext());
            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            // When ExtraInfo.parse returns null, -1 is used as the status code, so resultCode 2
            // gets the generic failure text.
            PluginInstallCallback.ExtraInfo extraObj = PluginInstallCallback.ExtraInfo.parse(extra);
            String content = getFormatTextForInstallCallback(name, resultCode,
                    extraObj != null ? extraObj.statusCode : -1);
            if (!TextUtils.isEmpty(content) && showResultToast) {
                CommonUtils.showToast(content, Toast.LENGTH_LONG);
            }

            // resultCode 3 offers a restart; doRestart does nothing if a restart dialog for the
            // package is already up.
            if (resultCode == 3) {
                doRestart(getAppContext(), packageName);
            }
            // Queued callbacks are drained before the toast flag is cleared. A new install started
            // from inside a callback still finds the flag set, so no second start toast appears.
            notifyCallbackResult(packageName, resultCode, extra);
            clearInstallToast(getAppContext(), packageName);
        }
    }

    /**
     * Records whether the host callback was asked before a dialog was built. NO_TRY lets fallbacks
     * and cancel buttons turn to the host; the other two states do not. TRY_WITH_SUCCESS also
     * marks background prompts that follow a host success.
     */
    static enum HostTryState {
        NO_TRY, TRY_WITH_SUCCESS, TRY_WITH_FAILED,
    }

    /**
     * Confirm button for doInstall's dialog. The value stored as delay is the version passed to
     * doInstall, and it is handed on to doInstallImmediatly.
     */
    static class InstallConfirmListener implements DialogInterface.OnClickListener {
        private final String packageName;
        private final long delay;
        private final PluginInstallCallback callback;

        InstallConfirmListener(String packageName, long delay, PluginInstallCallback callback) {
            this.packageName = packageName;
            this.delay = delay;
            this.callback = callback;
        }

        public void onClick(DialogInterface dialog, int which) {
            if (!CommonUtils.isNetworkConnected(getAppContext())) {
                CommonUtils.showToast(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_install_net_error")), Toast.LENGTH_LONG);
            } else {
                doInstallImmediatly(getAppContext(), packageName, delay, callback, true);
            }
        }
    }

    static class RestartConfirmListener implements DialogInterface.OnClickListener {
        private final String packageName;

        RestartConfirmListener(String packageName) {
            this.packageName = packageName;
        }

        public void onClick(DialogInterface dialog, int which) {
            RestartHelper.restartApp(packageName);
        }
    }

    static class RestartDismissListener implements DialogInterface.OnDismissListener {
        private final String packageName;

        RestartDismissListener(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Frees the package so a later result can show a new restart dialog.
         */
        public void onDismiss(DialogInterface dialog) {
            synchronized (TargetActivatorProxy.class) {
                if (sHasRestartDialogSet.contains(packageName)) {
                    sHasRestartDialogSet.remove(packageName);
                }
            }
        }
    }

    static class InstallDismissListener implements DialogInterface.OnDismissListener {
        private final String packageName;

        InstallDismissListener(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Frees the package so doInstallDialog can show a new install dialog.
         */
        public void onDismiss(DialogInterface dialog) {
            synchronized (TargetActivatorProxy.class) {
                if (sHasShowDialogSet.contains(packageName)) {
                    sHasShowDialogSet.remove(packageName);
                }
            }
        }
    }

    /**
     * Confirm button of the install dialog from handleOpenFailedInstallDialog. It installs with a
     * toast only when a network is present, and shows the network-error toast otherwise.
     */
    static class InstallRetryListener implements DialogInterface.OnClickListener {

        private final String packageName;

        InstallRetryListener(String packageName) {
            this.packageName = packageName;
        }

        public void onClick(DialogInterface dialog, int which) {
            if (!CommonUtils.isNetworkConnected(getAppContext())) {
                CommonUtils.showToast(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_install_net_error")), Toast.LENGTH_LONG);
            } else {
                handleOpenFailedInstallImmediatly(getAppContext(), packageName, true);
            }
        }
    }

    static class InstallDialogListener implements DialogInterface.OnClickListener {
        private final HostTryState tryState;
        private final Object[] extraArgs;
        private final String packageName;

        InstallDialogListener(HostTryState tryState, Object[] extraArgs, String packageName) {
            this.tryState = tryState;
            this.extraArgs = extraArgs;
            this.packageName = packageName;
        }

        /**
         * Cancel button. With NO_TRY and non-null args, the open is handed to the host. With
         * TRY_WITH_SUCCESS, the cancel is remembered so later background prompts for the package
         * are skipped. TRY_WITH_FAILED does nothing.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (BaseConfiger.isDebug()) {
                Log.d(TAG, "handleOpenFailedInstallDialog onClick(DialogInterface, int)");
            }
            if (tryState == HostTryState.NO_TRY) {
                if (BaseConfiger.isDebug()) {
                    Log.d(TAG, "HostTryState:NO_TRY");
                }
                if (extraArgs != null) {
                    handleOpenFailedInHost(getAppContext(), packageName, extraArgs);
                }
            } else if (tryState == HostTryState.TRY_WITH_SUCCESS) {
                if (BaseConfiger.isDebug()) {
                    Log.d(TAG, "HostTryState:TRY_WITH_SUCCESS");
                }
                synchronized (TargetActivatorProxy.class) {
                    sHasCancelDialogSet.add(packageName);
                }
            }
        }
    }

    /**
     * Builds an instance of className from the plugin class loader through its public constructor
     * matching paramTypes, called with ctorArgs.
     */
    static class ClassLoaderCallback implements INewGetClassLoaderCallback {
        final String className;
        final Class[] paramTypes;
        final Object[] ctorArgs;
        final InstanceCallback instanceCallback;

        ClassLoaderCallback(String className, Class[] paramTypes, Object[] ctorArgs,
                InstanceCallback instanceCallback) {
            this.className = className;
            this.paramTypes = paramTypes;
            this.ctorArgs = ctorArgs;
            this.instanceCallback = instanceCallback;
        }

        public void onGetClassLoaderCallback(int retCode, ClassLoader loader) {
            // A non-zero retCode ends silently. Any reflection or constructor failure is caught
            // and printed only in debug builds, and the InstanceCallback is then not called.
            if (retCode == 0) {
                try {
                    Class c = loader.loadClass(className);
                    Constructor con = c.getConstructor(paramTypes);
                    Object object = con.newInstance(ctorArgs);
                    if (instanceCallback != null) {
                        instanceCallback.onInstanceReady(object, paramTypes, ctorArgs);
                    }
                } catch (Exception e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static class DisableCancelListener implements DialogInterface.OnClickListener {
        private final Object[] extraArgs;
        private final HostTryState tryState;

        private final String packageName;

        DisableCancelListener(Object[] extraArgs, HostTryState tryState, String packageName) {
            this.extraArgs = extraArgs;
            this.tryState = tryState;
            this.packageName = packageName;
        }

        /**
         * Cancel of the disable dialog; hands the open to the host only when the host was not
         * tried before and args were given.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (extraArgs != null && tryState == HostTryState.NO_TRY) {
                handleOpenFailedInHost(getAppContext(), packageName, extraArgs);
            }
        }
    }

    /**
     * Confirm of the force-update dialog. It installs with a toast, or shows the network-error
     * toast instead when there is no network.
     */
    static class ForceUpdateListener implements DialogInterface.OnClickListener {
        private final String packageName;

        ForceUpdateListener(String packageName) {
            this.packageName = packageName;
        }

        public void onClick(DialogInterface dialog, int which) {
            if (!CommonUtils.isNetworkConnected(getAppContext())) {
                CommonUtils.showToast(getAppContext().getString(ResourceUtils.getHostStringId("aps_center_plugin_install_net_error")), Toast.LENGTH_LONG);
            } else {
                handleOpenFailedInstallImmediatly(getAppContext(), packageName, true);
            }
        }
    }

   static class ForceUpdateCancelListener implements DialogInterface.OnClickListener {
        private final Object[] extraArgs;
        private final HostTryState tryState;
        private final String packageName;

        ForceUpdateCancelListener(Object[] extraArgs, HostTryState isRetried, String packageName) {
            this.extraArgs = extraArgs;
            this.tryState = isRetried;
            this.packageName = packageName;
        }

        /**
         * Mirrors DisableCancelListener for the force-update dialog: the host gets the open only
         * for NO_TRY with non-null args.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (extraArgs != null && tryState == HostTryState.NO_TRY) {
                handleOpenFailedInHost(getAppContext(), packageName, extraArgs);
            }
        }
    }
}
