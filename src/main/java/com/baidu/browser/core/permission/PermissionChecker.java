package com.baidu.browser.core.permission;

import android.Manifest;
import android.content.Context;

/**
 * Checks whether the app holds the runtime permissions that the voice features need.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Whether the microphone may be used. */
    public static boolean hasMicPermission(Context context) {
        return hasRecordAudioPermission(context);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return com.baidu.permission.check.PermissionChecker.hasPermission(context,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Whether the permissions for voice interaction are held: recording audio. */
    public static boolean hasPermission(Context context) {
        return hasRecordAudioPermission(context);
    }
}
