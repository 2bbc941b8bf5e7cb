/*
 * Builds the rows for the chat aggregate page. It asks the IM box for sessions of chat types 0, 3
 * and 4 and turns each one into a message item through the factory that matches its type. The page
 * title comes from a fixed string resource, and neither method uses id or classType.
 */
package com.baidu.searchbox.push.home;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.push.MessageItemManager;
import com.baidu.searchbox.push.MyMessageItem;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionCreator extends PageDataSource<MyMessageItem> {

    @Override
    public List<MyMessageItem> getItems(int id, int classType) {
        // IM 会话消息
        List<Integer> searchChatType = new ArrayList<>();
        // These three types must stay in step with the branches below, because a type requested
        // here but not handled there is dropped without notice.
        searchChatType.add(0);
        searchChatType.add(3);
        searchChatType.add(4);
        List<ChatSession> sessions = IMBoxManager.getChatSession(AppContextHolder.getAppContext(), searchChatType);
        List<MyMessageItem> items = new ArrayList<MyMessageItem>();
        // IM 消息主要 single item（三种类型）
        if (sessions != null) {
            for (ChatSession session : sessions) {
                if (session == null) {
                    continue;
                }
                // Stays null for any chat type outside the three branches, and that session, like
                // a null session or a null result from createItem, adds no row.
                MyMessageItem item = null;
                if (session.getChatType() == 0) {
                    item = MessageItemManager.getInstance().getItemFour().createItem(session);
                } else if (session.getChatType() == 3) {
                    item = MessageItemManager.getInstance().getItemFive().createItem(session);
                } else if (session.getChatType() == 4) {
                    item = MessageItemManager.getInstance().getItemSix().createItem(session);
                }
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // Empty rather than null when the IM box returns no sessions.
        return items;
    }

    @Override
    public String getTitle(int id, int classType) {
        return AppContextHolder.getAppContext().getResources().getString(R.string.massge_chat_aggregate_title);
    }
}
