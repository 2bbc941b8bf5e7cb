// Stand-in for the WeChat open SDK's logger (its obfuscated class name kept), which no registry
// serves: messages go to the Android log.
package com.tencent.mm.sdk.b;

import android.util.Log;

public final class a_2 {
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
