package com.baidu.searchbox.push;

import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.group.GroupInfo;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;

/**
 * Bus event that a chat session, a subscribed site or a group changed; the message screens reload
 * their lists on it.
 */
public class ChatSessionEvent {
    public ChatSession session;
    public AbstractSiteInfo siteInfo;
    public GroupInfo group;
}
