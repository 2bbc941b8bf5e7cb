/*
 * Reads and overrides screen brightness for an activity window on a 0–255 scale, converting to and
 * from the window's 0–1 float where needed. setBrightness stores the requested value in
 * brightnessOverride but writes at least 50 to the window. getActivityBrightness gives back the
 * stored value whenever the window reads 50 or lower, so a dim request survives the floor.
 * resetBrightness writes -1, which hands control back to the system setting.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕亮度工具类
 */
public class BdBrightUtils {

    // 上次设置的亮度，-1 表示未设置
    public static int brightnessOverride = -1;

    /**
     * Returns the system-wide setting read from Settings.System; if the read throws, the stack
     * trace is printed and 0 is returned.
     */
    public static int getSystemBrightness(Context context) {
        int sysBright = 0;

        try {
            sysBright =
                    Settings.System.getInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BdVideoLog.d("BdBrightUtils", "sys bright " + sysBright);
        return sysBright;
    }

    /**
     * Returns -1 for a null activity. A negative window value means the window has no override, so
     * the system setting is used; otherwise the float is scaled back, e.g. 0.5 gives 127.
     */
    public static int getActivityBrightness(Activity activity) {
        int brightness = -1;
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (lp.screenBrightness < 0) {
                brightness = getSystemBrightness(activity);
            } else {
                brightness = (int) (lp.screenBrightness * 255);
            }
            BdVideoLog.d("BdBrightUtils", "activity bright " + brightness);
            // setBrightness(20) stores 20 but sets the window to about 50/255, which reads back as
            // 50 or just under it, so 20 is reported instead of the floored value.
            if (brightnessOverride >=0 && brightness <= 50) {
                brightness = brightnessOverride;
            }
        }
        return brightness;
    }

    /**
     * 设置Activity窗口亮度
     * 小于0为清除设置
     *
     * @param brightness 设置屏幕亮度
     */
    private static void setWindowBrightness(Activity activity, int brightness) {
        if (activity != null) {
            Window window = activity.getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();

            // The int is stored as a float without dividing by 255; resetBrightness passes -1, the
            // window's value for following the system setting.
            lp.screenBrightness = brightness;

            window.setAttributes(lp);
        }
    }

    /**
     * 恢复到系统亮度，清除当前窗口亮度
     *
     * @param activity 指定Activity
     */
    public static void resetBrightness(final Activity activity) {
        setWindowBrightness(activity, -1);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 设置的值
     */
    public static void setBrightness(Activity activity, int brightness) {
        if (activity != null) {
            // The override keeps the caller's value, limited only to 0–255, before the floor of 50
            // is applied to the window value below.
            brightnessOverride = BdMiscUtils.clamp(brightness, 0, 255);
            // 至少为50
            brightness = BdMiscUtils.clamp(brightness, 50, 0xFF);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Scales 0–255 to the window's 0–1 range, e.g. 255 gives 1.0 and 50 gives about 0.196.
            lp.screenBrightness = Float.valueOf(brightness * (1f / 255f));
            activity.getWindow().setAttributes(lp);
        }
    }
}
