/*
 * Holds the values of one logged-in account, plus static helpers that store and read its login
 * source as JSON in account preferences. Equality and hash code depend only on uid. toString and
 * toJson each show a chosen subset of the fields.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 盒子帐号
 */
public class BoxAccount {

    /**
     * Preference keys for account values; in this file, only ACCOUNT_SRC is read or written, by
     * the two helpers below.
     */
    public static final String ACCOUNT_BDUSS = "BoxAccount_bduss";

    public static final String ACCOUNT_STOKEN = "BoxAccount_stoken";

    public static final String ACCOUNT_PTOKEN = "BoxAccount_ptoken";

    public static final String ACCOUNT_UID = "BoxAccount_uid";

    public static final String ACCOUNT_DISPLAYNAME = "BoxAccount_displayname";

    public static final String ACCOUNT_USERNAME = "user_login_username_key";

    public static final String ACCOUNT_EMAIL = "user_bind_email_key";

    public static final String ACCOUNT_PHONE = "user_bind_phone_key";

    public static final String ACCOUNT_PORTRAIT = "user_login_portrait_key";

    public static final String ACCOUNT_SRC = "user_login_src_key";

    public static final String ACCOUNT_PORTRAIT_SIGN = "user_login_portrait_sign_key";

    public static final String ACCOUNT_IS_INITAL_PORTRAIT = "user_login_is_init_portrait_key";

    public static final String ACCOUNT_HAS_PASSWORD = "user_login_has_password_key";

    public static final String ACCOUNT_INCOMPLETE_USER = "user_login_is_incompleteUser_key";

    /**
     * If the item is null or builds null JSON, nothing is written and the old stored value stays;
     * a JSONException is printed and swallowed.
     */
    protected static void saveAccountSrc(Context context, UserxHelper.UserAccountActionItem accountSrc) {
        try {
            if (accountSrc != null) {
                JSONObject json = accountSrc.buildUserStatInfo();
                if (json != null) {
                    BoxAccountPreference.setAccountStringPreference(context, BoxAccount.ACCOUNT_SRC,
                            json.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty or when it fails to parse
     * as JSON.
     */
    protected static UserxHelper.UserAccountActionItem getAccountSrc(Context context) {
        try {
            String json = BoxAccountPreference.getAccountStringPreference(context, BoxAccount.ACCOUNT_SRC, null);
            if (!TextUtils.isEmpty(json)) {
                return new UserxHelper.UserAccountActionItem(new JSONObject(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String bduss;
    public String ptoken;
    public String uid;
    public String displayname;
    public String username;
    public String email;
    public String phone;
    public String portrait;
    public UserxHelper.UserAccountActionItem accountSrc;
    public String portraitSign;
    public boolean isInitialPortrait;
    public boolean hasPwd;
    public boolean incompleteUser;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoxAccount that = (BoxAccount) o;

        // Two accounts are equal exactly when their uids are equal, and two null uids count as
        // equal; for example, the same uid with different display names is equal.
        return !(uid != null ? !uid.equals(that.uid) : that.uid != null);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null uid hashes to 0, and other fields never affect the hash.
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String toString() {
        // bduss and ptoken are left out, and the email and phone values never appear: each prints
        // as an empty string or as null.
        return "BoxAccount{" +
                "uid='" + uid + '\'' +
                ", displayname='" + displayname + '\'' +
                ", email='" + (TextUtils.isEmpty(email) ? "" : null) + '\'' +
                ", phone='" + (TextUtils.isEmpty(phone) ? "" : null) + '\'' +
                ", portrait='" + portrait + '\'' +
                ", accountSrc='" + accountSrc + '\'' +
                '}';
    }

    /**
     * Contains bduss but not ptoken or the profile flags. With org.json, put with a null value
     * removes the key, so null fields are absent from the result. A JSONException returns null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("displayname", displayname);
            jsonObject.put("bduss", bduss);
            jsonObject.put("email", email);
            jsonObject.put("phone", phone);
            jsonObject.put("portrait", portrait);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
