/*
 * Holds one IM member's profile fields (uk, remark, avatar, names, pinyin, time, role) and builds
 * instances from JSON. fromJson parses a string and delegates to fromJsonObject. That method fills
 * only uk, avatar, display name and remark; nickname, pinyin, time and role keep their defaults
 * until callers set them.
 */
package com.baidu.searchbox.account.im;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImBaseMember {
    public String mUK;
    public String remark;
    public String mAvatar;
    public String mDisplayName;
    public String mNickName;
    public String pinyin;
    
    /**
     * ImMemberListResponse sets this to the response's timestamp field; it is not read from the
     * member JSON.
     */
    public String mTime;

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    /**
     * Defaults to 0; fromJsonObject never sets it.
     */
    public int mRole = 0;

    public String getUk() {
        return mUK;
    }

    public void setUk(String uk) {
        this.mUK = uk;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }
    
    /**
     * Returns null for a null or empty string and for text that is not a JSON object; parse errors
     * are only printed.
     */
    public static ImBaseMember fromJson(String memberStr) {
        ImBaseMember memberInfo = null;
        if (!TextUtils.isEmpty(memberStr)) {
            try {
                JSONObject member = new JSONObject(memberStr);
                memberInfo = fromJsonObject(member);
            } catch (JSONException e) {
                e.printStackTrace();
            } 
        }

        return memberInfo;
    }

    /**
     * A null object gives null. optString turns missing keys into empty strings, so a member built
     * from an object has "" rather than null for any absent field.
     */
    public static ImBaseMember fromJsonObject(JSONObject memberJson) {
        ImBaseMember memberInfo = null;
        if (memberJson != null) {
            memberInfo = new ImBaseMember();
            memberInfo.setUk(memberJson.optString("uk"));
            memberInfo.setAvatar(memberJson.optString("avatar"));
            memberInfo.setDisplayName(memberJson.optString("display_name"));
            memberInfo.setRemark(memberJson.optString("remark"));
        }

        return memberInfo;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "ImBaseMember{" +
                "mRemark='" + remark + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mUK='" + mUK + '\'' +
                ", mPinyin='" + pinyin + '\'' +
                '}';
    }
}
