/* Stand-in for the IM SDK's (not served) entry point: only the SDK version that its statistics report. */
package com.baidu.android.imsdk;

public class IMManager {
    private static final String VERSION = "0";

    public static String getVersion() {
        return VERSION;
    }
}
