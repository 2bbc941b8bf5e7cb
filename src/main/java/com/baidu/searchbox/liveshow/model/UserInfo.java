/*
 * Plain data holder for a user profile: id, display name, avatar, gender, signature, age, follower
 * counts and follow state. Gender and age start at -1 and the display name has a non-empty
 * default, so an object that has not been filled in is still printable.
 */
package com.baidu.searchbox.liveshow.model;

public class UserInfo {
    public String mUid;
    public String mDisplayName = "星河";
    public String mAvatar = "";
    public int mGender = -1;
    public String mSignature;

    public int age = -1;
    public int fansCount;
    public int followCount;
    public boolean hasFollowed = false;

    public String mAppId;

    public UserInfo () {
    }

    @Override
    public String toString() {
        // Labels differ from the field names: age prints as mAge, fansCount as mFansNum,
        // followCount as mFollowNum and hasFollowed as mHasFollowed.
        return "UserInfoBean{" +
                "mUid='" + mUid + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", mGender=" + mGender +
                ", mSignature='" + mSignature + '\'' +
                ", mAge=" + age +
                ", mFansNum=" + fansCount +
                ", mFollowNum=" + followCount +
                ", mHasFollowed=" + hasFollowed +
                ", mAppId='" + mAppId + '\'' +
                '}';
    }
}
