/* Stand-in for the IM SDK's (not served) session class (an aggregated group of sessions); none is ever delivered. */
package com.baidu.android.imsdk.chatmessage;

public class SessionClass {
    private int type;
    private String title;
    private String avatarurl;
    private int unread;
    private int show;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public int getUnread() {
        return unread;
    }

    public int isShow() {
        return show;
    }
}
