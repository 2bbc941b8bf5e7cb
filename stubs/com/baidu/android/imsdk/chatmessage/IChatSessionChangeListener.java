/* Stand-in for the IM SDK's (not served) chat session listener: the SDK calls it when a session changes or its records are deleted. */
package com.baidu.android.imsdk.chatmessage;

public interface IChatSessionChangeListener {
    void onChatRecordDelete(int chatType, long contacter);

    void onChatSessionUpdate(ChatSession chatSession, boolean updateComplete);
}
