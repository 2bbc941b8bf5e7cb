/*
 * Adds six string fields to a follow tab entry, each a public field with a getter and setter that
 * store and return the value unchanged, with no checks or defaults.
 */
package com.baidu.searchbox.follow.followtab;

public class FollowDetailItem extends FollowTabEntry {

    public String thirdId;
    public String remindType;
    public String remindText;
    /**
     * Read and written through getType and setType; that setter, like the others here, names its
     * parameter id even though it carries a different value.
     */
    public String mType;
    public String subtitle2;
    public String vipType;

    public void setThirdId(String id) {
        thirdId = id;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setRemindType(String id) {
        remindType = id;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindText(String id) {
        remindText = id;
    }

    public String getRemindText() {
        return remindText;
    }

    public void setType(String id) {
        mType = id;
    }

    public String getType() {
        return mType;
    }

    public void setSubtitle2(String id) {
        subtitle2 = id;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getVipType() {
        return this.vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
