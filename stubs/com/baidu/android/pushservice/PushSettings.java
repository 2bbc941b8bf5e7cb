/* Stand-in for the push service SDK's (not served) settings: there is no SDK log to switch. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    public static void enableDebugMode(Context context, boolean debug) {
    }
}
