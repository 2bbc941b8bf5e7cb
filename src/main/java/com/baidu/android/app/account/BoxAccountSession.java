package com.baidu.android.app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * One store of session values (bduss, uid, names...), kept in its own preferences file. A session
 * is signed in while it holds a bduss.
 */
public class BoxAccountSession {

    private final SharedPreferences mPrefs;

    public BoxAccountSession(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getSession(BoxAccount.ACCOUNT_BDUSS));
    }

    public String getSession(String key) {
        return getSession(key, null);
    }

    public String getSession(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void clearAllSession() {
        mPrefs.edit().clear().apply();
    }

    void putSessions(String bduss, String ptoken, String uid, String displayname) {
        mPrefs.edit()
                .putString(BoxAccount.ACCOUNT_BDUSS, bduss)
                .putString(BoxAccount.ACCOUNT_PTOKEN, ptoken)
                .putString(BoxAccount.ACCOUNT_UID, uid)
                .putString(BoxAccount.ACCOUNT_DISPLAYNAME, displayname)
                .apply();
    }
}
