/* Stand-in for the IM SDK's (not served) group member record; the SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.group;

public class GroupMember {
    private long bduid;
    private String nickName;
    private int role;
    private String portrait;

    public GroupMember(long bduid, String nickName, int role) {
        this.bduid = bduid;
        this.nickName = nickName;
        this.role = role;
    }

    public long getBduid() {
        return bduid;
    }

    public void setBduid(Long value) {
        this.bduid = value;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public void setPortrait(String value) {
        this.portrait = value;
    }
}
