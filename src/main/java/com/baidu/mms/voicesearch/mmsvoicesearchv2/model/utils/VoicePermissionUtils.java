/*
 * Both permission checkers follow one path. The $ic interceptor may answer first. Then the SDK
 * level from isMarshmallowOrLater decides whether checkSelfPermission is consulted at all. The
 * boolean result is logged and mapped to the int codes.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 权限工具类
 */

public class VoicePermissionUtils {

    // 热修复拦截器，由运行时注入
    public static Interceptable $ic;

    /**
     * 判断麦克风权限
     * 返回0:没有权限 返回1:有权限 返回-1:旧版不需要检查
     */
    public static int checkRecordAudioPermission(Context context) {

        // A non-null result from the $ic interceptor replaces the whole computation below, and its
        // intValue is returned as is.
        InterceptResult invokeCommon = $ic != null ? $ic.invokeL(28209, null, context) : null;
        if (invokeCommon != null) {
            return invokeCommon.intValue;
        }

        int result = -1;
        // A null context also yields -1, so -1 means "not checked" rather than "granted"; on API
        // 23 or later, -1 comes only from a null context.
        if (context != null && isMarshmallowOrLater()) {
            boolean permission = false;
            //android 6.0 以上， 判断系统录音权限
            permission = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            AppLogger.i("ToolsUtils", "andoir M 以上系统是否有麦克风权限 = " + permission);
            if (permission) {
                result = 1;
            } else {
                result = 0;
            }
        } else {
            //旧版本不需要检查
            result = -1;
        }
        return result;
    }


    /**
     * True on API level 23 (M) and above, where audio and storage permissions are granted at
     * runtime and must be checked.
     */
    public static boolean isMarshmallowOrLater() {

        InterceptResult invokeCommon = $ic != null ? $ic.invokeV(28210, null) : null;
        if (invokeCommon != null) { return invokeCommon.booleanValue; }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * 判断读取文件的权限是否开启
     *
     * @return 返回0:没有权限 返回1:有权限 返回-1:旧版不需要检查
     */
    public static int checkStoragePermission(Context context) {

        InterceptResult invokeCommon = $ic != null ? $ic.invokeL(28211, null, context) : null;
        if (invokeCommon != null) {
            return invokeCommon.intValue;
        }

        int result = -1;
        // Same decision as the microphone check, applied to READ_EXTERNAL_STORAGE; for example,
        // API 22 with any context gives -1.
        if (context != null && isMarshmallowOrLater()) {
            boolean permission = false;
            //android 6.0 以上，判断系统文件读取权限
            permission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            AppLogger.i("ToolsUtils", "andoir M 以上系统是否有文件读取权限 = " + permission);
            if (permission) {
                result = 1;
            } else {
                result = 0;
            }
        } else {
            //旧版本不需要检查
            result = -1;
        }
        return result;
    }
}
