// Stand-in for the mobile statistics SDK; its server is not reachable, so nothing is collected.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the mobile statistics SDK, which no registry serves. It would send page visits
 * to its server; that server is not reachable from here, so nothing is collected or sent.
 */
public class StatService {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** Turns on the SDK's features given as flags; with no server there is nothing to turn on. */
    public static void setOn(Context context, int flags) {
    }
}
