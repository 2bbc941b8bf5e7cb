/*
 * Keeps the account names signed in with on this device as one JSON array string in the account
 * preferences under KEY_LOGIN_HISTORY, each entry an object with "name" and "mode". save reads the
 * current list through load, rebuilds it with the new entry first and writes the whole array back.
 * The login page calls load for its name suggestions and save after a successful sign-in.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The account names signed in with on this device, newest first (at most MAX_SIZE), and the login
 * mode used last.
 */
public final class BoxAccountLoginHistory {

    static final String KEY_LOGIN_HISTORY = "pref_key_login_history";

    /**
     * The cap includes the new entry: saving f onto [a,b,c,d,e] gives [f,a,b,c,d], so the oldest
     * name drops out.
     */
    static final int MAX_SIZE = 5;

    private BoxAccountLoginHistory() {
    }

    public static class LoginHistory {
        private int lastLoginMode;

        private String loginName;

        public int getLastLoginMode() {
            return lastLoginMode;
        }

        public void setLastLoginMode(int lastLoginMode) {
            this.lastLoginMode = lastLoginMode;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }

    /**
     * Puts the history in front; an earlier entry with the same name is dropped.
     */
    public static void save(Context context, LoginHistory history) {
        // An entry with no name is never stored, so every saved entry has a nonempty name.
        if (history == null || TextUtils.isEmpty(history.getLoginName())) {
            return;
        }
        List<LoginHistory> list = load(context);
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject().put("name", history.getLoginName()).put("mode", history.getLastLoginMode()));
            for (LoginHistory item : list) {
                // Checked before each append, so the array never grows past MAX_SIZE.
                if (array.length() >= MAX_SIZE) {
                    break;
                }
                // This drops the older copy of a repeated name: saving c onto [a,b,c] gives
                // [c,a,b].
                if (!TextUtils.equals(item.getLoginName(), history.getLoginName())) {
                    array.put(new JSONObject().put("name", item.getLoginName()).put("mode", item.getLastLoginMode()));
                }
            }
        } catch (JSONException e) {
            // Nothing is written, so the stored history stays as it was.
            return;
        }
        BoxAccountPreference.setAccountStringPreference(context, KEY_LOGIN_HISTORY, array.toString());
    }

    public static List<LoginHistory> load(Context context) {
        List<LoginHistory> list = new ArrayList<>();
        String json = BoxAccountPreference.getAccountStringPreference(context, KEY_LOGIN_HISTORY, null);
        // Covers both a missing key and an empty value, and gives an empty list.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object; the catch then drops
                // the whole list rather than returning part of it.
                JSONObject item = array.getJSONObject(i);
                LoginHistory history = new LoginHistory();
                history.setLoginName(item.optString("name"));
                history.setLastLoginMode(item.optInt("mode"));
                list.add(history);
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }
}
