/*
 * Stores the update download id and APK version code in UpdatePreferences and launches the system
 * package installer for a downloaded APK. The installer name it passes by default,
 * "searchbox/update", is the same value isInstalledByUpdate compares against. It can also rebuild
 * a full APK from the current one plus a GDiff patch.
 */
package com.baidu.searchbox.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.ops.lc.patchupdate.GDiffPatcher;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public final class UpdateInstaller {
    private static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);

    /**
     * Returns -1 when no id has been stored, so callers can tell "no download yet" apart from a
     * real id.
     */
    public static long getDownloadId(Context context) {
        return UpdatePreferences.getInstance().getLong("client_update_download_id", -1);
    }

    /**
     * Like the download id, -1 means no version code has been saved.
     */
    public static int getApkVersionCode(Context context) {
        return UpdatePreferences.getInstance().getInt("client_update_apk_vcode", -1);
    }

    public static void setDownloadId(Context context, long downloadId) {
        UpdatePreferences.getInstance().putLong("client_update_download_id", downloadId);
    }

    public static void setApkVersionCode(Context context, int versionCode) {
        UpdatePreferences.getInstance().putInt("client_update_apk_vcode", versionCode);
    }

    public static boolean isSdcardWritable() {
        return Utility.isExternalStorageWriteable();
    }

    public static boolean isInstalledByUpdate(Context context) {
        return TextUtils.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()), "searchbox/update");
    }

    public static void installApk(Context context, String path) {
        installApkFile(context, path, "searchbox/update");
    }

    public static void installApkFile(Context context, String path, String installerPackage) {
        // Storage is checked before the path, and a null path with writable storage does nothing
        // at all, with no toast.
        if (!isSdcardWritable()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.download_sdcard_busy_dlg_title).show();
        } else if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // setFlags replaces any existing flags, so this value is the intent's only flag
                // set.
                intent.setFlags(268435456);
                if (installerPackage != null) {
                    intent.putExtra("android.intent.extra.INSTALLER_PACKAGE_NAME", installerPackage);
                }
                // Called only once the file is known to exist, right before the installer is
                // launched.
                SilentUpgradeHandler.beforeInstall();
                // Runs before startActivity, so any change it makes to the intent is in place when
                // the activity starts.
                Utility.processFileUriIntent(context, file, intent);
                context.startActivity(intent);
                return;
            }
            // Reached only when the path is non-null but the file does not exist.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.install_no_file_found).show();
        }
    }

    /**
     * True only when all three files are non-null and patching finishes without an exception. Any
     * exception yields false and is printed only in debug builds.
     */
    public static boolean applyPatch(File currentApk, File diff, File output) {
        if (!(currentApk == null || diff == null || output == null)) {
            GDiffPatcher gDiffPatcher = new GDiffPatcher();
            try {
                gDiffPatcher.patch(currentApk, diff, output);
                return true;
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
