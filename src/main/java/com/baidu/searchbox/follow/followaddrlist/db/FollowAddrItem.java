/*
 * Plain data holder for one followed entry; each query handler fills only a subset.
 * FollowAddrQueryHandler sets id, uk, title, logo, remark, vipType and pinyin, and
 * DataSignQueryHandler sets id, dataSign and lastClickTime. Fields are public and also have
 * accessors, so a field left unset stays null, or 0 for the two long times.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

public class FollowAddrItem {
    /**
     * Read and written through getId and setId; mTitle, mLogo, mType and mTime likewise map to
     * accessors without the m prefix.
     */
    public String mId;
    public String uk;
    public String source;
    public String remark;
    public String vipType;
    /**
     * mTime and updateTime are longs, while lastClickTime below is a String taken straight from a
     * cursor column.
     */
    public long mTime;
    public long updateTime;
    public String alias;
    /**
     * hasNew is kept as a string rather than a boolean, so no conversion happens on read or write.
     */
    public String hasNew;
    public String dataSign;
    public String pinyin;
    public String lastClickTime;
    public String relationType;
    public String extraInfo;
    public String relation;

    public String mTitle;
    public String mLogo;
    public String mType;


    public String getId() {
        return mId;
    }

    /**
     * Each setter stores the given value as is, with no trimming, parsing or null check.
     */
    public void setId(String id) {
        this.mId = id;
    }

    public String getUk() {
        return uk;
    }

    public void setUk(String uk) {
        this.uk = uk;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHasNew() {
        return hasNew;
    }

    public void setHasNew(String hasNew) {
        this.hasNew = hasNew;
    }

    public String getDataSign() {
        return dataSign;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(String lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
