/*
 * Holds the same profile and counters as UserInfoResponse. In place of a response code and source,
 * it carries an error code and a message.
 */
package com.baidu.searchbox.account.userinfo.model;

/**
 * 获取用户信息返回结果
 */
public class UserInfoResult {

    public UserProfile profile;
    /**
     * extra has a getter but no setter, so it is assigned through the public field.
     */
    public UserCounters extra;
    public String message;
    public int mErrorCode;

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile data) {
        this.profile = data;
    }

    public UserCounters getExtra() {
        return extra;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
