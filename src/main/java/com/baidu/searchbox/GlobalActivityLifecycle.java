/*
 * Application-wide activity lifecycle hooks that run checks on each activity and manage work
 * around foreground and background transitions. A single instance is created lazily by
 * getInstance, which also registers it with the application, so no callbacks arrive before that
 * first call. On resume it runs, in order, page timing, a once-per-process density toast, update
 * checks, background-mode redirection, the special-build update check and statistics; pause
 * mirrors the statistics. Going to the foreground starts timing, schedules a delayed
 * CancelAlarmRunnable and resumes BdSailor. Going to the background stops timing, pauses BdSailor
 * and queues uploads, silent download, update-file cleanup and the clock alarm.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.NetCommonUtils;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.common.util.PermissionUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.mobstat.StatService;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.appframework.BaseLifecycleCallbacks;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.downloads.ui.DownloadedCategorySecActivity;
import com.baidu.searchbox.r.NoTraceManager;
import com.baidu.searchbox.shortcut.shortcutmanager.ShortcutManagerEntryActivity;
import com.baidu.searchbox.clickrank.StatisticPoster;
import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.searchbox.update.UpdateDialogActivity;
import com.baidu.searchbox.update.UpdateManager;
import com.baidu.searchbox.update.UpdatePackageReadyActivity;
import com.baidu.searchbox.util.ActivityUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.widget.ClockWidgetProvider;

public class GlobalActivityLifecycle extends BaseLifecycleCallbacks {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static boolean adBlockUpdated = false;
    /**
     * Created under the class lock; the second null check stops two threads that both saw null
     * from creating and registering two callback objects.
     */
    public static GlobalActivityLifecycle instance = null;
    /**
     * Process-wide flag, so the density warning toast appears at most once per process, on the
     * first resumed activity whose display density is too large.
     */
    public static boolean densityToastShown = false;

    private GlobalActivityLifecycle() {
    }

    public static GlobalActivityLifecycle getInstance() {
        if (instance == null) {
            synchronized (GlobalActivityLifecycle.class) {
                if (instance == null) {
                    instance = new GlobalActivityLifecycle();
                    // Registering inside the guarded block ties the registration to the single
                    // creation, so callbacks are not delivered twice.
                    AppRuntime.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        SpeedStats.getInstance().onBaseActivityCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // Checked on every start, so any screen opened without the obligatory permissions diverts
        // to PermissionActivity.
        checkPermissions(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        PageTiming.onActivityResumed();
        showDensityToast(activity);
        checkUpdate(activity);
        // redirectToMain may finish the activity, yet checkSpecialVersion and resumeStatistics
        // still run for it afterwards.
        redirectToMain(activity);
        checkSpecialVersion(activity);
        resumeStatistics(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        pauseStatistics(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    @Override
    public void onBackgroundToForeground(Activity activity) {
        super.onBackgroundToForeground(activity);
        PageTiming.startTiming();
        scheduleCancelAlarm();
        setSailorResumed(true);
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        super.onForegroundToBackground(activity);
        PageTiming.stopTiming();
        // The recorded statistics are uploaded when due first; after this, the delayed silent download, the update-file
        // cleanup and the clock alarm are started.
        StatisticPoster.getInstance(AppRuntime.getAppContext()).scheduleCheckSend();
        startSilentDownload();
        checkUpdateInBackground();
        scheduleClockAlarm();
        setSailorResumed(false);
    }

    private static void showDensityToast(Activity activity) {
        if (!densityToastShown && DisplayUtils.isDensityTooLarge(activity)) {
            ToastBuilder.makeText(AppRuntime.getAppContext(), R.string.androidn_density_user_toast).setDuration(3).show();
            densityToastShown = true;
        }
    }

    private static void checkPermissions(Activity activity) {
        // Only on Android 6.0 and above, where runtime permissions exist; earlier versions skip
        // the check entirely.
        if (APIUtils.hasMarshMallow() && !PermissionUtils.hasObligatoryPermissions(activity)) {
            // PermissionActivity is excluded so it does not relaunch itself; MainActivity and
            // ManageSpaceActivity are excluded to avoid a repeated check.
            if ((activity instanceof PermissionActivity) || (activity instanceof MainActivity) || (activity instanceof ManageSpaceActivity)) {
                if (DEBUG) {
                    Log.i("GlobalActivityLifecycle", "In MainActivity/PermissionActivity/ManageSpaceActivity, avoiding repetition Permissions check");
                }
            } else {
                // The result comes back to this activity under request code 999.
                activity.startActivityForResult(new Intent(activity, PermissionActivity.class), 999);
            }
        }
    }

    private void checkUpdate(Activity activity) {
        // Skipped only when a MainActivity is showing its home page; every other activity,
        // including MainActivity on another page, goes on to the filters below.
        if (!(activity instanceof MainActivity) || !((MainActivity) activity).isHomeShowing()) {
            // Update screens and ManageSpaceActivity are excluded, so resuming an update dialog
            // does not start another check.
            if ((activity instanceof ManageSpaceActivity) || (activity instanceof UpdateDialogActivity) || (activity instanceof UpdatePackageReadyActivity)) {
                if (DEBUG) {
                    Log.d("GlobalActivityLifecycle", "Some special Activity do not call doUpdateCheck().");
                }
            } else if (!NoTraceManager.isInWhitelist(activity, "update_modal")) {
                Context appContext = AppRuntime.getAppContext();
                // Uses the application context rather than the activity, with null as the second
                // argument.
                UpdateChecker.getInstance(appContext).checkUpdate(appContext, null);
            }
        } else if (DEBUG) {
            Log.d("GlobalActivityLifecycle", "MainActivity created and current fragment is Home.");
        }
    }

    private void redirectToMain(Activity activity) {
        // Only in background mode, and only for these four screens: each is replaced by
        // MainActivity and finished, so back does not return to it.
        if (NetCommonUtils.isBackgroundMode(activity) && ((activity instanceof SearchActivity) || (activity instanceof DownloadedCategorySecActivity) || (activity instanceof OpenDingWidgetRefreshActivity) || (activity instanceof ShortcutManagerEntryActivity))) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void checkSpecialVersion(Activity activity) {
        // isDaily always returns false, so only the weekly and preview package names trigger this
        // check, and then on every resume.
        if (isSpecialVersion()) {
            UpdateManager.getInstance(AppRuntime.getAppContext()).checkUpdate(activity, null);
        }
    }

    private void resumeStatistics(Activity activity) {
        if (activity instanceof BaseActivity) {
            if (AppContextHolder.isMainProcess()) {
                // In the main process StatService is also skipped in background mode; other
                // processes only need statistics to be enabled, and activities that are not
                // BaseActivity never reach StatService.
                if (!NetCommonUtils.isBackgroundMode(activity) && SearchBoxInitHelper.getInstance(activity).isStatEnabled()) {
                    StatService.onResume(activity);
                }
            } else if (SearchBoxInitHelper.getInstance(activity).isStatEnabled()) {
                StatService.onResume(activity);
            }
        }
        if (AppContextHolder.isMainProcess()) {
            // Runs on every resume in the main process, whatever the activity type.
            MAPackageManager.getInstance(AppContextHolder.getAppContext()).clearInvalidInstallAction();
        }
    }

    private void pauseStatistics(Activity activity) {
        Context context = AppRuntime.getAppContext();
        // Unlike resume, the background-mode and enabled checks use the application context and
        // apply the same way in every process.
        if ((activity instanceof BaseActivity) && !NetCommonUtils.isBackgroundMode(context) && SearchBoxInitHelper.getInstance(context).isStatEnabled()) {
            StatService.onPause(activity);
        }
        // Called for every paused activity, whether or not statistics were recorded.
        ActivityUtils.onPaused(activity);
    }

    private void checkUpdateInBackground() {
        if (AppContextHolder.isMainProcess()) {
            // Cleanup is posted to the background runner and happens only in the main process.
            BackgroundTaskRunner.post(new UpdateFilesCleanupRunnable(this), "setFirstIn");
        }
    }

    private void scheduleClockAlarm() {
        Context context = AppRuntime.getAppContext();
        // Schedules only when at least one ClockWidgetProvider widget instance exists.
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class)).length > 0) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            Intent startIntent = new Intent("com.baidu.searchbox.action.START_ALARM");
            startIntent.setPackage(context.getPackageName());
            // Sends the START_ALARM broadcast to this package one second from now, using
            // wall-clock time (type 1, RTC), which does not wake the device.
            alarmManager.set(1, System.currentTimeMillis() + 1000, PendingIntent.getBroadcast(context, 0, startIntent, 0));
        }
    }

    private void scheduleCancelAlarm() {
        // CancelAlarmRunnable runs on the main handler 5000 ms after the app comes to the
        // foreground.
        AppContextHolder.getMainHandler().postDelayed(new CancelAlarmRunnable(this, AppRuntime.getAppContext()), 5000);
    }

    private void setSailorResumed(boolean resumed) {
        // BdSailor is resumed and paused only from the main process; other processes leave it
        // untouched.
        if (AppContextHolder.isMainProcess()) {
            if (resumed) {
                BdSailor.getInstance().resume();
            } else {
                BdSailor.getInstance().pause();
            }
        }
    }

    private static boolean isSpecialVersion() {
        return isWeekly() || isDaily() || isPreview();
    }

    private static boolean isWeekly() {
        return TextUtils.equals(AppContextHolder.getPackageName(), "com.baidu.searchbox.weekly");
    }

    private static boolean isDaily() {
        return false;
    }

    private static boolean isPreview() {
        return TextUtils.equals(AppContextHolder.getPackageName(), "com.baidu.searchbox.preview");
    }

    private void startSilentDownload() {
        // SilentDownloadRunnable is posted to the UI thread with a 3000 ms delay after the app
        // goes to the background.
        Utility.runOnUiThread(new SilentDownloadRunnable(this), 3000);
    }
}
