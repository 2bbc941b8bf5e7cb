/*
 * Keeps resource-update state in two preference values: a boolean need-update flag and an int
 * status, which these setters write as 0 on reset, 1 when downloading, 2 on failure and 3 on
 * success. isUpdateFailed tests only for status 2. resetUpdateRecord both clears the status and
 * marks an update as needed. With a null context, each setter writes nothing and each check
 * returns false.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;

public class UpdateInterfaceUtils {

    /**
     * 是否需要更新
     */
    public static boolean isNeedUpdateRes(Context context) {
        boolean needUpdate = false;
        if (context != null) {
            // An absent key reads as false, so no update is needed until setNeedUpdateRes or
            // resetUpdateRecord runs.
            needUpdate = SharedPreferenceUtil.getDataFromSharedPreference(context, "mms_need_update_res", false);
            AppLogger.v("UpdateInterfaceUtils", "needUpdate = " + needUpdate);
        }
        return needUpdate;
    }

    /**
     * 是否更新失败
     */
    public static boolean isUpdateFailed(Context context) {
        boolean failed = false;
        if (context != null) {
            int status = SharedPreferenceUtil.getDataFromSharedPreference(context, "mms_update_status", 0);
            // Only status 2 counts as failed; 0, 1 and 3 all give false.
            failed = status == 2;
            AppLogger.v("UpdateInterfaceUtils", "isUpdateFail = " + failed);
        }
        return failed;
    }

    /**
     * 设置当前更新状态为，更新失败
     */
    public static void setUpdateFail(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "setUpdateFail");

        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_update_status", 2);
        }

    }

    /**
     * 设置当前更新状态为，更新成功
     */
    public static void setUpdateSucceeded(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "setUpdateSucc");
        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_update_status", 3);
        }

    }

    /**
     * 设置当前更新状态为，正在下载
     */
    public static void setUpdateDownloading(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "setUpdateDownloading");

        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_update_status", 1);
        }

    }

    /**
     * 标记需要更新资源
     */
    public static void setNeedUpdateRes(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "setNeedUpdateRes");

        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_need_update_res", true);
        }

    }

    /**
     * 标记不需要更新资源
     */
    public static void setDoNotNeedUpdateRes(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "setDoNotNeedUpdateRes");

        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_need_update_res", false);
        }
    }

    /**
     * 重置更新记录：资源需要更新，状态清零
     */
    public static void resetUpdateRecord(Context context) {
        AppLogger.v("UpdateInterfaceUtils", "resetUpdateRecord");

        if (context != null) {
            // Both writes are needed: afterwards isUpdateFailed gives false and isNeedUpdateRes
            // gives true.
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_update_status", 0);
            SharedPreferenceUtil.saveDataToSharedPreference(context, "mms_need_update_res", true);
        }
    }
}
