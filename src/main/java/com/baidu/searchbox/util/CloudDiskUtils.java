package com.baidu.searchbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Saving to the cloud disk, which its own app does: whether that app is installed, and handing
 * it a file's URL to save.
 */
public final class CloudDiskUtils {
    /** The cloud disk app's package. */
    public static final String NETDISK_PACKAGE = "com.baidu.netdisk";

    /** Told whether the cloud disk app is installed. */
    public interface InstallCallback {
        void onResult(boolean isInstall);
    }

    private CloudDiskUtils() {
    }

    public static boolean isInstalled(Context context) {
        return Utility.getPacakgeInfo(context, NETDISK_PACKAGE) != null;
    }

    public static void checkInstalled(Activity activity, InstallCallback callback) {
        if (callback != null) {
            callback.onResult(activity != null && isInstalled(activity));
        }
    }

    /**
     * Hands the URL to the cloud disk app to save; false when it is not installed or takes no
     * such intent. type tells the app the kind of file (0 page, 1 image).
     */
    public static boolean saveFile(Context context, String url, int type, boolean showToast) {
        if (context == null || url == null || !isInstalled(context)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(NETDISK_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra("type", type);
        return Utility.startActivitySafely(context, intent);
    }
}
