/*
 * List item of type 4 for one-to-one chats; state and contacterId start at -1 until an adapter
 * fills them.
 */
package com.baidu.searchbox.push;

public class UserMessageItem extends MyMessageItem {
    public int msgtype = 0;
    public boolean red = false;
    public int state = -1;
    public long contacterId = -1;
    public String unreadText = null;

    public UserMessageItem() {
        this.type = 4;
    }
}
