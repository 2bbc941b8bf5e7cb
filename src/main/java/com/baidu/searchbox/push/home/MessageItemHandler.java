/*
 * Handles taps on aggregate rows. A click marks the item read, opens MessageStreamState with the
 * item's sortWeight as classType, reports result 1 and logs UBC event "396". A long click hands
 * deletion to DeleteMessagesTask on the shared executor, and that task later reports back through
 * notifyResult. A null item reports 0, and the method returns false.
 */
package com.baidu.searchbox.push.home;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.MessageStreamState;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class MessageItemHandler extends MyMessageItemHandler {

    /**
     * 跳转 MessageStreamState
     */

    public static void notifyResult(MessageItemHandler handler, int result, MyMessageItem item, MyMessageItemListener callback) {
        handler.notifyLongClicked(result, item, callback);
    }

    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemListener callback) {
        if (item == null) {
            notifyClicked(0, item, callback);
        } else {
            // The read flag is set before launching, so the list shows it as read when refreshed.
            item.hasRead = true;
            Intent intent = new Intent();
            intent.putExtra("classType", item.sortWeight);
            intent.putExtra("has_transition", true);
            intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            // Result 1 is reported right after the start request, since the outcome of
            // startActivitySafely is not checked.
            notifyClicked(1, item, callback);

            // ubc数据埋点
            Map<String, String> content = new HashMap<String, String>();
            content.put("type", "scene");
            content.put("page", String.valueOf(item.sortWeight));
            UBC.onEvent("396", content);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemListener callback) {
        if (item == null) {
            notifyLongClicked(0, item, callback);
        } else {
            // Returns true at once, and the deletion result reaches the callback later from the
            // worker thread.
            TaskExecutor.getExecutor().execute(new DeleteMessagesTask(this, item, callback));
            return true;
        }
        return false;
    }
}
