package com.baidu.android.common.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.common.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The runtime permissions that the app cannot start without (Android 6 on): of the phone state
 * and storage permissions, those that the manifest asks for. The main screen asks for them and
 * goes on with its start-up once they are all granted.
 */
public final class PermissionUtils {
    public static final int REQUEST_CODE_OBLIGATORY = 0x2001;
    private static final String[] OBLIGATORY = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private static PermissionCallback sCallback;
    private static Bundle sBundle;

    private PermissionUtils() {
    }

    private static List<String> getObligatoryPermissions(Activity activity) {
        List<String> result = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                List<String> requested = Arrays.asList(info.requestedPermissions);
                for (String permission : OBLIGATORY) {
                    if (requested.contains(permission)) {
                        result.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return result;
    }

    private static List<String> getMissing(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : getObligatoryPermissions(activity)) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static boolean hasObligatoryPermissions(Activity activity) {
        return getMissing(activity).isEmpty();
    }

    /** Asks for the obligatory permissions that are not granted yet. */
    public static void requestObligatoryPermissions(Activity activity) {
        List<String> missing = getMissing(activity);
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_OBLIGATORY);
        }
    }

    /**
     * Asks for them and tells the callback with the bundle once all are granted (at once when
     * they already are).
     */
    public static void requestObligatoryPermissions(Activity activity, PermissionCallback callback, Bundle bundle) {
        if (hasObligatoryPermissions(activity)) {
            callback.onPermissionsChecked(bundle);
            return;
        }
        sCallback = callback;
        sBundle = bundle;
        requestObligatoryPermissions(activity);
    }

    /** Handles the answer to the obligatory request; false for another request. */
    public static boolean handleRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_OBLIGATORY) {
            return false;
        }
        if (hasObligatoryPermissions(activity) && sCallback != null) {
            PermissionCallback callback = sCallback;
            Bundle bundle = sBundle;
            sCallback = null;
            sBundle = null;
            callback.onPermissionsChecked(bundle);
        }
        return true;
    }

    /** Drops the waiting callback of a screen that goes away. */
    public static void releaseCallback(Activity activity) {
        sCallback = null;
        sBundle = null;
    }
}
