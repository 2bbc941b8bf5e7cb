/*
 * Stand-in for the IM SDK's (not served) group manager. No user is signed in to the IM service:
 * joining a group fails with "not logged in" and no member nickname is known.
 */
package com.baidu.android.imsdk.group;

import android.content.Context;

import com.baidu.android.imsdk.box.IMBoxManager;

public class BIMGroupManager {
    public static String getNickName(Context context, String groupId, long uid) {
        return null;
    }

    public static void joinStarGroup(Context context, String groupId, BIMValueCallBack callback) {
        if (callback != null) {
            callback.onResult(IMBoxManager.ERROR_NOT_LOGIN, IMBoxManager.ERROR_NOT_LOGIN_MSG, null);
        }
    }
}
