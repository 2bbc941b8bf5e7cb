/*
 * Decides, from version numbers stored in DefaultPrefs, whether the default shared-preferences
 * file still needs migration or key deletion, and starts those jobs. Migration runs synchronously
 * on the caller's thread and then records version 2, while deletion is handed to a background task
 * runner. Both checks treat a missing default preferences file as nothing to do and store the
 * target version at once, so later checks return false. The IfNeeded entry points act only in the
 * main process.
 */
package com.baidu.searchbox.util.spmigration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.android.common.util.APIUtils;
import com.baidu.disasterrecovery.DisasterRecoveryManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.searchbox.SearchboxApplication;
import com.baidu.searchbox.SplashScreenManager;
import com.baidu.searchbox.preference.DefaultPrefs;

import java.io.File;

public class SpMigrationUtils {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static void migrateSp(Context context, OnSpTaskFinishedListener callback) {
        try {
            SpMigrationRunner task = new SpMigrationRunner(context, callback);
            // Runs on the calling thread; nothing here schedules it elsewhere.
            task.run();
        } catch (Exception e) {
            // Failures are reported to the crash-recovery manager; debug builds rethrow, which
            // also skips recording the version below.
            DisasterRecoveryManager.getInstance(context).reportCrash(e);
            if (DEBUG) {
                throw new RuntimeException(e);
            }
        }
        // Reached after success or after a swallowed failure in release builds, so migration is
        // not retried on the next check.
        DefaultPrefs.getInstance().putInt("sp_mgted_ver", 2);
    }

    public static boolean needsMigrate(Context context) {
        boolean z = false;
        File dataDir = context.getFilesDir();
        // A null files directory yields false without touching the stored version.
        if (dataDir != null) {
            File dataDir2 = dataDir.getParentFile();
            File spFile = new File(dataDir2, "shared_prefs/" + context.getPackageName() + "_preferences.xml");
            // No default preferences file means there is nothing to migrate, so version 2 is
            // stored directly.
            if (!spFile.exists()) {
                DefaultPrefs.getInstance().putInt("sp_mgted_ver", 2);
            } else {
                int migratedVer = DefaultPrefs.getInstance().getInt("sp_mgted_ver", 0);
                // For example, a stored 1 or the default 0 returns true, while 2 or higher returns
                // false.
                if (migratedVer < 2) {
                    z = true;
                }
            }
        }
        return z;
    }

    public static boolean needsDelete(Context context) {
        boolean z = false;
        File dataDir = context.getFilesDir();
        File dataDir2 = dataDir.getParentFile();
        File spFile = new File(dataDir2, "shared_prefs/" + context.getPackageName() + "_preferences.xml");
        if (!spFile.exists()) {
            DefaultPrefs.getInstance().putInt("sp_del_ver", 1);
        } else {
            int mergedVer = DefaultPrefs.getInstance().getInt("sp_del_ver", 0);
            // Only a stored value below 1, such as the default 0, needs deletion; 1 marks it done.
            if (mergedVer < 1) {
                z = true;
            }
        }
        return z;
    }

    public static void deleteSpAsync(Context context, OnSpTaskFinishedListener callback) {
        BackgroundTaskRunner.execute(new SpDeleteRunnable(context, callback), "deleteSharedPrefs");
    }

    public static void deleteIfNeeded(Context context) {
        if (SearchboxApplication.isMainProcess() && needsDelete(context)) {
            deleteSpAsync(context, null);
        }
    }

    public static void migrateIfNeeded(Context context) {
        if (SearchboxApplication.isMainProcess() && needsMigrate(context)) {
            // When hasNougatMR1 is false, a splash is shown during the synchronous migration, and
            // the context must then implement SplashManagerProvider or this cast fails.
            if (!APIUtils.hasNougatMR1()) {
                ((SplashScreenManager.SplashManagerProvider) context).getSplashManager().showSplash();
            }
            migrateSp(context, null);
        }
    }

    public static SharedPreferences getSharedPrefs(Context context, String fileName) {
        // The name "default" maps to the app's default preferences file; any other name opens that
        // file in private mode.
        return "default".equals(fileName) ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
