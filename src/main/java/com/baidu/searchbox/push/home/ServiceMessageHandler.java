/*
 * Handles clicks and long-presses on service message entries. A click marks the item read, clears
 * unread text on a PaMessageItem or CommentMessageItem and opens MessageAggregateState with
 * message type 2 and the item's sortWeight as class type. It then notifies state 1 and logs a UBC
 * event. A long-press submits a DeleteSessionTask named delete_msg, which deletes the sessions for
 * that sortWeight and reports back through dispatchLongClicked.
 */
package com.baidu.searchbox.push.home;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.CommentMessageItem;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.push.PaMessageItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class ServiceMessageHandler extends MyMessageItemHandler {

    /**
     * Static bridge so DeleteSessionTask can reach the inherited notifyLongClicked.
     */
    public static void dispatchLongClicked(ServiceMessageHandler handler, int state, MyMessageItem message,
            MyMessageItemListener callback) {
        handler.notifyLongClicked(state, message, callback);
    }

    /**
     * 处理点击事件, 需要将底层标记已读并刷新item，点击则跳转到相应的聚合界面
     */
    @Override
    public boolean onClick(final MyMessageItem message, final MyMessageItemListener callback) {

        // A null item gets state 0 and a false return.
        if (message == null) {
            notifyClicked(0, message, callback);
        } else {
            //目前点击后进入下级界面查看, 认为是此条消息已读，未读数需要清空
            message.hasRead = true;
            if (message instanceof PaMessageItem) {
                PaMessageItem subMessageItem = (PaMessageItem) message;
                subMessageItem.unreadText = null;
            } else if (message instanceof CommentMessageItem) {
                CommentMessageItem commentMessageItem = (CommentMessageItem) message;
                commentMessageItem.unreadText = null;
            }
            //处理点击事件，此处还是跳转到聚合界面
            Intent intent = new Intent();
            intent.putExtra("extra_key_msg_type", 2);
            // sortWeight is the same value DeleteSessionTask passes to removeSessionByClasstype
            // and the value logged as page below.
            intent.putExtra("extra_key_msg_class_type", message.sortWeight);
            intent.putExtra("has_transition", true);
            intent.setClass(AppContextHolder.getAppContext(), MessageAggregateState.class);
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            notifyClicked(1, message, callback);
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "service");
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
            // True only means the deletion was queued; the listener gets state 1 later from the
            // executor's thread.
            TaskExecutor.getInstance().submit(new DeleteSessionTask(this, message,
                    callback), "delete_msg");
            return true;
        }

        return false;
    }

}
