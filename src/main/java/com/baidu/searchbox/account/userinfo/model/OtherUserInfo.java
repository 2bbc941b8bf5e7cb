/*
 * Holds another user's info. On top of the UserProfile fields it adds identity, names, avatar,
 * relation, and follow and block states. OtherUserInfoHandler reads mTime, getDisplayName and
 * getRemarkName to update the IM member database, then passes the whole object on.
 */
package com.baidu.searchbox.account.userinfo.model;

import com.baidu.searchbox.sociality.Relation;

public class OtherUserInfo  extends UserProfile{

    /**
     * uid has a setter but no getter, so callers read the public field.
     */
    public String uid;
    public String mDisplayName;
    public String mRemarkName;
    public String mAvatar;
    public Relation mRelation;
    public String pinyinName;
    public int followState;

    public int blockState;
    /**
     * OtherUserInfoHandler converts this value with String.valueOf and passes it to
     * updateMemberInfo as the time argument.
     */
    public long mTime;

    /** The other user's social id and chat id, and the counts of fans and followed users. */
    public String uk;
    /**
     * uk, im, fansNum and followNum have setters only, so their values are read from the public
     * fields.
     */
    public String im;
    public int fansNum;
    public int followNum;

    public void setUk(String uk) {
        this.uk = uk;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getRemarkName() {
        return mRemarkName;
    }

    public void setRemarkName(String remarkName) {
        this.mRemarkName = remarkName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getBlockState() {
        return blockState;
    }

    public void setBlockState(int blockState) {
        this.blockState = blockState;
    }
}
