/*
 * Builds the message-list items and title for one IM session class. getItems asks IMBoxManager for
 * the chat records of the class passed as type and converts each session into an item with a
 * factory from MessageItemManager, chosen by chat type. getTitle finds that class's title among
 * all class types. Both read IMBoxManager on every call and keep no state.
 */
package com.baidu.searchbox.push.home;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.MessageItemManager;
import com.baidu.searchbox.push.MyMessageItem;

import java.util.ArrayList;
import java.util.List;

public class ImSessionLoader extends PageDataSource<MyMessageItem> {

    @Override
    public List<MyMessageItem> getItems(int offset, int type) {
        List<MyMessageItem> out = new ArrayList<>();
        List<Integer> classIds = new ArrayList<>();
        // The query takes a list of class ids, so the single requested class is wrapped in a
        // one-element list.
        classIds.add(type);

        List<ChatSession> imSessions =
                IMBoxManager.getChatRecordsByClass(AppContextHolder.getAppContext(), classIds);
        if (imSessions != null) {
            for (ChatSession chatSession : imSessions) {
                if (chatSession == null) {
                    continue;
                }
                MyMessageItem message = null;
                // Chat type 6 goes to the getItemSeven factory, and types 1 and 5 go to
                // getItemThree. Any other type leaves message null, so that session is skipped.
                if (chatSession.getChatType() == 6) {
                    message = MessageItemManager.getInstance().getItemSeven().createItem(chatSession);
                }
                else if (chatSession.getChatType() == 1
                        || chatSession.getChatType() == 5) {
                    message = MessageItemManager.getInstance().getItemThree().createItem(chatSession);
                }

                // A factory may also return null, and that item is dropped too.
                if (message == null) {
                    continue;
                }
                out.add(message);
            }
        }

        return out;
    }

    @Override
    public String getTitle(int offset, int type) {
        String title = null;
        List<SessionClass> classes = IMBoxManager.getAllClassType(AppContextHolder.getAppContext());
        if (classes != null) {
            for (SessionClass sc : classes) {
                if (sc == null) {
                    continue;
                }
                if (sc.getType() == type) {
                    title = sc.getTitle();
                    break;
                }
            }
        }
        // The result is null when the class list is null or no class has this type. The first
        // match wins.
        return title;
    }
}
