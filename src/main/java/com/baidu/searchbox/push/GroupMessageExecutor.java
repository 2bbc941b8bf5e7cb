package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * A click opens the group chat and a long click deletes the group's messages. Listeners get 1 on
 * success and 0 otherwise.
 */
public class GroupMessageExecutor extends MyMessageItemHandler {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemHandler.MyMessageItemListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37430, this, item, listener);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // Non-group items are reported as failed at once and not handled.
        if (item == null || !(item instanceof GroupMessageItem)) {
            notifyClicked(0, item, listener);
            return false;
        }
        GroupMessageItem groupItem = (GroupMessageItem) item;
        if (groupItem != null) {
            long groupId = groupItem.groupId;
            // The click outcome arrives later through GroupSendCallback. Returning true only means
            // a chat start was requested.
            ImPluginInvoker.startChat(String.valueOf(groupId), groupItem.name, groupItem.msgtype, new GroupSendCallback(this, item, listener));
            Map<String, String> map = new HashMap<>();
            map.put("type", "group");
            UBC.onEvent("163", map);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014802", String.valueOf(groupId));
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemHandler.MyMessageItemListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37433, this, item, listener);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (item == null || !(item instanceof GroupMessageItem)) {
            notifyLongClicked(0, item, listener);
        } else {
            GroupMessageItem groupItem = (GroupMessageItem) item;
            // A negative result from deleteMsgs counts as failure; 0 or more counts as success.
            // The method returns false either way.
            if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 1, groupItem.groupId, false) >= 0) {
                notifyLongClicked(1, item, listener);
                long groupId = groupItem.groupId;
                if (DEBUG) {
                    Log.d("GroupMessageExecutor", "delete groupid:" + groupId);
                }
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014803", String.valueOf(groupId));
            } else {
                notifyLongClicked(0, item, listener);
            }
        }
        return false;
    }
}
