package com.baidu.searchbox;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The work the start screen defers until it is shown: the launch tasks of this package, run one
 * after another on a thread of their own (a task that needs the main thread posts itself there).
 * It also measures the process memory at launch, for MemoryMonitorTask to report, and keeps the
 * login listener that LoginListenerTask registers.
 */
public class LaunchTaskManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "LaunchTaskManager";

    private final BoxAccountManager.AccountStatusChangedListener mLoginStatusListener =
            new LaunchLoginStatusListener(this);
    private String mMemorySource;
    private long mMemoryValue;

    public static String getMemorySource(LaunchTaskManager manager) {
        return manager.mMemorySource;
    }

    /** The process memory (PSS, in KB) measured at launch. */
    public static long getMemoryValue(LaunchTaskManager manager) {
        return manager.mMemoryValue;
    }

    public static BoxAccountManager.AccountStatusChangedListener getLoginStatusListener(LaunchTaskManager manager) {
        return manager.mLoginStatusListener;
    }

    /** The launch tasks in the order they run. */
    List<Runnable> buildTasks(Activity activity) {
        Context context = activity.getApplicationContext();
        List<Runnable> tasks = new ArrayList<>();
        tasks.add(new DeviceCapabilityInitTask(this));
        tasks.add(new StorageTask(this));
        tasks.add(new UrlProcessorPrepareTask(this, context));
        tasks.add(new SailorInitTask(this));
        tasks.add(new PluginInitTask(this));
        tasks.add(new SessionRestoreTask(this));
        tasks.add(new LoginListenerTask(this, context));
        tasks.add(new SapiInitUiTask(this));
        tasks.add(new SapiSyncCheckTask(this));
        tasks.add(new UserInfoTask(this));
        tasks.add(new PersonalCenterTask(this));
        tasks.add(new OrdersTask(this));
        tasks.add(new FavorSyncTask(this));
        tasks.add(new SearchInitTask(this));
        tasks.add(new CookieOpTask(this));
        tasks.add(new UiPostTask(this));
        tasks.add(new MainHandlerPostTask(this));
        tasks.add(new PluginListUpdateTask(this));
        tasks.add(new ApsFileListTask(this, context));
        tasks.add(new ImInitTask(this));
        tasks.add(new PushInitTask(this));
        tasks.add(new TalosInitTask(this));
        tasks.add(new WalletInitTask(this, context));
        tasks.add(new LockScreenUpdateTask(this));
        tasks.add(new AlarmTask(this, activity));
        final TtsStatusTask ttsStatusTask = new TtsStatusTask(this);
        tasks.add(new Runnable() {
            @Override
            public void run() {
                // The TTS state is read through the feed's dispatcher, which needs the main thread.
                Utility.runOnUiThread(ttsStatusTask);
            }
        });
        tasks.add(new XiaoduServiceTask(this));
        tasks.add(new ProcessMonitorTask(this, context));
        tasks.add(new MemoryMonitorTask(this));
        tasks.add(new AnrDetectTask(this));
        tasks.add(new UbcUploadTask(this));
        // Last: lets the background tasks that waited during launch run.
        tasks.add(new BzEnableTask(this));
        return tasks;
    }

    /**
     * Starts the launch tasks for the start screen. A task that fails is logged and the next one
     * runs.
     */
    public void execute(Activity activity) {
        final Context context = activity.getApplicationContext();
        mMemorySource = "pss";
        mMemoryValue = Debug.getPss();
        PassSapiHelper.registerOnSapiSilentShareListener(new SilentShareListener(this, context));
        final List<Runnable> tasks = buildTasks(activity);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : tasks) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.w(TAG, "launch task " + task.getClass().getSimpleName() + " failed", e);
                    }
                }
            }
        }, TAG);
        thread.start();
    }
}
