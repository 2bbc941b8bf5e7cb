/*
 * Launches another installed app by package name. launchPackage resolves the package's launcher
 * activity with PackageManager, starts the first match in a new task, and can show a toast on
 * failure. openApp wraps it for callers that want the outcome through a ResultCallback. One shared
 * instance comes from a holder class loaded on first use; the public constructor takes a
 * LauncherMarker argument that it ignores.
 */
package com.baidu.browser.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.strings.StringResources;
import com.baidu.searchbox.feed.ad.util.ResultCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.List;

public class AppLauncher {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public BaseDialog dialog;

    /**
     * Lets SingletonHolder build the instance; the marker is not used, so null is accepted.
     */
    public AppLauncher(LauncherMarker marker) {
        this();
    }

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7049, null);
            if (result != null) {
                return (AppLauncher) result.objValue;
            }
        }
        // The holder class is initialized on the first call, so class loading creates the instance
        // lazily and only once.
        return SingletonHolder.get();
    }

    public boolean isDialogShowing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7050, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False when no dialog has been assigned, as well as when one exists but is not showing.
        if (this.dialog == null || !this.dialog.isShowing()) {
            return false;
        }
        return true;
    }

    public void openApp(Context context, String title, String packageName, boolean pastTense, ResultCallback launchResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = context;
            args[1] = title;
            args[2] = packageName;
            args[3] = pastTense;
            args[4] = launchResult;
            if (interceptable.invokeCommon(7047, this, args) != null) {
                return;
            }
        }
        // Nothing happens without a callback. With pastTense true the app is launched and the
        // callback gets the launch result; with false the callback gets true and no launch is
        // attempted.
        if (launchResult != null) {
            if (pastTense) {
                launchResult.onResult(launchSilently(context, packageName));
            } else {
                launchResult.onResult(true);
            }
        }
    }

    private boolean launchSilently(Context context, String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7046, this, context, packageName);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Silent means no toast on failure.
        return launchPackage(context, packageName, false);
    }

    public static boolean launchPackage(Context context, String packageName, boolean showToast) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(7048, null, new Object[]{context, packageName, showToast});
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean flag = false;
        // An empty or null package name, or a null context, returns false with no toast, even when
        // showToast is true.
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        Intent localIntent = new Intent("android.intent.action.MAIN", null);
        localIntent.addCategory("android.intent.category.LAUNCHER");
        localIntent.setPackage(packageName);
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> appList = manager.queryIntentActivities(localIntent, 0);
        // Only the first resolved launcher activity is used; for a package with several, the rest
        // are ignored.
        if (appList != null && appList.size() > 0) {
            Iterator iterator = appList.iterator();
            if (iterator.hasNext()) {
                ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
                if (resolveinfo != null) {
                    String className = resolveinfo.activityInfo.name;
                    // A fresh explicit intent names the resolved component, so the start goes to
                    // exactly that activity.
                    localIntent = new Intent("android.intent.action.MAIN");
                    localIntent.addCategory("android.intent.category.LAUNCHER");
                    localIntent.setComponent(new ComponentName(packageName, className));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
                    // activity from a context that is not an Activity.
                    localIntent.setFlags(268435456);
                    // flag is set before startActivity and reset only on
                    // ActivityNotFoundException; any other exception propagates to the caller.
                    flag = true;
                    try {
                        context.startActivity(localIntent);
                    } catch (ActivityNotFoundException e) {
                        flag = false;
                    }
                }
            }
        }
        // Toasts only when the launch failed and showToast is true, e.g. a package with no
        // launcher activity and showToast true.
        if (!(flag || !showToast)) {
            ToastBuilder.makeText(context, context.getResources().getText(StringResources.StringIds.app_can_not_open_toast).toString()).show();
        }
        return flag;
    }

    private static class SingletonHolder {
        public static Interceptable $ic;
        /**
         * Created when SingletonHolder is first loaded, with null as the unused marker.
         */
        public static final AppLauncher INSTANCE = new AppLauncher(null);

        public static AppLauncher get() {
            return INSTANCE;
        }
    }
}
