package com.baidu.searchbox.account.userinfo;

import android.content.Intent;

/**
 * The user info page's intent under the name the personal center uses.
 */
public final class UserInfoUtils {

    private UserInfoUtils() {
    }

    public static Intent getUserInfoIntent(String passUid, String acrossUk, String uid, String avatar,
                                           String username, String vipLevel, String nickname, String trace) {
        return AccountUserInfoManager.createUserInfoIntent(passUid, acrossUk, uid, avatar, username, vipLevel,
                nickname, trace);
    }
}
