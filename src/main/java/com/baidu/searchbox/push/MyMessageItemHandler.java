/*
 * Base for row click handlers. create picks a concrete handler from an item's type and whether it
 * is a home item. Subclasses implement onClick and onLongClick and report back through
 * MyMessageItemListener using the notify helpers. clearChatSessions deletes the messages of every
 * chat session of types 0, 3 and 4 through the IM SDK and logs a statistics event for each cleared
 * session.
 */
package com.baidu.searchbox.push;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.home.ChatMessageHandler;
import com.baidu.searchbox.push.home.MessageItemHandler;
import com.baidu.searchbox.push.home.ServiceMessageHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class MyMessageItemHandler {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * What the returned boolean means is left to subclasses; ItemClickListener ignores it.
     */
    public abstract boolean onClick(MyMessageItem myMessageItem, MyMessageItemListener myMessageItemListener);

    public abstract boolean onLongClick(MyMessageItem myMessageItem, MyMessageItemListener myMessageItemListener);

    // home items and regular items are handled by different handler sets
    public static MyMessageItemHandler create(int type, boolean isHomeItem) {
        // Unknown types give null in non-debug builds, and the default branch throws in debug
        // builds. Example: type 6 gives a ChatMessageHandler in both sets, but type 8 maps to
        // CambrianMessageExecutor only for non-home items, so a home item of type 8 yields null or
        // throws.
        MyMessageItemHandler executor = null;
        if (isHomeItem) {
            switch (type) {
                case 1:
                    executor = new MessageItemHandler();
                    break;
                // For home items, types 3 and 7 share one handler, and so do 4, 5 and 6.
                case 3:
                case 7:
                    executor = new ServiceMessageHandler();
                    break;
                case 4:
                case 5:
                case 6:
                    executor = new ChatMessageHandler();
                    break;
                default:
                    if (DEBUG) {
                        throw new RuntimeException("Unknown MyMessageItem type!");
                    }
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    executor = new NormalMessageClickHandler();
                    break;
                case 3:
                    executor = new PaMessageHandler();
                    break;
                case 4:
                    executor = new UserMessageExecutor();
                    break;
                case 5:
                    executor = new GroupMessageExecutor();
                    break;
                case 6:
                    executor = new ChatMessageHandler();
                    break;
                case 7:
                    executor = new CommentMessageExecutor();
                    break;
                case 8:
                    executor = new CambrianMessageExecutor();
                    break;
                default:
                    if (DEBUG) {
                        throw new RuntimeException("Unknown MyMessageItem type!");
                    }
                    break;
            }
        }
        return executor;
    }

    /**
     * A null listener makes the call a no-op.
     */
    protected void notifyClicked(int position, MyMessageItem item, MyMessageItemListener itemListener) {
        if (itemListener != null) {
            itemListener.onItemClicked(position, item);
        }
    }

    /**
     * Long clicks are reported as onItemDeleted, not as a separate long-click event.
     */
    protected void notifyLongClicked(int position, MyMessageItem item, MyMessageItemListener itemListener) {
        if (itemListener != null) {
            itemListener.onItemDeleted(position, item);
        }
    }

    /**
     * Returns true when every delete succeeds or when no sessions come back.
     */
    protected boolean clearChatSessions() {
        boolean isSuccess = true;
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(3);
        types.add(4);
        List<ChatSession> sessions = IMBoxManager.getChatSession(AppContextHolder.getAppContext(), types);
        for (ChatSession chatSession : sessions) {
            // Chat type 0 deletes with category argument 0 and logs the contact's buid when the
            // user is found; types 3 and 4 delete with 1 and log the contacter id itself.
            if (chatSession.getChatType() == 0) {
                // A negative return from deleteMsgs counts as failure and stops the loop at once,
                // so later sessions keep their messages and earlier deletions stay done.
                if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, chatSession.getContacter(), false) >= 0) {
                    ChatUser contactUser = IMBoxManager.getChatUserSync(AppContextHolder.getAppContext(), chatSession.getContacter());
                    if (contactUser != null) {
                        long toUserId = contactUser.getBuid();
                        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014803", String.valueOf(toUserId));
                    }
                } else {
                    isSuccess = false;
                    break;
                }
            } else if (chatSession.getChatType() == 3) {
                if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 1, chatSession.getContacter(), false) >= 0) {
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014803", String.valueOf(chatSession.getContacter()));
                } else {
                    isSuccess = false;
                    break;
                }
            } else if (chatSession.getChatType() == 4) {
                if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 1, chatSession.getContacter(), false) >= 0) {
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014803", String.valueOf(chatSession.getContacter()));
                } else {
                    isSuccess = false;
                    break;
                }
            } else {
                // Any other chat type is skipped without affecting the result.
                continue;
            }
        }
        return isSuccess;
    }

    /**
     * Callback the handlers report to; ItemClickListener passes MyMessageMainState in this role.
     */
    public interface MyMessageItemListener {
        void onItemClicked(int i, MyMessageItem myMessageItem);

        void onItemDeleted(int i, MyMessageItem myMessageItem);
    }
}
