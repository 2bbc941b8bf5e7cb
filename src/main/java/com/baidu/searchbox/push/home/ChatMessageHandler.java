/*
 * Handles click and long-click events on chat items, reporting results to a listener through
 * notifyClicked and notifyLongClicked with state 1 for a handled click and 0 for a null item. A
 * click clears the item's unread marker according to its concrete type, opens
 * MessageAggregateState with message type 3, notifies the listener and then logs a UBC event. A
 * long click passes the item and callback to a ChatHandleTask on the TaskExecutor instead of
 * acting inline. The static helpers let code holding a handler trigger its long-click notification
 * or its session clearing.
 */
package com.baidu.searchbox.push.home;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.ChatSessionItem;
import com.baidu.searchbox.push.GroupMessageItem;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.push.UserMessageItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理im聊天的handler
 */
public class ChatMessageHandler extends MyMessageItemHandler {

    public static void dispatchLongClicked(ChatMessageHandler handler, int state, MyMessageItem message,
            MyMessageItemListener callback) {
        handler.notifyLongClicked(state, message, callback);
    }

    public static boolean clearChatSessionsOf(ChatMessageHandler handler) {
        return handler.clearChatSessions();
    }

    public static void dispatchLongClickFailed(ChatMessageHandler handler, int state, MyMessageItem message,
            MyMessageItemListener callback) {
        handler.notifyLongClicked(state, message, callback);
    }

    /**
     * 处理点击事件, 需要将底层标记已读状态并刷新ui，点击后跳转到聊天
     */
    @Override
    public boolean onClick(final MyMessageItem message, final MyMessageItemListener callback) {
        if (message == null) {
            // A null item is reported with state 0 and falls through to return false, so the
            // caller sees the click as unhandled.
            notifyClicked(0, message, callback);
        } else {
            //目前点击后进入聊天界面查看, 认为是此条消息已读，未读数需要清空
            message.hasRead = true;
            if (message instanceof UserMessageItem) {
                UserMessageItem userMessageItem = (UserMessageItem) message;
                userMessageItem.unreadText = null;
            } else if (message instanceof GroupMessageItem) {
                GroupMessageItem groupMessageItem = (GroupMessageItem) message;
                groupMessageItem.badgeText = null;
            } else if (message instanceof ChatSessionItem) {
                ChatSessionItem chatSessionItem = (ChatSessionItem) message;
                chatSessionItem.unreadText = null;
            }
            //处理点击事件，此处还是跳转到聊天
            Intent intent = new Intent();
            // Uses message type 3, the same value clearChatSessions removes from the SDK.
            intent.putExtra("extra_key_msg_type", 3);
            intent.putExtra("has_transition", true);
            intent.setClass(AppContextHolder.getAppContext(), MessageAggregateState.class);
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            notifyClicked(1, message, callback);
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "chat");
            // The page parameter carries the item's sortWeight as a string.
            params.put("page", String.valueOf(message.sortWeight));
            UBC.onEvent("396", params);
            return true;

        }

        return false;
    }

    /**
     * 处理长按事件， 需要删除此条item,需要删除db中的session，需要刷新ui
     */
    @Override
    public boolean onLongClick(final MyMessageItem message, final MyMessageItemListener callback) {
        if (message == null) {
            notifyLongClicked(0, message, callback);
        } else {
            // Returns true once the task is submitted, not when it finishes.
            TaskExecutor.getInstance().execute(new ChatHandleTask(this, message, callback));
            return true;
        }

        return false;
    }

    /**
     * 删除所有聊天会话，成功返回true
     */
    protected boolean clearChatSessions() {
        return ImSdkManager.getInstance(AppContextHolder.getAppContext()).removeSessionByMsgType(3);
    }

}
