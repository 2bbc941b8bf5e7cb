package com.baidu.duer.dcs.util.util;

/**
 * Checks of the wake-up settings.
 */
public class WakeUpUtil {

    /**
     * A sensitivity is one number from 0 to 1, or several of them separated by commas (one per
     * wake-up word).
     */
    public static boolean isValidSensitivity(String sensitivity) {
        if (sensitivity == null || sensitivity.trim().isEmpty()) {
            return false;
        }
        for (String value : sensitivity.split(",")) {
            try {
                float v = Float.parseFloat(value.trim());
                if (v < 0f || v > 1f) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
