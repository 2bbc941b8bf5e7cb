package com.baidu.searchbox.util;

import android.app.Activity;
import android.content.Context;

/**
 * The browser's save-to-cloud: the user must be signed in, then the cloud disk app saves the URL.
 */
public final class CloudSaveHelper {
    /** Told whether saving may go on (the user is signed in). */
    public interface PermissionCallback {
        void onPermissionResult(boolean opened);
    }

    /** Told whether the user is signed in for the save. */
    public interface SaveResultListener {
        void onSaveResult(boolean isLogin);
    }

    private CloudSaveHelper() {
    }

    public static void ensureLogin(Context context, SaveResultListener listener) {
        if (listener != null) {
            listener.onSaveResult(LoginStateHelper.isLoggedIn());
        }
    }

    public static boolean saveFile(Context context, String url, int type) {
        return CloudDiskUtils.saveFile(context, url, type, false);
    }

    public static boolean saveToCloud(Activity activity, String url, int type, boolean showToast) {
        return CloudDiskUtils.saveFile(activity, url, type, showToast);
    }
}
