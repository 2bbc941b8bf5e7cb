package com.baidu.searchbox.util;

import android.app.AlertDialog;
import android.content.Context;

import com.baidu.searchbox.R;

/**
 * Saving a download or an image to the cloud disk: the user confirms, then the cloud disk app
 * saves it.
 */
public final class CloudSaveUtils {
    /** Told whether the file was handed on to be saved. */
    public interface Callback {
        void onResult(boolean isSaved);
    }

    /** Told whether the user confirmed the save. */
    public interface SaveConfirmCallback {
        void onSaveConfirmed(boolean confirmed);
    }

    private CloudSaveUtils() {
    }

    public static boolean saveFile(Context context, String url, String source) {
        return CloudDiskUtils.saveFile(context, url, 0, false);
    }

    public static boolean saveToYun(Context context, String url, int type) {
        return CloudDiskUtils.saveFile(context, url, type, false);
    }

    /** Asks the user to confirm the save. */
    public static void showSaveToYunDialog(Context context, SaveConfirmCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.save_to_netdisk_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onSaveConfirmed(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onSaveConfirmed(false))
                .show();
    }
}
