/* Stand-in for the IM SDK's (not served) group record; the SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.group;

public class GroupInfo {
    private String groupId;
    private String groupName;
    private int disturb;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int value) {
        this.disturb = value;
    }
}
