/* Stand-in for the IM SDK's (not served) account store: no IM user is signed in, so the uk is 0 and no app id is registered. */
package com.baidu.android.imsdk.account;

import android.content.Context;

public class AccountManager {
    public static long getUK(Context context) {
        return 0L;
    }

    public static long getAppid(Context context) {
        return 0L;
    }
}
