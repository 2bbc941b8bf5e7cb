/*
 * Wraps an IM SDK group record with a display name that can differ from the group's own name.
 * Building from a GroupInfo sets the display name to the group name, and setDisplayName can
 * replace it later. The disturb-mode accessors read and write through to the wrapped record.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.GroupInfo;

public class GroupWrapInfo {
    public GroupInfo mGroupInfo = null;
    public String mDisplayName = null;

    public GroupWrapInfo(){

    }

    public GroupWrapInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        setDisplayName(groupInfo.getGroupName());
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public String getGroupName() {
        // Unlike getDisplayName, this reads the wrapped record, so it returns null when no record
        // is set.
        return mGroupInfo == null ? null :mGroupInfo.getGroupName();
    }

    public GroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public void setGroupInfo(GroupInfo info) {
        mGroupInfo = info;
    }

    public String getGroupid() {
        return mGroupInfo.getGroupId();
    }

    public int getDisturbMode(){
        // With no wrapped record the mode reads as 0, and setDisturbMode does nothing.
        return mGroupInfo != null ? mGroupInfo.getDisturb() : 0;
    }

    public void setDisturbMode(int disturb){
        if(mGroupInfo != null) {
            mGroupInfo.setDisturb(disturb);
        }
    }

    @Override
    public String toString() {
        return "GroupWrapInfo{" +
                "mGroupInfo=" + mGroupInfo +
                ", mDisplayName='" + mDisplayName + '\'' +
                '}';
    }
}
