// Stand-in for the passport (sapi) sign-in SDK's SapiCache (the cache of passport pages). Nothing is cached here.
package com.baidu.sapi2;

import android.content.Context;

public final class SapiCache {
    public static void init(Context context) {
    }
}
