package com.baidu.browser.sailor.webkit.update;

import android.content.Context;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.BdZeusUtil;

/**
 * Checks for a newer Zeus web kernel. Pages render in Android's own WebView and no Zeus kernel is
 * installed, so there is no kernel version to compare and the check ends at once.
 */
public final class ZeusUpdateChecker {
    private static ZeusUpdateChecker sInstance;

    private ZeusUpdateChecker() {
    }

    public static synchronized ZeusUpdateChecker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ZeusUpdateChecker();
        }
        return sInstance;
    }

    public void checkUpdate(Context context) {
        if (!BdZeusUtil.isWebkitLoaded()) {
            BdLog.d("webkitUpdate", "no zeus kernel installed, nothing to update");
        }
    }
}
