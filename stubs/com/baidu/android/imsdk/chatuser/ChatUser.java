/* Stand-in for the IM SDK's (not served) chat user profile; no IM user is signed in, so none is ever delivered. */
package com.baidu.android.imsdk.chatuser;

public class ChatUser {
    private long buid;
    private String userName;
    public String mIconUrl;
    private int disturb;
    private String userDetail;

    public long getBuid() {
        return buid;
    }

    public String getUserName() {
        return userName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public String getUserDetail() {
        return userDetail;
    }
}
