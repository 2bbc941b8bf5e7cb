/*
 * Reads and writes feature switches and sampling flags kept in preferences. Most switches are ints
 * where 1 means on, and an absent key reads as 1, so those features start enabled; the
 * timeout-retry switches instead default to 0, meaning off. isModuleEnabled and isEntryTypeEnabled
 * map a module name or entry type to the matching key. The stored wake-up switch is overridden by
 * isWakeUpEnabled. Chunk sampling is written by saveChunkHitted and read by isChunkHitted through
 * VoicePreferences rather than SharedPreferenceUtil.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;

import java.util.ArrayList;
import java.util.List;

public class TakeSampleUtil {

    /**
     * 回存命中的chunk 策略号
     */
    public final static void saveChunkHitted(Context context, List<Integer> sidList) {

        // A null context or a null or empty list leaves the stored chunk flag as it was.
        if (context == null || sidList == null || sidList.size() == 0) {
            return;
        }

        // Only the presence of id 7601 decides the flag, and every non-empty list overwrites it
        // with true or false.
        if (sidList.contains(7601)) {
            AppLogger.i("TakeSampleUtil", "saveSidsHitted--> chunk is hitted");
            VoicePreferences.getInstance(context).putBoolean("KEY_TAKE_SAMPLE_USE_CHUNK", true);
        } else {
            AppLogger.i("TakeSampleUtil", "saveSidsHitted--> chunk is not hitted");
            VoicePreferences.getInstance(context).putBoolean("KEY_TAKE_SAMPLE_USE_CHUNK", false);
        }
    }

    public static void setWakeupSwitch(boolean isOn) {
        Context context = VoiceSearchManager.getApplicationContext();

        // When wake-up is disabled the stored switch is forced to false whatever isOn is;
        // otherwise isOn is saved.
        if (context != null && !isWakeUpEnabled(context)) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "vocie_wakeup_switch", false);
        } else {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "vocie_wakeup_switch", isOn);
        }

    }

    public static boolean isWakeupSwitchOn() {
        boolean flag = false;
        Context context = VoiceSearchManager.getApplicationContext();

        // When wake-up is disabled this also writes false and returns false without reading;
        // otherwise it reads the stored switch, which defaults to false.
        if (context != null && !isWakeUpEnabled(context)) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "vocie_wakeup_switch", false);
        } else {
            flag = SharedPreferenceUtil.getDataFromSharedPreference(context, "vocie_wakeup_switch", false);
        }
        return flag;
    }

    /**
     * 落地页开关
     */
    public static boolean isLandingEnabled(Context context) {
        // Absent key reads as 1, so landing is enabled by default.
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "landing_enable", 1);
    }

    /**
     * 各入口开关
     */
    public static boolean isEntryTypeEnabled(Context context, int entryType) {
        // Entry types fall into four key groups; type 10 is enabled without any lookup, and a null
        // context gives false.
        boolean settingEnable = false;
        if (context == null) {
            return settingEnable;
        } else {
            String key = "";
            switch (entryType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    key = "short_click_bar";
                    break;
                case 5:
                case 7:
                case 8:
                case 9:
                case 13:
                    key = "short_click_weak";
                    break;
                case 6:
                    key = "short_click_ime";
                    break;
                case 11:
                    key = "short_click_icon";
                    break;
                case 10:
                    settingEnable = true;
                    return settingEnable;
                default:
                    break;
            }
            int result = 0;
            // An unmapped type such as 12 has no key and counts as enabled (result 1), with an
            // error log.
            if (TextUtils.isEmpty(key)) {
                result = 1;
                AppLogger.e("TakeSampleUtil", "没有找到短按自动听音对应的key entryType:" + entryType);
            } else {
                result = SharedPreferenceUtil.getDataFromSharedPreference(context, key,
                        1);
            }
            AppLogger.i("TakeSampleUtil", "短按开关 服务端下发 entryType:" + entryType + " | " + result);
            settingEnable = (1 == result);
        }
        return settingEnable;
    }

    /**
     * 各模块开关
     */
    public static boolean isModuleEnabled(Context context, String module) {
        // A null context, an empty name or an unknown module name gives false, unlike
        // isEntryTypeEnabled, where an unknown type counts as enabled.
        if (context == null || TextUtils.isEmpty(module)) {
            return false;
        }
        boolean isEnable = false;
        if ("home".equals(module)) {
            isEnable = isHomeEnabled(context);
        } else if ("feed".equals(module)) {
            isEnable = isFeedEnabled(context);
        } else if ("land".equals(module)) {
            isEnable = isLandingEnabled(context);
        } else if ("searchResult".equals(module)) {
            isEnable = isResultEnabled(context);
        } else if ("nav_main".equals(module)) {
            isEnable = isHalfScreenEnabled(context);
        } else if ("ime".equals(module)) {
            isEnable = isImeEnabled(context);
        } else if ("nav_set".equals(module)) {
            isEnable = isSettingEnabled(context);
        }
        return isEnable;
    }

    /**
     * A null context saves nothing.
     */
    public static void saveUpdateResVersion(Context context, int version) {
        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, "update_res_version", version);
        }
    }

    /**
     * 设置模块开关
     */
    public static boolean isSettingEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "setting_enable", 1);
    }

    /**
     * 半屏语音开关
     */
    public static boolean isHalfScreenEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "half_screen_enable", 1);
    }

    /**
     * 获取资源更新版本号
     */
    public static int getUpdateResVersion(Context context) {
        if (context != null) {
            // -1 means no version has been saved, and it is also returned for a null context.
            return SharedPreferenceUtil.getDataFromSharedPreference(context, "update_res_version", -1);
        } else {
            return -1;
        }

    }

    /**
     * 键盘语音开关
     */
    public static boolean isImeEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "ime_enable", 1);
    }

    /**
     * 结果页开关
     */
    public static boolean isResultEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "result_enable", 1);
    }

    /**
     * Feed 开关
     */
    public static boolean isFeedEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "feed_enable", 1);
    }

    /**
     * 超时重试开关
     */
    public static boolean isTimeOutRetryEnabled(Context context, boolean isWeakCoord) {
        // Both keys default to 0, so retry is off unless 1 was stored; isWeakCoord picks the weak
        // or strong key, and a null context gives false.
        boolean isEnable = false;
        if (context != null) {
            int result = 0;
            if (isWeakCoord) {
                result = SharedPreferenceUtil.getDataFromSharedPreference(context, "time_out_retry_weak",
                        0);
            } else {
                result = SharedPreferenceUtil.getDataFromSharedPreference(context, "time_out_retry_strong",
                        0);
            }
            AppLogger.i("TakeSampleUtil", "isTimeOutRetryEnable:" + result);
            isEnable = (1 == result);
        }
        return isEnable;
    }

    /**
     * 首页开关
     */
    public static boolean isHomeEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "home_enable", 1);
    }

    /**
     * Wake up
     */
    public static boolean isWakeUpEnabled(Context context) {
        return 1 == SharedPreferenceUtil.getDataFromSharedPreference(context, "wake_up_enable", 1);
    }

    /**
     * 是否命中chunk
     */
    public final static boolean isChunkHitted(Context context) {
        if (context == null) {
            return false;
        }
        // Defaults to true, so chunk counts as hit until saveChunkHitted has stored a value.
        boolean isHitted = VoicePreferences.getInstance(context).getBoolean("KEY_TAKE_SAMPLE_USE_CHUNK", true);
        AppLogger.i("TakeSampleUtil", "isChunkHitted:" + isHitted);
        return isHitted;
    }

    /**
     * 键盘短按入口开关
     */
    public static boolean isImeShortClickEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Entry type 6 maps to the "short_click_ime" key in isEntryTypeEnabled.
        boolean isEnable = isEntryTypeEnabled(context, 6);
        AppLogger.i("TakeSampleUtil", "isEnable:" + isEnable);
        return isEnable;
    }

    /**
     * 超时重试时间
     */
    public static int getTimeOutRetryDelay(Context context) {
        if (context != null) {
            // Returns 0 when no value is stored or the context is null.
            return SharedPreferenceUtil.getDataFromSharedPreference(context, "time_out_retry_delay_time", 0);
        } else {
            return 0;
        }
    }

    /**
     * 蓝牙输入开关
     */
    public static boolean isBlueToothInputEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Absent key reads as 1, so Bluetooth input is enabled by default.
        int result = SharedPreferenceUtil.getDataFromSharedPreference(context, "blue_tooth_input_enable", 1);
        AppLogger.v("TakeSampleUtil", "isBlueToothInputEnable = " + result);
        return result == 1;
    }

    /**
     * 判断当前设备的model是否在蓝牙黑名单中
     */
    public static boolean isBluetoothBlacklisted(Context context) {
        if (context == null) {
            return false;
        }
        List<String> devices = getBluetoothBlacklist(context);
        // The device model must equal one list item exactly.
        return devices.contains(Tools.getSystemModel());
    }

    /**
     * 获取蓝牙黑名单的model
     */
    public static List<String> getBluetoothBlacklist(Context context) {
        List<String> devices = new ArrayList<String>();
        if (context != null) {
            String blackList = SharedPreferenceUtil.getDataFromSharedPreference(context, "blue_tooth_blacklist", "");
            // Items are separated by "##", e.g. "A##B" gives [A, B]; an empty stored string gives
            // a single empty item.
            String[] deviceArr = blackList.split("##");
            for (String device : deviceArr) {
                devices.add(device);
            }
            AppLogger.v("TakeSampleUtil", "getBluetoothBlackList = " + blackList);
        }
        return devices;
    }

    /**
     * 唤醒成功后是否提示
     */
    public static boolean isWakeUpSuccessNotifyEnabled(Context context) {
        // A null context gives true here, unlike the other checks, where it gives false.
        if (context == null) {
            return true;
        }
        int result = SharedPreferenceUtil.getDataFromSharedPreference(context, "wake_up_success_notify", 1);
        return result == 1 ? true : false;
    }

}
