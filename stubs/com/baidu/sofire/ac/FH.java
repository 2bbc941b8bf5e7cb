// Stand-in for the maker's device-security SDK (sofire): its engine is not loaded here, so no device id ("zid") is issued.
package com.baidu.sofire.ac;

import android.content.Context;

public final class FH {
    private FH() {
    }

    /** The device id the security engine issues; "" while the engine is not loaded. */
    public static String gz(Context context) {
        return "";
    }
}
