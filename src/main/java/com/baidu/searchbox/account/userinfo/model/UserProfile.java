/*
 * Profile fields for one user. The fetch callbacks pass them to saveUserInfoToDb with a uid, and
 * OtherUserInfo extends them for another user. The accessors store and return values exactly as
 * given, with no range or format check.
 */
package com.baidu.searchbox.account.userinfo.model;

public class UserProfile {

    /**
     * age, ageGroup and level are plain ints that stay 0 when never set, so a real 0 cannot be
     * told apart from a missing value.
     */
    public int age;
    public int mGender;
    public int ageGroup;
    /**
     * province and mCity are separate strings, and nothing checks that the city belongs to the
     * province.
     */
    public String province;
    public String birthday;
    public String mSignature;
    public String mCity;
    public int level;

    /** The star sign the server names for the birthday. */
    public String constellation;
    /**
     * vip and constellation have setters only, so their values are read from the public fields.
     */
    public int vip;

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
