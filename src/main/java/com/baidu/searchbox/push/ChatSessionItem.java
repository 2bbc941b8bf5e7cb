package com.baidu.searchbox.push;

/**
 * The message center row of an IM session of chat type 4: its contacter, send state and unread
 * badge.
 */
public class ChatSessionItem extends MyMessageItem {
    public boolean red = false;
    public int state = -1;
    public long contacterId = -1;
    public String unreadText = null;

    public ChatSessionItem() {
        this.type = 6;
    }
}
